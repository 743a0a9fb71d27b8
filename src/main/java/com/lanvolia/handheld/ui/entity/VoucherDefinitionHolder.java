/*
 * Row describing a voucher movement definition: its code, movement type name and movement kind
 * name, each in its own text view. The type and kind names come from getter methods on
 * VoucherDefinition rather than from raw fields.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.VoucherDefinition;

public class VoucherDefinitionHolder extends ItemViewHolder {

    private BordaTextView codeText;
    private BordaTextView typeText;
    private BordaTextView kindText;

    public VoucherDefinitionHolder(View itemView) {
        super(itemView);

        this.codeText = itemView.findViewById(R.id.layout_entity_voucher_movement_definition_definition_code_text);
        this.typeText = itemView.findViewById(R.id.layout_entity_voucher_movement_definition_definition_type_text);
        this.kindText = itemView.findViewById(R.id.layout_entity_voucher_movement_definition_definition_kind_text);
    }

    @Override
    protected void onBindItem(Object item) {

        bindDefinition((VoucherDefinition)item);
    }

    protected void bindDefinition(VoucherDefinition definition) {

        // All three values pass through dashIfEmpty before display, so every field in this row
        // gets the same handling when its source is empty.
        codeText.setText(StringUtils.dashIfEmpty(definition.definitionCode));
        typeText.setText(StringUtils.dashIfEmpty(definition.getMovementTypeName()));
        kindText.setText(StringUtils.dashIfEmpty(definition.getMovementKindName()));
    }
}
