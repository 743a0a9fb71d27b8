/*
 * Row for one RFID tag read. It always shows the raw tag, its formatted form and a capped read
 * counter. It shows a location block and an asset block only when the read carries a matched
 * location or fixed asset. A format-error label appears when isKnown returns false. Every
 * visibility check sets both outcomes, so a recycled row never keeps the blocks or error label of
 * an earlier read.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.RfidRead;

public class ReadDataHolder extends ItemViewHolder {


    private TextView readCount;
    private TextView formatError;
    private TextView assetRfid;
    private TextView assetQr;
    private LinearLayout locationLayout;
    private TextView locationName;
    private TextView locationCode;
    private LinearLayout assetLayout;
    private TextView assetName;
    private TextView assetDefaultLocation;
    private TextView assetSerial;
    private TextView assetCode;

    public ReadDataHolder(View itemView) {
        super(itemView);

        this.readCount = itemView.findViewById(R.id.layout_entity_read_data_read_count);
        this.formatError = itemView.findViewById(R.id.layout_entity_read_data_format_error);
        this.assetRfid = itemView.findViewById(R.id.layout_entity_read_data_asset_rfid);
        this.assetQr = itemView.findViewById(R.id.layout_entity_read_data_asset_qr);
        this.locationLayout = itemView.findViewById(R.id.layout_entity_read_data_location_layout);
        this.locationName = itemView.findViewById(R.id.layout_entity_read_data_location_name);
        this.locationCode = itemView.findViewById(R.id.layout_entity_read_data_location_code);
        this.assetLayout = itemView.findViewById(R.id.layout_entity_read_data_asset_layout);
        this.assetName = itemView.findViewById(R.id.layout_entity_read_data_asset_name);
        this.assetDefaultLocation = itemView.findViewById(R.id.layout_entity_read_data_asset_default_location);
        this.assetSerial = itemView.findViewById(R.id.layout_entity_read_data_asset_serial);
        this.assetCode = itemView.findViewById(R.id.layout_entity_read_data_asset_code);
    }

    @Override
    public void onBindItem(Object item) {

        bindReadData((RfidRead)item);
    }

    public void bindReadData(RfidRead read) {

        assetRfid.setText(read.rfid);
        // formatRfid supplies the second line, so the raw and formatted forms of the same tag
        // appear together.
        assetQr.setText(read.formatRfid());
        // Counts above 99 are capped for display: a count of 150 shows as "99+", while exactly 99
        // shows as "99".
        readCount.setText((read.readCount > 99) ? Integer.toString(99) + "+" : Integer.toString(read.readCount));

        if (read.isKnown())
            formatError.setVisibility(View.GONE);
        else
            formatError.setVisibility(View.VISIBLE);

        // A read with no matched location hides the whole location block rather than showing empty
        // name and code fields.
        if (read.location == null)
            locationLayout.setVisibility(View.GONE);
        else {
            locationLayout.setVisibility(View.VISIBLE);
            locationName.setText(read.location.name);
            locationCode.setText(read.location.code);
        }

        // The asset block follows the same rule. When the block is shown, the name and default
        // location are set as they are, while serial and code go through dashIfEmpty into
        // localized format strings.
        if (read.fixedAsset == null)
            assetLayout.setVisibility(View.GONE);
        else {
            assetLayout.setVisibility(View.VISIBLE);
            assetName.setText(read.fixedAsset.name);
            assetDefaultLocation.setText(read.fixedAsset.locationName);
            assetSerial.setText(String.format(getString(R.string.inventory_asset_serial_format),StringUtils.dashIfEmpty(read.fixedAsset.serialNo)));
            assetCode.setText(String.format(getString(R.string.inventory_asset_code_format),StringUtils.dashIfEmpty(read.fixedAsset.code)));
        }
    }
}
