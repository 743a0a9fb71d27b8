/*
 * A spinner that picks one Displayable item from a list through a dialog made by the subclass.
 * setItemList builds a new dialog for the list and registers this spinner as its selection
 * listener. A selection then becomes the spinner's selected item. Until setItemList runs,
 * getDialog returns null and touches show nothing.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * A {@link BordaSpinner} accepting custom list items.
 */
public abstract class ListDialogSpinner<TDialog extends SpinnerDialogBase>
        extends BaseDialogSpinner<TDialog>
        implements SpinnerDialogBase.SelectionListener {

    private TDialog dialog;

    protected abstract TDialog createDialog(List items);

    @Override
    protected TDialog getDialog() {
        return dialog;
    }

    @Override
    public void onSelected(Displayable item) {
        setSelectedItem(item);
    }

    /**
     * Sets the complete list of items backing the spinner.
     *
     * @param itemList list of Displayables
     */
    public void setItemList(List itemList) {
        // Each call replaces the previous dialog with a new one built for the new list.
        dialog = createDialog(itemList);
        dialog.setListener(this);
    }

    public ListDialogSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListDialogSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListDialogSpinner(Context context) {
        super(context);
    }
}
