/*
 * Binds a FirmDeployment to a single text view showing its firmName. onBindItem throws
 * ClassCastException for any other item type.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.FirmDeployment;

public class FirmNameHolder extends ItemViewHolder {

    private BordaTextView nameText;

    public FirmNameHolder(View itemView) {
        super(itemView);

        nameText = (BordaTextView) itemView.findViewById(R.id.layout_entity_firm_name_text);
    }

    /**
     * Public, so callers can fill the row directly with a FirmDeployment.
     */
    public void showFirmName(FirmDeployment firm){
        nameText.setText(firm.firmName);
    }

    @Override
    public void onBindItem(Object item){
        FirmDeployment firmName = (FirmDeployment) item;
        showFirmName(firmName);
    }

}
