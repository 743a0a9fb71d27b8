/*
 * A spinner that opens a dialog fragment, supplied by the subclass through getDialog, when it is
 * touched. During init it walks the context's wrapper chain to find the hosting AppCompatActivity
 * and keeps it. showDialog later uses that activity's support fragment manager to show the dialog,
 * tagged with this view's hash code. A null dialog, or one that is already added, is skipped, so
 * repeated touches do not stack copies.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * A {@link com.lanvolia.core.ui.BordaSpinner} that shows a {@link DialogFragment} on touch.
 */
public abstract class BaseDialogSpinner<TDialog extends DialogFragment> extends BordaSpinner {

    private AppCompatActivity activity;

    protected abstract TDialog getDialog();

    /**
     * Unwraps base contexts one level at a time until it finds an AppCompatActivity. Returns null
     * if the chain ends without one, as it does for an application context.
     */
    private AppCompatActivity findActivity(Context context) {
        if (context != null) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            } else if (context instanceof ContextWrapper) {
                return findActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }

    @Override
    protected void onSpinnerTouch() {
        showDialog();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        activity = findActivity(context);
    }

    public BaseDialogSpinner(Context context) {
        super(context);
    }

    public BaseDialogSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDialogSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showDialog() {
        TDialog dialog = getDialog();
        if (dialog != null && !dialog.isAdded()) {
            // Requires that init found an AppCompatActivity in the context chain.
            dialog.show(activity.getSupportFragmentManager(), Integer.toString(hashCode()));
        }
    }
}
