/*
 * Row for a firm on a consumable voucher: name, code and firm type. The code and type are placed
 * into localized format strings taken from the holder's resources.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.Firm;

public class VoucherFirmHolder extends ItemViewHolder {

    private BordaTextView firmName;
    private BordaTextView firmCode;
    private BordaTextView firmTypeName;

    public VoucherFirmHolder(View itemView) {
        super(itemView);

        this.firmName = itemView.findViewById(R.id.layout_entity_voucher_firm_name_text);
        this.firmCode = itemView.findViewById(R.id.layout_entity_voucher_firm_code_text);
        this.firmTypeName = itemView.findViewById(R.id.layout_entity_voucher_firm_type_name_text);
    }

    @Override
    public void onBindItem(Object item) {

        bindVoucherFirm((Firm)item);
    }

    public void bindVoucherFirm(Firm firm) {

        // The name is set as it is, unlike the code and type lines, which go through dashIfEmpty
        // first.
        firmName.setText(firm.name);
        // Each format string here receives exactly one argument, so it must contain at most one
        // placeholder or String.format throws.
        firmCode.setText(String.format(getString(R.string.consumable_voucher_firm_code_format),StringUtils.dashIfEmpty(firm.code)));
        firmTypeName.setText(String.format(getString(R.string.consumable_voucher_firm_type_format),StringUtils.dashIfEmpty(firm.getFirmTypeName())));
    }
}
