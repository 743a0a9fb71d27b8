/*
 * An untitled dialog that offers Parameter choices in a searchable spinner and reports the chosen
 * one when save is pressed. The constructor finds the title, spinner and save button and registers
 * the spinner and button with a ButtonEnabler. The save click is wired only inside
 * setOnParameterSelectedListener, so the button does nothing until that call is made. setItems and
 * setTitleAndLabel fill in the content.
 */
package com.lanvolia.handheld.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvolia.core.codec.ListUtils;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaSpinnerSearch;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.Parameter;

import java.util.List;

public class BordaParameterSelectorDialog extends Dialog implements View.OnClickListener {

    private OnParameterSelectedListener parameterListener;

    private BordaButton saveButton;
    private BordaSpinnerSearch spinner;
    private TextView titleText;
    private ButtonEnabler searchHelper;

    public interface OnParameterSelectedListener {
        void onParameterSelected(Parameter parameter);
    }

    public BordaParameterSelectorDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_borda_dialog_input_selector_parameter);

        titleText = findViewById(R.id.layout_borda_dialog_input_selector_parameter_title_text);

        spinner = findViewById(R.id.layout_borda_dialog_input_selector_parameter_spinner);

        saveButton = findViewById(R.id.layout_borda_dialog_input_selector_parameter_save_button);

        // This has to follow the three findViewById calls, since it registers spinner and
        // saveButton and would otherwise receive nulls.
        setupHelper();
    }

    private void setupHelper() {
        searchHelper = new ButtonEnabler();
        searchHelper.register(spinner);
        searchHelper.registerButton(saveButton, true);
    }

    public void setOnParameterSelectedListener(OnParameterSelectedListener itemListener) {
        this.parameterListener = itemListener;
        this.saveButton.setOnClickListener(this);
    }

    public void setTitleAndLabel(String title, String label) {
        titleText.setText(title);
        spinner.setLabel(label);
    }

    public void setItems(List<Parameter> itemList) {
        // castList adapts the Parameter list to the spinner's item type, and onClick later casts
        // the selected item back to Parameter.
        spinner.setItemList(ListUtils.castList(itemList));
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before reporting, and the selection is whatever the spinner
        // holds at click time.
        dismiss();

        if (parameterListener != null) {
            parameterListener.onParameterSelected((Parameter) spinner.getSelectedItem());
        }
    }

}
