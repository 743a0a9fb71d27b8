package com.lanvolia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Custom TextView that hides itself while it has no text
 * and otherwise shows with the visibility requested for it.
 */
public class BordaTextView extends TextView {

    // when set, visibility changes aren't remembered as requested
    private boolean ignoreVisibility = false;
    /**
     * Visibility last set from outside. It is reapplied whenever the text becomes non-empty again.
     */
    private int requestedVisibility = VISIBLE;

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Null and empty text both hide the view.
        if (text == null || text.length() == 0) {
            // hide view
            ignoreVisibility = true;
            // The flag keeps this forced GONE from overwriting the visibility requested from
            // outside.
            setVisibility(GONE);
            ignoreVisibility = false;
        } else {
            // set requested visibility
            setVisibility(requestedVisibility);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (!ignoreVisibility) {
            requestedVisibility = visibility;
        }
    }

    public BordaTextView(Context context) {
        super(context);
    }

    public BordaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BordaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
