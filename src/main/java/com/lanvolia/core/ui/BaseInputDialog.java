/*
 * Builds a dialog with no title bar from a subclass layout that holds a title, a message, a
 * floating-label input field and a confirm button, each found by an id the subclass returns. The
 * setters forward text, label and input type to those views. setConfirmButton makes the button
 * pass the field's text to an InputCallback. applyStyle hands the field and the button to a
 * ButtonEnabler.
 */
package com.lanvolia.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A simple input dialog with a single confirm button.
 */
public abstract class BaseInputDialog extends Dialog {
    public interface InputCallback {
        void onInput(String input);
    }

    private TextView titleView;
    private TextView messageView;
    private BordaFloatEditText inputField;
    private BordaButton confirmButton;

    protected abstract int getLayoutId();

    protected abstract int getTitleId();

    protected abstract int getMessageId();

    protected abstract int getInputId();

    protected abstract int getConfirmButtonId();

    public BaseInputDialog(Context context) {
        super(context);
        // A window feature must be requested before setContentView; the platform rejects feature
        // requests made after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The abstract id getters run inside this constructor, so overrides must not read subclass
        // fields, which are not yet initialized at this point.
        setContentView(getLayoutId());
        titleView = (TextView) findViewById(getTitleId());
        messageView = (TextView) findViewById(getMessageId());
        inputField = (BordaFloatEditText) findViewById(getInputId());
        confirmButton = (BordaButton) findViewById(getConfirmButtonId());
    }

    @Override
    public void setTitle(int titleId) {
        // Sends the title to the layout's own title view, because the window's title bar was
        // removed.
        titleView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLabel(CharSequence label) {
        inputField.setLabel(label);
    }

    public void setInputType(int inputType) {
        inputField.getEditText().setInputType(inputType);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setConfirmButton(CharSequence text, final InputCallback callback) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field's text at click time, not when the listener is set.
                callback.onInput(inputField.readText(false));
            }
        });

    }

    public void applyStyle() {
        // A new ButtonEnabler is created on each call, so calling applyStyle again registers the
        // same views with another enabler.
        ButtonEnabler buttonEnabler = new ButtonEnabler();
        buttonEnabler.register(inputField);
        buttonEnabler.registerButton(confirmButton, true);
    }
}
