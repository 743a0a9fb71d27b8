/*
 * Float-label container whose text and enabled state refer to its inner EditText. setVisibility
 * reports each real change to registered listeners.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class BordaFloatEditText extends com.iangclifton.android.floatlabel.FloatLabel {
    /**
     * Listener interface for handling visibility changes
     */
    public interface VisibilityListener {
        void onVisibilityChanged(int oldVisibility, int newVisibility);
    }
    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    public List<VisibilityListener> listeners = new ArrayList<VisibilityListener>();

    public BordaFloatEditText(Context context) {
        super(context);
    }

    public BordaFloatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BordaFloatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final String readText(boolean trim) {
        String text = this.getEditText().getText().toString();
        // trim(true) removes leading and trailing whitespace, so "  ab " becomes "ab".
        return trim ? text.trim() : text;
    }

    public void addVisibilityListener(VisibilityListener listener) {
        listeners.add(listener);
    }

    public final String getText() {
        // Always trimmed; use readText(false) for the raw text.
        return readText(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner EditText changes, because super.setEnabled is not called, so isEnabled()
        // on this container keeps its earlier value.
        this.getEditText().setEnabled(enabled);
    }

    @Override
    public void setVisibility(int visibility) {
        int oldVisibility = getVisibility();
        super.setVisibility(visibility);
        // Listeners run only on an actual change and only after super has applied the new
        // visibility.
        if (oldVisibility != visibility) {
            for(VisibilityListener listener : listeners){
                listener.onVisibilityChanged(oldVisibility, visibility);
            }
        }
    }
}
