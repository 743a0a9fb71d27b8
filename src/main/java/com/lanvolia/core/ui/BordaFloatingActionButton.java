/*
 * Floating action button that tracks whether it should be shown, separate from its current
 * visibility. show and hide set that flag and call the library animation only from the opposite
 * state. setVisibility turns a VISIBLE request into INVISIBLE unless the flag is set. The flag is
 * saved alongside the parent state in a Bundle. inflate builds a configured button from a layout
 * resource.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class BordaFloatingActionButton extends com.github.clans.fab.FloatingActionButton {
    /**
     * False at construction, so a new button stays invisible until show is called.
     */
    private boolean shown;

    public static BordaFloatingActionButton inflate(Context context, LayoutInflater inflater, int layoutResource,
                                                    int resImageId,
                                                    int labelTextId,
                                                    OnClickListener onClickListener) {
            // Inflating with a null root ignores the layout root's XML layout params. The cast
            // fails with ClassCastException unless that root is this class.
            BordaFloatingActionButton fab = (BordaFloatingActionButton) inflater.inflate(layoutResource, null);
            fab.setImageResource(resImageId);
            fab.setLabelText(context.getString(labelTextId));
            fab.setOnClickListener(onClickListener);
            return fab;

    }

    public BordaFloatingActionButton(Context context) {
        super(context);
    }

    public BordaFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BordaFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BordaFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void show(boolean animate) {
        shown = true;
        // A GONE button is not animated in here, though shown becomes true, so a later
        // setVisibility(VISIBLE) will take effect.
        if (getVisibility() == View.INVISIBLE) {
            super.show(animate);
        }
    }

    @Override
    public void hide(boolean animate) {
        shown = false;
        // Only a VISIBLE button is animated out; shown is cleared in every case.
        if (getVisibility() == View.VISIBLE) {
            super.hide(animate);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Non-Bundle state goes to super unchanged and shown keeps its current value.
        if (state instanceof Bundle) {
            final Bundle b = (Bundle) state;
            shown = b.getBoolean(BUNDLE_KEY_SHOWN);
            state = b.getParcelable(BUNDLE_KEY_PARENT);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final Bundle b = new Bundle();
        b.putBoolean(BUNDLE_KEY_SHOWN, shown);
        b.putParcelable(BUNDLE_KEY_PARENT, superState);
        return b;
    }

    @Override
    public void setVisibility(int visibility) {
        // Keeps any VISIBLE request from revealing the button until show(...) has set shown.
        if (visibility == View.VISIBLE && !shown) {
            visibility = View.INVISIBLE;
        }
        super.setVisibility(visibility);
    }

    /**
     * The same keys are used for writing and reading the Bundle in the save and restore methods
     * above.
     */
    private static final String BUNDLE_KEY_SHOWN = "key_shown";
    private static final String BUNDLE_KEY_PARENT = "key_parent";
}
