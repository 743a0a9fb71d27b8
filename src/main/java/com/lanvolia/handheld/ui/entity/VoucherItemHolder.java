/*
 * Row for one asset voucher item: category, combined brand and model, item number and unit. The
 * last three lines are built from localized format strings in the holder's resources.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.VoucherItem;

public class VoucherItemHolder extends ItemViewHolder {

    private BordaTextView categoryText;
    private BordaTextView brandModelText;
    private BordaTextView itemNoText;
    private BordaTextView unitText;

    public VoucherItemHolder(View itemView) {
        super(itemView);

        this.categoryText = itemView.findViewById(R.id.layout_entity_voucher_item_category_text);
        this.brandModelText = itemView.findViewById(R.id.layout_entity_voucher_item_brand_model_text);
        this.itemNoText = itemView.findViewById(R.id.layout_entity_voucher_item_item_no_text);
        this.unitText = itemView.findViewById(R.id.layout_entity_voucher_item_unit_text);
    }

    @Override
    protected void onBindItem(Object item) {

        bindVoucherItem((VoucherItem)item);
    }


    protected void bindVoucherItem(VoucherItem voucherItem) {

        categoryText.setText(voucherItem.categoryName);
        // Brand and model use nullToEmpty rather than dashIfEmpty, so a missing brand or model is
        // left out of the combined text. The format takes two arguments, brand first, then model.
        brandModelText.setText(String.format(getString(R.string.asset_voucher_brand_model_format),
                StringUtils.nullToEmpty(voucherItem.brandName), StringUtils.nullToEmpty(voucherItem.modelName)));
        itemNoText.setText(String.format(getString(R.string.asset_voucher_item_no_format),
                StringUtils.dashIfEmpty(voucherItem.itemNo)));
        // unit goes to String.format without nullToEmpty or dashIfEmpty, so a null unit reaches
        // the formatter unchanged, and a %s placeholder prints it as "null".
        unitText.setText(String.format(getString(R.string.asset_voucher_unit_format),
                voucherItem.unit));
    }
}
