/*
 * Row for one asset transfer on a voucher: the tag text, the location, and two serial numbers,
 * each line built from a localized format string. The tag line is not taken straight from the
 * transfer. It is resolved through ResourceResolver using the customer type of the current user
 * context, so its text depends on that context as well as on the transfer.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.model.VoucherTransfer;

public class VoucherTransferHolder extends ItemViewHolder {

    private BordaTextView rfidQrText;
    private BordaTextView locationText;
    private BordaTextView serialNoText;
    private BordaTextView lhSerialNoText;

    public VoucherTransferHolder(View itemView) {
        super(itemView);

        this.rfidQrText = itemView.findViewById(R.id.layout_entity_voucher_transfer_rfid_qr_text);
        this.locationText = itemView.findViewById(R.id.layout_entity_voucher_transfer_location_text);
        this.serialNoText = itemView.findViewById(R.id.layout_entity_voucher_transfer_serial_no_text);
        this.lhSerialNoText = itemView.findViewById(R.id.layout_entity_voucher_transfer_lh_serial_no_text);
    }

    @Override
    protected void onBindItem(Object item) {

        bindTransfer((VoucherTransfer)item);
    }

    protected void bindTransfer(VoucherTransfer transfer) {

        // The customer type is read from the app-wide ContextRegistry each time a row binds. A
        // user context must therefore exist whenever transfers are listed, since getUserContext is
        // dereferenced directly.
        rfidQrText.setText(ResourceResolver.resolveOrSelf(transfer.rfid,
                ContextRegistry.getInstance().getUserContext().getCustomerType()));
        // Location name and code fill one format string as two arguments in that order. Neither
        // passes through dashIfEmpty, unlike the two serial lines below.
        locationText.setText(String.format(getString(R.string.asset_voucher_transfer_location_format),transfer.locationName,transfer.locationCode));
        // Both serial numbers go through dashIfEmpty before formatting, so an empty serial is
        // handled the same way on both lines.
        serialNoText.setText(String.format(getString(R.string.asset_voucher_transfer_serial_format),StringUtils.dashIfEmpty(transfer.serialNo)));
        lhSerialNoText.setText(String.format(getString(R.string.asset_voucher_transfer_lh_serial_format),StringUtils.dashIfEmpty(transfer.lhSerialNo)));
    }
}
