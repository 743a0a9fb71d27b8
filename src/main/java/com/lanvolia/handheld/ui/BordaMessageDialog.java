/*
 * A message dialog that gives the base class its layout and the ids of its title, message,
 * positive and negative views; everything else comes from the base class.
 */
package com.lanvolia.handheld.ui;

import android.content.Context;

import com.lanvolia.core.ui.BaseMessageDialog;
import com.lanvolia.handheld.R;

public class BordaMessageDialog extends BaseMessageDialog {

    public BordaMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_borda_dialog;
    }

    @Override
    protected int getTitleId() {
        return R.id.layout_borda_dialog_title_text;
    }

    @Override
    protected int getMessageId() {
        return R.id.layout_borda_dialog_message_text;
    }

    @Override
    protected int getPositiveId() {
        return R.id.layout_borda_dialog_positive_button;
    }

    @Override
    protected int getNegativeId() {
        return R.id.layout_borda_dialog_negative_button;
    }
}
