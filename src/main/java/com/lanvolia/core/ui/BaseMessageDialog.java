/*
 * Builds a dialog with no title bar from a subclass layout that holds a title, a message and two
 * buttons, each found by an id the subclass supplies. Setting a button's text and listener also
 * makes that button visible. A button whose setter is never called keeps the visibility the layout
 * gives it.
 */
package com.lanvolia.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Dialog displaying a title, a message and up to two buttons.
 */
public abstract class BaseMessageDialog extends Dialog {
    private BordaTextView titleView;
    private BordaTextView messageView;
    private BordaButton positiveButton;
    private BordaButton negativeButton;

    protected abstract int getLayoutId();

    protected abstract int getTitleId();

    protected abstract int getMessageId();

    protected abstract int getPositiveId();

    protected abstract int getNegativeId();

    public BaseMessageDialog(Context context) {
        super(context);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The id getters run inside this constructor, so overrides cannot rely on subclass fields.
        setContentView(getLayoutId());
        titleView = (BordaTextView) findViewById(getTitleId());
        messageView = (BordaTextView) findViewById(getMessageId());
        positiveButton = (BordaButton) findViewById(getPositiveId());
        negativeButton = (BordaButton) findViewById(getNegativeId());
    }

    /**
     * Shared by both button setters, and it is the only place these buttons are made visible.
     */
    private void configureButton(BordaButton button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        // Sends the title to the layout's view, because the window title bar was removed.
        titleView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        configureButton(positiveButton, text, listener);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        configureButton(negativeButton, text, listener);
    }
}
