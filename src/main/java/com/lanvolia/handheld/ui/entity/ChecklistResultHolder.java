/*
 * Editable row for one checklist result: a checkbox, the item name, a value field and a note
 * field, plus an expand icon that shows or hides the fields. The constructor sets up listeners
 * once, and they write user input straight into whichever ChecklistResult getItem returns, so
 * edits change the model objects without a separate save step. setListener runs on each bind; it
 * copies the model into the widgets and decides which fields start visible.
 */
package com.lanvolia.handheld.ui.entity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.ChecklistResult;

public class ChecklistResultHolder extends ItemViewHolder {

    private CheckBox checkBox;
    private BordaTextView nameText;
    private BordaFloatEditText valueEditText;
    private BordaFloatEditText noteEditText;
    private ImageView expandImage;

    public ChecklistResultHolder(View itemView) {
        super(itemView);

        this.checkBox = itemView.findViewById(R.id.layout_entity_checklist_result_check_box);
        this.nameText = itemView.findViewById(R.id.layout_entity_checklist_item_name_text);
        this.valueEditText = itemView.findViewById(R.id.layout_entity_checklist_result_value_edit_text);
        this.noteEditText = itemView.findViewById(R.id.layout_entity_checklist_result_note_edit_text);
        this.expandImage = itemView.findViewById(R.id.layout_entity_checklist_expand_edit_texts_image);

        // Every change to the box, whether a direct tap or the name-text toggle below, is stored
        // in isChecked of the currently bound result.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                ((ChecklistResult)getItem()).isChecked = isChecked;
            }
        });

        // Tapping the name toggles the checkbox, which fires the checked-change listener above and
        // so updates the model too.
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.toggle();
            }
        });

        // On each edit the whole field text is copied into the bound result's value; only
        // onTextChanged is needed, so the other two callbacks stay empty.
        valueEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                ((ChecklistResult)getItem()).value = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The note field is mirrored into the result's note in the same way.
        noteEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                ((ChecklistResult)getItem()).note = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        expandImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // toggle the note field; the value field follows it unless it is always shown
                int visibility = (noteEditText.getVisibility() == View.GONE)
                        ? View.VISIBLE : View.GONE;

                // On collapse, the value field is hidden only if the result does not set
                // isValueVisible; on expand it is always shown. With isValueVisible false and the
                // note open, one tap hides both fields and the next shows both again.
                if (visibility == View.GONE) {
                    if (!((ChecklistResult)getItem()).isValueVisible)
                        valueEditText.setVisibility(View.GONE);
                } else
                    valueEditText.setVisibility(View.VISIBLE);
                noteEditText.setVisibility(visibility);
            }
        });
    }

    @Override
    protected void onBindItem(Object item) {

        setListener((ChecklistResult)item);

    }

    protected void setListener(ChecklistResult result) {

        checkBox.setChecked(result.isChecked);
        nameText.setText(result.checkListItemName);
        valueEditText.setText(result.value);
        noteEditText.setText(result.note);

        // Both visibility branches are set because a recycled row may carry another result's
        // state. The value field starts hidden only when isValueVisible is false and no value
        // exists yet, so isValueVisible false with value "12" still shows the field.
        if (!result.isValueVisible && StringUtils.isEmpty(result.value))
            valueEditText.setVisibility(View.GONE);
        else
            valueEditText.setVisibility(View.VISIBLE);

        // The note field starts open only when a note exists, so empty notes stay collapsed until
        // the expand icon is tapped.
        if (!StringUtils.isEmpty(result.note))
            noteEditText.setVisibility(View.VISIBLE);
        else
            noteEditText.setVisibility(View.GONE);

    }
}
