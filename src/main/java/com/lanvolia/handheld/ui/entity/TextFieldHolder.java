/*
 * Editable text row for a custom field. The holder is itself the TextWatcher and is registered
 * once in the constructor. Each keystroke writes the editor's full text into whichever
 * CustomFieldValue getItem() currently returns. showField sets the label, with a trailing asterisk
 * for mandatory fields, and the initial text.
 */
package com.lanvolia.handheld.ui.entity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.CustomFieldValue;

public class TextFieldHolder extends ItemViewHolder implements TextWatcher {

    private BordaFloatEditText textField;

    public TextFieldHolder(View itemView) {
        super(itemView);

        textField = (BordaFloatEditText) itemView.findViewById(R.id.layout_entity_custom_field_text_value_edit_text);
        textField.getEditText().addTextChangedListener(this);
    }

    protected void showField(CustomFieldValue item){

        if(item.definition.isMandatory){
            textField.setLabel(String.format("%s*", item.definition.name));
        }else{
            textField.setLabel(item.definition.name);
        }

        // A null value shows an empty field. Any other value is shown through toString(), so
        // non-string values appear in their default text form.
        if(item.value == null){
            textField.setText("");
        }else {
            textField.setText(item.value.toString());
        }
    }

    @Override
    protected void onBindItem(Object item) {
        CustomFieldValue customFieldValue = (CustomFieldValue) item;
        showField(customFieldValue);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((CustomFieldValue) getItem()).value = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
