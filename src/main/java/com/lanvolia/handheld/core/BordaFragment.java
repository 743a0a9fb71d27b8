/*
 * Base fragment bound to a host activity that acts as its controller. onAttach casts the context
 * to TController. onCreateView inflates getLayoutId(), binds views, rebuilds the enabler group and
 * passes it to the register hooks, then sets up floating buttons and calls setupViews. Progress,
 * error and floating-button calls are forwarded to the controller. runWithProgress runs work
 * through AsyncUtils with an optional loading dialog and delivers results on the main thread.
 */
package com.lanvolia.handheld.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lanvolia.core.codec.AsyncUtils;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.core.ui.EnablerGroup;
import com.lanvolia.core.ui.LoadingDialog;
import com.lanvolia.handheld.contexts.ContextRegistry;

import java.util.List;

public abstract class BordaFragment<TController extends AppView> extends Fragment {
    private TController controller;
    /**
     * Rebuilt on each onCreateView and released in onDetach; getEnablerCount() sets its size.
     */
    private EnablerGroup enablerGroup;
    private boolean paused;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, v);
        // A group left from an earlier view is cleared before being replaced.
        if (enablerGroup != null)
            enablerGroup.clear();

        enablerGroup = new EnablerGroup(getEnablerCount());
        // With more than one enabler, subclasses get the whole list through registerEnablers;
        // otherwise they get only the first, through registerEnabler. Both hooks do nothing by
        // default.
        if (enablerGroup.hasMultiple()) {
            registerEnablers(enablerGroup.getEnablers());
        } else
            registerEnabler(enablerGroup.first());
        setHasOptionsMenu(false);
        setupFloatingButtons();

        setupViews();
        // Asks the activity to rebuild its options menu now that this view is set up.
        getActivity().invalidateOptionsMenu();

        return v;
    }

    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {
        return null;
    }

    protected void registerEnabler(ButtonEnabler button) {

    }

    protected void registerEnablers(List<ButtonEnabler> buttons) {

    }

    protected abstract void setupViews();

    protected abstract int getLayoutId();

    public boolean isKeptOnPause() {
        return true;
    }

    protected int getEnablerCount() {
        return 1;
    }

    protected int getColorCompat(int colorRes) {
        return getResources().getColor(colorRes);
    }

    protected boolean isPausedState() {
        return paused;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked and after erasure checks only against AppView. A host that is not
        // an AppView fails here with ClassCastException, while a host of the wrong TController
        // type fails later, where the controller is used.
        controller = (TController)context;
    }

    /**
     * Releases the group and the controller before super.onDetach(). The group stays null until the next
     * onCreateView.
     */
    @Override
    public void onDetach() {
        enablerGroup.clear();
        enablerGroup = null;
        controller = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The paused flag is cleared after super.onResume() and set before super.onPause(); isPausedState
        // reads it.
        paused = false;
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    protected TController getController() {
        return controller;
    }

    protected void showProgress() {
        getController().showProgress();
    }

    protected void hideProgress() {
        getController().hideProgress();
    }

    protected void setupFloatingButtons() {
        // shouldUseController() is false by default, so floating buttons are shown or hidden only
        // for subclasses that override it; createFloatingButtons returns null unless overridden.
        if (shouldUseController())
            getController().showFloatingButtons(createFloatingButtons(getLayoutInflater(null)));
    }

    protected void hideFloatingButtons() {
        if (shouldUseController())
            getController().hideFloatingButtons();
    }

    protected void showError(String text) {
        getController().showError(text);
    }

    protected boolean shouldUseController() {
        return false;
    }

    protected void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null) {
            // The decor view's window token stands for the whole activity window, whichever view
            // in it has focus.
            inputManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, and like setupFloatingButtons acts only when
        // shouldUseController() is true.
        hideFloatingButtons();
    }

    protected void runOnUiThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs on a later loop pass
        // rather than inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected void runOnUiThreadDelayed(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    public String[] getRequiredPermissions() {
        return null;
    }

    public int getCustomerType() {
        return ContextRegistry.getInstance().getUserContext().getCustomerType();
    }

    protected void requestFocusOnChild(View child) {
        // Tells the direct parent that this child holds focus; a scrolling parent can use this to
        // bring the child into view.
        child.getParent().requestChildFocus(child, child);
    }

    protected <TParameter, TResult> void runWithProgress(AsyncUtils.AsyncCallback<TParameter, TResult> callback,
                                                         TParameter parameter) {
        // Shows the loading dialog by default.
        runWithProgress(callback, parameter, true);
    }

    protected <TParameter, TResult> void runWithProgress(final AsyncUtils.AsyncCallback<TParameter, TResult> callback,
                                                         final TParameter parameter, boolean showProgress) {
        // The dialog is shown before the async work starts and is dismissed on the main thread
        // just before the callback's deliver runs.
        final LoadingDialog loadingDialog = !showProgress ? null : new LoadingDialog(getContext());
        if (loadingDialog != null)
            loadingDialog.show();

        AsyncUtils.executeAsync(new AsyncUtils.AsyncCallback<TParameter, TResult>() {
            @Override
            public TResult compute(TParameter parameter) {
                // compute runs wherever AsyncUtils.executeAsync runs it; only deliver is moved to
                // the main thread.
                return callback.compute(parameter);
            }

            @Override
            public void deliver(final TParameter parameter, final TResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        callback.deliver(parameter, result);
                    }
                });
            }
        }, parameter);
    }
}
