/*
 * An input dialog that gives the base class its layout and the ids of its title, message, input
 * and confirm-button views.
 */
package com.lanvolia.handheld.ui;

import android.content.Context;

import com.lanvolia.core.ui.BaseInputDialog;
import com.lanvolia.handheld.R;

public class BordaInputDialog extends BaseInputDialog {

    public BordaInputDialog(Context context) {
        super(context);
        // applyStyle runs straight after the base constructor, so it sees whatever that
        // constructor has already set up.
        applyStyle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_borda_dialog_input;
    }

    @Override
    protected int getTitleId() {
        return R.id.layout_borda_dialog_input_title_text;
    }

    @Override
    protected int getMessageId() {
        return R.id.layout_borda_dialog_input_text;
    }

    @Override
    protected int getInputId() {
        return R.id.layout_borda_dialog_input_value;
    }

    @Override
    protected int getConfirmButtonId() {
        return R.id.layout_borda_dialog_input_send_button;
    }
}
