/*
 * Shows one scanned inventory entry. The raw key appears as the RFID text and the key resolved for
 * the current customer type appears as the QR text. A format error notice is shown when the key is
 * not resolvable for that type.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.emdk.inventory.ItemHolder;

public class InventoryItemEntryHolder extends ItemViewHolder {


    private BordaTextView formatErrorText;

    private BordaTextView qrText;
    private BordaTextView rfidText;

    public InventoryItemEntryHolder(View itemView) {
        super(itemView);

        formatErrorText = (BordaTextView) itemView.findViewById(R.id.layout_inventory_item_entry_format_error);
        qrText = (BordaTextView) itemView.findViewById(R.id.layout_inventory_item_entry_qr);
        rfidText = (BordaTextView) itemView.findViewById(R.id.layout_inventory_item_entry_rfid);
    }

    protected void showItem(ItemHolder item){
        String rfid = item.getKey();
        // The user's customer type is the tag format for both the check and the conversion.
        // resolve is called even when the check fails, so the QR text shows whatever resolve
        // returns for an unresolvable key.
        int tagFormat = ContextRegistry.getInstance().getUserContext().getCustomerType();

        if(ResourceResolver.isResolvable(rfid, tagFormat)) {
            formatErrorText.setVisibility(View.GONE);
        }else{
            formatErrorText.setVisibility(View.VISIBLE);
        }

        rfidText.setText(rfid);
        qrText.setText(ResourceResolver.resolve(rfid, tagFormat));
    }

    @Override
    protected void onBindItem(Object item) {
        ItemHolder itemHolder = (ItemHolder) item;
        showItem(itemHolder);
    }

}
