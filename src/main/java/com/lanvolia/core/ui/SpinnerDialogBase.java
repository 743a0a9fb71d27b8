package com.lanvolia.core.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

/**
 * SpinnerDialogBase has all common functionality for spinner dialogs
 */
public abstract class SpinnerDialogBase extends androidx.fragment.app.DialogFragment {

    /**
     * The RecyclerView listing the items of this dialog
     */
    private BordaRecyclerView recyclerView;

    /**
     * The adapter for the recycler view
     */
    private BaseListAdapter adapter;

    /**
     * The listener to notify of selections in this dialog
     */
    private SelectionListener listener;

    /**
     * Builds a fresh Dialog every time. The adapter is reset so updateItems binds a new adapter to
     * the newly inflated RecyclerView instead of reusing one tied to an earlier view.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        Dialog dialog = new Dialog(getActivity());
        View view = inflater.inflate(getLayoutResId(), null);

        // setup our recycler view
        adapter = null;
        // recyclerView must be assigned before setupView and updateItems, because updateItems
        // calls setAdapter on it.
        recyclerView = view.findViewById(getRecyclerResId());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // allow for custom view setting
        setupView(view);
        updateItems(getItems());

        // requestFeature has to run before setContentView, or Android throws. The transparent
        // background lets the inflated layout draw the dialog's visible shape.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        return dialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // The soft input mode is set before the superclass builds the view.
        adjustSoftInput();
        return super.onCreateView(inflater, container, savedInstance);
    }

    /**
     * Hides the soft input of the dialog
     */
    private void adjustSoftInput() {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Notifies the listener of an item selection and closes this dialog
     * @param item item selected by the user
     */
    protected void selectItem(Displayable item) {
        // The listener is optional, and the dialog is dismissed even when no listener is set.
        if (listener != null) {
            listener.onSelected(item);
        }
        getDialog().dismiss();
    }

    /**
     * Updates the items in the recycler view
     * @param items the items to populate
     */
    protected void updateItems(List items) {

        // make existing adapter change it's items only
        if (adapter != null) {
            adapter.setItems(items);
        }
        else {
            // create a new adapter
            adapter = createAdapter(items);
            recyclerView.setAdapter(adapter);
        }

    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    protected abstract int getLayoutResId();
    protected abstract int getRecyclerResId();
    protected abstract void setupView(View view);
    protected abstract List getItems();
    protected abstract BaseListAdapter createAdapter(List items);

    /**
     * SelectionListener is an interface for classes to notify of selections
     */
    public interface SelectionListener {
        void onSelected(Displayable item);
    }

}
