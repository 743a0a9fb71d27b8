/*
 * Form for recording the transfer of one fixed asset under a voucher item. The voucher, the item
 * and an optional preselected asset travel in the fragment arguments, and setupViews fills and
 * locks the descriptive fields from them. The serial, LH serial and tag fields stay disabled for
 * typing and are filled only through the public setters or fillAsset. fillAsset replaces the
 * stored asset and locks the identifying inputs. onSaveButtonClick reads the arguments and field
 * texts back into a VoucherTransfer for the controller's saveTransfer, so the asset stored last is
 * the one saved.
 */
package com.lanvolia.handheld.assetVoucher;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.Voucher;
import com.lanvolia.handheld.model.VoucherItem;
import com.lanvolia.handheld.model.VoucherTransfer;

public class AssetVoucherTransferAssetFragment extends BordaFragment<AssetVoucherTransferAssetView> {
    @BindView(R.id.fragment_asset_voucher_transfer_asset_lh_serial_read_button)
    protected BordaButton buttonReadLhSerialNo;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_serial_read_button)
    protected BordaButton buttonReadSerialNo;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_tag_qr_read_button)
    protected BordaButton buttonReadTagQr;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_save_button)
    protected BordaButton buttonSave;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_brand_edit_text)
    protected BordaFloatEditText editTextBrand;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_category_edit_text)
    protected BordaFloatEditText editTextCategory;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_lh_serial_edit_text)
    protected BordaFloatEditText editTextLhSerialNo;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_location_edit_text)
    protected BordaFloatEditText editTextLocation;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_model_edit_text)
    protected BordaFloatEditText editTextModel;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_name_edit_text)
    protected BordaFloatEditText editTextName;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_serial_edit_text)
    protected BordaFloatEditText editTextSerialNo;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_tag_qr_edit_text)
    protected BordaFloatEditText editTextTagQr;

    @BindView(R.id.fragment_asset_voucher_transfer_asset_tag_rfid_edit_text)
    protected BordaFloatEditText editTextTagRfid;

    /**
     * Form for a transfer with no preselected asset: it stores a null asset, so setupViews skips
     * fillAsset and a save writes asset id 0.
     */
    public static AssetVoucherTransferAssetFragment newInstance(Voucher voucher,
                                                                VoucherItem voucherItem) {
        return newInstance(voucher, voucherItem, null);
    }

    public static AssetVoucherTransferAssetFragment newInstance(Voucher voucher,
                                                                VoucherItem voucherItem,
                                                                FixedAsset asset) {
        AssetVoucherTransferAssetFragment fragment = new AssetVoucherTransferAssetFragment();

        // Everything the form needs lives in the arguments Bundle, which the platform keeps across
        // fragment recreation; the private getters below read it back.
        Bundle arguments = new Bundle();
        arguments.putSerializable("key_voucher", voucher);
        arguments.putSerializable("key_voucher_item", voucherItem);
        arguments.putSerializable("key_asset", asset);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Each getter re-reads and casts its argument on every call; getAsset returns null when no
     * asset was passed or stored.
     */
    private Voucher getVoucher() {
        return (Voucher)getArguments().getSerializable("key_voucher");
    }

    private VoucherItem getVoucherItem() {
        return (VoucherItem)getArguments().getSerializable("key_voucher_item");
    }

    private FixedAsset getAsset() {
        return (FixedAsset)getArguments().getSerializable("key_asset");
    }

    /**
     * Category, brand, model and location use plain register, while name, serial, tag QR and save
     * pass true. The LH serial field passes true only for a voucher whose isPrimaryVoucherType is
     * false. The voucher is read from the arguments, so they must already be set.
     */
    @Override
    protected void registerEnabler(ButtonEnabler buttonEnabler) {
        Voucher voucher = getVoucher();

        buttonEnabler.register(editTextCategory);
        buttonEnabler.registerField(editTextName, true);
        buttonEnabler.registerField(editTextSerialNo, true);
        buttonEnabler.registerField(editTextLhSerialNo, !voucher.isPrimaryVoucherType());
        buttonEnabler.register(editTextBrand);
        buttonEnabler.register(editTextModel);
        buttonEnabler.register(editTextLocation);
        buttonEnabler.registerField(editTextTagQr, true);
        buttonEnabler.registerButton(buttonSave, true);
    }

    /**
     * Stores the asset into the arguments first, so a later onSaveButtonClick saves this asset's
     * id and status even if it differs from the one given to newInstance.
     */
    public void fillAsset(FixedAsset asset) {
        getArguments().putSerializable("key_asset", asset);

        // The asset's own name replaces the category name that setupViews entered as the default.
        editTextName.setText(asset.name);

        setSerialNo(asset.serialNo);
        setLhSerialNo(asset.lhSerialNo);
        setTagRfid(asset.rfid);

        // Once an asset is chosen, its name field and all three read buttons are disabled, so its
        // serials and tag can't be replaced from this form. Nothing in this class enables them
        // again.
        editTextName.setEnabled(false);
        buttonReadSerialNo.setEnabled(false);
        buttonReadLhSerialNo.setEnabled(false);
        buttonReadTagQr.setEnabled(false);
    }

    /**
     * Name is the only text field left enabled, prefilled with the category name. Category, brand
     * and model come from the voucher item, location from the voucher's target location, and the
     * serial and tag fields are disabled for typing.
     */
    @Override
    protected void setupViews() {
        Voucher voucher = getVoucher();
        VoucherItem voucherItem = getVoucherItem();
        FixedAsset asset = getAsset();

        editTextCategory.setEnabled(false);
        editTextCategory.setText(voucherItem.categoryName);

        editTextName.setText(voucherItem.categoryName);

        editTextSerialNo.setEnabled(false);
        editTextLhSerialNo.setEnabled(false);

        editTextBrand.setEnabled(false);
        editTextBrand.setText(voucherItem.brandName);

        editTextModel.setEnabled(false);
        editTextModel.setText(voucherItem.modelName);

        // voucher.targetLocation must be set here, and onSaveButtonClick also reads its id.
        editTextLocation.setText(voucher.targetLocation.name);
        editTextLocation.setEnabled(false);

        editTextTagQr.setEnabled(false);
        editTextTagRfid.setEnabled(false);

        // An asset given to newInstance, or stored by an earlier fillAsset, is applied last so its
        // values and locks override the defaults above, including after recreation.
        if (asset != null) {
            fillAsset(asset);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_voucher_transfer_asset;
    }

    /**
     * The read handlers do no work here and only forward to the controller; the binder calls them
     * from its debounced listeners.
     */
    @OnClick
    protected void onReadLhSerialButtonClick() {
        getController().readLhSerial();
    }

    @OnClick
    protected void onReadRfidQrCodeButtonClick() {
        getController().readRfidOrQr();
    }

    @OnClick
    protected void onReadSerialButtonClick() {
        getController().readSerial();
    }

    /**
     * Builds the transfer from the arguments and the current field texts. The location id always
     * comes from the voucher's target location, not from the location field.
     */
    @OnClick
    protected void onSaveButtonClick() {
        Voucher voucher = getVoucher();
        VoucherItem voucherItem = getVoucherItem();
        FixedAsset asset = getAsset();
        Location location = voucher.targetLocation;

        VoucherTransfer transfer = new VoucherTransfer();
        transfer.voucherItemId = voucherItem.id;
        transfer.locationId = location.id;
        // The raw RFID is read from the RFID field, and its readable form is resolved again here
        // rather than taken from the QR field.
        transfer.rfid = editTextTagRfid.getText();
        // Resolved with the user's customer type.
        transfer.humanReadableRfid = ResourceResolver.resolve(transfer.rfid, getCustomerType());
        transfer.serialNo = editTextSerialNo.getText();
        transfer.lhSerialNo = editTextLhSerialNo.getText();
        transfer.name = editTextName.getText();

        // Without an asset, both fixedAssetId and statusId are written as 0. With an asset whose
        // id is 42 and status id is 3, the transfer carries 42 and 3.
        int statusId;
        if (asset == null) {
            transfer.fixedAssetId = 0;
            statusId = 0;
        } else {
            transfer.fixedAssetId = asset.id;
            statusId = asset.fixedAssetStatusId;
        }
        transfer.statusId = statusId;

        getController().saveTransfer(transfer);
    }

    /**
     * The setters only write text, so they work on fields that are disabled for typing; they need
     * the views to be bound.
     */
    public void setLhSerialNo(String lhSerialNo) {
        editTextLhSerialNo.setText(lhSerialNo);
    }

    public void setSerialNo(String serialNo) {
        editTextSerialNo.setText(serialNo);
    }

    /**
     * The QR field shows the RFID resolved for the customer type from ContextRegistry's user
     * context, while the RFID field keeps the raw value that save reads back.
     */
    public void setTagRfid(String rfid) {
        editTextTagQr.setText(ResourceResolver.resolve(rfid,
                ContextRegistry.getInstance().getUserContext().getCustomerType()));
        editTextTagRfid.setText(rfid);
    }
}
