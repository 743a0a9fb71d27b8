/*
 * Read-only row for a custom field. onBindItem casts the bound object to CustomFieldValue, and
 * showValue puts the definition name in one text view and the item's formatted value in the other.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.CustomFieldValue;

public class CustomFieldValueHolder extends ItemViewHolder {

    private BordaTextView labelText;
    private BordaTextView valueText;

    public CustomFieldValueHolder(View itemView) {
        super(itemView);

        labelText = (BordaTextView) itemView.findViewById(R.id.layout_entity_custom_field_value_label_text);
        valueText = (BordaTextView) itemView.findViewById(R.id.layout_entity_custom_field_value_text);

    }

    protected void showValue(CustomFieldValue item){
        labelText.setText(item.definition.name);
        // Type-specific formatting happens in getFormattedValue, so this row needs no field-type
        // switch.
        valueText.setText(item.getFormattedValue());
    }

    @Override
    protected void onBindItem(Object item) {
        CustomFieldValue customFieldValue = (CustomFieldValue) item;
        showValue(customFieldValue);
    }
}
