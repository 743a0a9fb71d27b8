/*
 * Binds one CustomFieldValue to an editor row whose layout holds one input per field type.
 * onBindItem casts the bound object and hands it to showField, which reads the definition's
 * fieldType, reveals the matching input, fills it from the item and attaches a listener. Each
 * listener writes user edits straight back into the item returned by getItem(). That makes the
 * model object the shared state between the widgets and whatever later reads the values. On each
 * bind the fieldType is cached and the item's customFieldDefinitionId is set from its definition.
 */
package com.lanvolia.handheld.ui.entity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.CustomFieldValue;
import com.lanvolia.handheld.ui.BordaCustomFieldSpinnerDate;
import com.lanvolia.handheld.ui.DateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomFieldHolder extends ItemViewHolder {

    /**
     * Filled only for the boolean field type, because the checkbox has no floating label of its
     * own.
     */
    private BordaTextView labelText;

    /**
     * There is one editor per field type. All are looked up in the constructor, and showField
     * makes visible only the one that matches the item's type.
     */
    private BordaFloatEditText textField;
    private BordaFloatEditText integerField;
    private BordaFloatEditText decimalField;
    private BordaCustomFieldSpinnerDate dateField;

    private CheckBox booleanField;

    /**
     * Copy of the bound definition's fieldType, refreshed on every showField call.
     */
    private int fieldType;

    public CustomFieldHolder(View itemView) {
        super(itemView);

        labelText = (BordaTextView) itemView.findViewById(R.id.layout_entity_custom_field_generic_label_text);

        textField = (BordaFloatEditText) itemView.findViewById(R.id.layout_entity_custom_field_generic_text_value_edit_text);
        integerField = (BordaFloatEditText) itemView.findViewById(R.id.layout_entity_custom_field_generic_integer_value_edit_text);
        decimalField = (BordaFloatEditText) itemView.findViewById(R.id.layout_entity_custom_field_generic_decimal_value_edit_text);
        dateField = (BordaCustomFieldSpinnerDate) itemView.findViewById(R.id.layout_entity_custom_field_generic_date_value_edit_text);
        booleanField = (CheckBox) itemView.findViewById(R.id.layout_entity_custom_field_generic_boolean_value_edit_text);
    }

    /**
     * Switches focus in touch mode, focus, clickability and visibility together. False uses GONE,
     * so a hidden editor takes no layout space.
     */
    private void setInteractive(View view, boolean status){
        view.setFocusableInTouchMode(status);
        view.setFocusable(status);
        view.setClickable(status);
        view.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    /**
     * Dispatches on item.definition.fieldType. A type outside 1 to 5 still updates the cached type
     * and the definition id but reveals no input.
     */
    protected void showField(CustomFieldValue item){

        // The next statement copies the definition id onto the object returned by getItem(), which
        // onBindItem expects to be this same CustomFieldValue.
        fieldType = item.definition.fieldType;

        ((CustomFieldValue) getItem()).customFieldDefinitionId = item.definition.id;

        // show the appropriate field (1: text, 4: integer, 5: decimal, 3: date, 2: boolean)
        if (item.definition.fieldType == 1) {

            // The text, integer and decimal branches differ only in which editor they use. Each
            // stores the raw string, so integer and decimal entries are kept as text and never
            // parsed into numbers.
            setInteractive(textField, true);
            textField.setLabel(item.definition.name);
            textField.setText(item.getValueAsString());
            // Runs on every keystroke and replaces the item's value with the whole current text.
            // Clearing the field stores an empty string, not null.
            textField.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((CustomFieldValue) getItem()).value = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
        } else if (item.definition.fieldType == 4) {

            // Same wiring as the text branch, but on the integer editor. The typed text is stored
            // as a String.
            setInteractive(integerField, true);
            integerField.setLabel(item.definition.name);
            integerField.setText(item.getValueAsString());
            integerField.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((CustomFieldValue) getItem()).value = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
        } else if (item.definition.fieldType == 5) {

            // Same wiring as the text branch, but on the decimal editor. The value is stored as a
            // String, without parsing.
            setInteractive(decimalField, true);
            decimalField.setLabel(item.definition.name);
            decimalField.setText(item.getValueAsString());
            decimalField.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((CustomFieldValue) getItem()).value = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

        } else if (item.definition.fieldType == 3) {

            // Only the visibility is changed here. Unlike the other branches, this one skips
            // setInteractive, so focus and click flags keep whatever state the view already has.
            dateField.setVisibility(View.VISIBLE);
            dateField.setLabel(item.definition.name);

            // getValueAsDate may return a String or a Date. A String is parsed with
            // SimpleDateFormat's default pattern, and any parse exception is swallowed, leaving d
            // null. A Date is used only while d is still null.
            Object dateObject = item.getValueAsDate();
            if (dateObject != null) {
                Date d = null;
                if (dateObject instanceof String){
                    String date = (String)dateObject;
                    SimpleDateFormat formatter = new SimpleDateFormat();
                    try{
                        d = formatter.parse(date);
                    }catch(Exception e2){
                    }
                }
                if(d == null && dateObject instanceof Date){
                    d = (Date)dateObject;
                }

                // Reached whenever a value exists. So an unparsable String, or an object of
                // another type, passes null here. With no value at all, nothing is set and the
                // widget keeps its current date.
                dateField.setSelectedDate(d);
            }

            // The selected Date object itself, not a string, becomes the item's value.
            dateField.setOnBordaCustomFieldSpinnerDateSelectedListener(new DateSelectedListener() {
                @Override
                public void onDateSelected(Date d) {
                    ((CustomFieldValue) getItem()).value = d;
                }
            });
        }
        else if (item.definition.fieldType == 2) {

            // The checkbox carries no label, so the definition name goes into the separate
            // labelText view.
            setInteractive(booleanField, true);
            booleanField.setVisibility(View.VISIBLE);
            labelText.setText(item.definition.name);

            // A null boolean shows the checkbox unchecked without storing a value.
            booleanField.setOnCheckedChangeListener(null);
            // The listener was cleared just above, so this initial setChecked does not fire a
            // previous listener and write into the item. The null check prevents unboxing a null
            // Boolean.
            booleanField.setChecked(item.getValueAsBoolean() != null && item.getValueAsBoolean());

            // Each user toggle stores a boxed Boolean as the item's value.
            booleanField.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ((CustomFieldValue) getItem()).value = isChecked;
                }
            });
        }

    }

    @Override
    protected void onBindItem(Object item) {
        // Throws ClassCastException if anything other than a CustomFieldValue is bound.
        CustomFieldValue customFieldValue = (CustomFieldValue) item;
        showField(customFieldValue);
    }

}
