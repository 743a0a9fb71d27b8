/*
 * Renders one fixed asset as a list row. The row shows a colored inventory-state dot, the name,
 * the location, the rfid resolved for the user's customer type, and four labeled detail lines.
 * bind does all the work and is public, so FixedAssetRemovableHolder reuses it unchanged, while
 * onBindItem only casts. The dot appears only when the asset has an ItemState that reports itself
 * active.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;
import android.widget.TextView;

import com.lanvolia.core.codec.DateUtils;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.emdk.inventory.ItemState;
import com.lanvolia.handheld.model.FixedAsset;

public class FixedAssetHolder extends ItemViewHolder {

    private View statusView;
    private TextView rfidText;
    private TextView nameText;
    private TextView locationText;
    private TextView lastReadText;
    private TextView serialText;
    private TextView codeText;
    private TextView macIdText;

    public FixedAssetHolder(View itemView) {
        super(itemView);

        statusView = itemView.findViewById(R.id.layout_entity_fixed_asset_inventory_state_view);
        rfidText = (TextView) itemView.findViewById(R.id.layout_entity_fixed_asset_rfid);
        nameText = (TextView) itemView.findViewById(R.id.layout_entity_fixed_asset_name);
        locationText =  (TextView) itemView.findViewById(R.id.layout_entity_fixed_asset_default_location);
        lastReadText = (TextView) itemView.findViewById(R.id.layout_entity_fixed_asset_last_read_time);
        serialText = (TextView) itemView.findViewById(R.id.layout_entity_fixed_asset_serial);
        codeText = (TextView) itemView.findViewById(R.id.layout_entity_fixed_asset_code);
        macIdText = (TextView) itemView.findViewById(R.id.layout_entity_fixed_asset_mac_id);
    }

    public void bind(FixedAsset fixedAsset){

        ItemState state = fixedAsset.getState();
        // A missing or inactive state hides the dot with GONE, so it also takes no space in the
        // row.
        if(state != null && state.isActive()) {
            // indicator color by inventory state code
            int color = R.drawable.shape_circle_yellow;
            // Yellow is the default, so a status code not listed in this switch, for example 7,
            // keeps the yellow dot. Case 2 sets that same value explicitly.
            switch (fixedAsset.getState().getStatus()) {
                case 0:
                    color = R.drawable.shape_circle_red;
                    break;
                case 5:
                    color = R.drawable.shape_circle_red_dark;
                    break;
                case 2:
                    color = R.drawable.shape_circle_yellow;
                    break;
                case 1:
                    color = R.drawable.shape_circle_green;
                    break;
                case 3:
                    color = R.drawable.shape_circle_green_dark;
                    break;
            }

            statusView.setBackgroundResource(color);
            statusView.setVisibility(View.VISIBLE);
        }else{
            statusView.setVisibility(View.GONE);
        }

        nameText.setText(fixedAsset.name);
        locationText.setText(fixedAsset.locationName);
        // The raw rfid goes through ResourceResolver with the current user's customer type as its
        // second argument. InventoryItemEntryHolder uses the same value as its tag format.
        rfidText.setText(ResourceResolver.resolveOrSelf(fixedAsset.rfid, ContextRegistry.getInstance().getUserContext().getCustomerType()));

        // Each detail line fills a localized format string. dashIfEmpty puts a dash in place of an
        // empty value, so a missing last-read time, serial, code or MAC id still gives a complete
        // label.
        lastReadText.setText(String.format(getString(R.string.inventory_asset_last_read_time_format), StringUtils.dashIfEmpty(DateUtils.formatDate(fixedAsset.lastReadTime))));
        serialText.setText(String.format(getString(R.string.inventory_asset_serial_format), StringUtils.dashIfEmpty(fixedAsset.serialNo)));
        codeText.setText(String.format(getString(R.string.inventory_asset_code_format), StringUtils.dashIfEmpty(fixedAsset.code)));
        macIdText.setText(String.format(getString(R.string.asset_setup_asset_mac_id_format), StringUtils.dashIfEmpty(fixedAsset.macId)));
    }

    @Override
    public void onBindItem(Object item){
        FixedAsset assetKey = (FixedAsset) item;
        bind(assetKey);
    }
}
