/*
 * Runs the asset voucher workflow: look up a voucher by number, pick one of its items, list that
 * item's transfers, then add, confirm, cancel or upload transfers. Each user action builds a
 * request object bound to this activity and executes it. The matching onResponseSuccess overload
 * continues the flow, reading its input back from result.request. The selected voucher and voucher
 * item are kept as extras on this activity's own Intent, so findVoucher must succeed and
 * showVoucherItem must run before any step that reads them. Scanner and asset-search screens
 * report back through onActivityResult, keyed by request codes set in this file.
 */
package com.lanvolia.handheld.assetVoucher;

import android.content.Intent;
import android.view.View;

import com.lanvolia.core.codec.InvoiceValidator;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.assets.ItemNameLookupResult;
import com.lanvolia.handheld.assets.ItemNameLookupTask;
import com.lanvolia.handheld.records.ContractCheckRequest;
import com.lanvolia.handheld.records.ContractCheckResult;
import com.lanvolia.handheld.records.AssetByRfidQuery;
import com.lanvolia.handheld.records.AssetByRfidResult;
import com.lanvolia.handheld.api.voucher.ProductByCodeRequest;
import com.lanvolia.handheld.api.voucher.ProductByCodeResponse;
import com.lanvolia.handheld.api.voucher.ProductDeleteRequest;
import com.lanvolia.handheld.api.voucher.ProductDeleteResponse;
import com.lanvolia.handheld.api.voucher.ProductExistsRequest;
import com.lanvolia.handheld.api.voucher.ProductExistsResponse;
import com.lanvolia.handheld.api.voucher.ProductListRequest;
import com.lanvolia.handheld.api.voucher.ProductListResponse;
import com.lanvolia.handheld.api.voucher.ProductRequest;
import com.lanvolia.handheld.api.voucher.ProductResponse;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.barcode.BarcodeActivity;
import com.lanvolia.handheld.core.BaseDrawerActivity;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.core.NamedView;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Voucher;
import com.lanvolia.handheld.model.VoucherItem;
import com.lanvolia.handheld.model.VoucherTransfer;

import java.util.List;

/**
 * One activity serves as the controller for all four screens; fragments reach these methods
 * through getController().
 */
public class AssetVoucherActivity extends BaseDrawerActivity implements AssetVoucherItemListView, AssetVoucherScanView, AssetVoucherTransferAssetView, AssetVoucherTransferListView {

    @Override
    public void saveTransfer(final VoucherTransfer voucherTransfer) {
        // Step one of saving: check whether the transfer may move from its own status to the
        // voucher's fixed-asset status. The transfer travels on the request so the result handler
        // can continue with it.
        final ContractCheckRequest request = new ContractCheckRequest(this);
        request.parameterGroupCode = 3001;
        request.fromStatusId = voucherTransfer.statusId;
        request.toStatusId = getSelectedVoucher().fixedAssetStatusId;
        request.transfer = voucherTransfer;
        request.execute();
    }

    /**
     * Step two of saveTransfer. A valid contract check leads on to the duplicate check. A refused
     * one shows an error and stores nothing.
     */
    public void onResponseSuccess(final ContractCheckResult result) {
        final VoucherTransfer voucherTransfer = ((ContractCheckRequest) result.request).transfer;
        if(result.valid) {
            final ProductExistsRequest existsRequest = new ProductExistsRequest(this);
            existsRequest.transfer = voucherTransfer;
            existsRequest.execute();
        } else {
            showError(getString(R.string.asset_voucher_not_allowed_change_status));
        }
    }

    /**
     * Final save step. It is reached directly when no duplicate exists, or after the user confirms
     * the duplicate warning.
     */
    public void storeTransfer(final VoucherTransfer voucherTransfer) {
        final ProductRequest request = new ProductRequest(this);
        request.transfer = voucherTransfer;
        request.execute();
    }

    /**
     * After a save, leaves the transfer form and reloads the stored item's transfer list through
     * reselectVoucherItem. That call runs the permission check and the list request again.
     */
    public void onResponseSuccess(final ProductResponse response) {
        popBackStack();
        reselectVoucherItem();
    }

    /**
     * When the serial number has already been transferred, the user must press Yes in the warning
     * to store it anyway. Cancel drops the transfer unsaved.
     */
    public void onResponseSuccess(final ProductExistsResponse response) {
        final VoucherTransfer voucherTransfer = ((ProductExistsRequest) response.request).transfer;
        if(!response.exists) {
            storeTransfer(voucherTransfer);
        } else {
            showDialog(getString(R.string.app_warning), getString(R.string.asset_voucher_lh_serial_no_already_transfferred), getString(R.string.app_yes), new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    storeTransfer(voucherTransfer);
                }
            }, getString(R.string.app_cancel));
        }
    }

    @Override
    public void findVoucher(final String voucherNo) {
        final ProductByCodeRequest request = new ProductByCodeRequest(this);
        request.voucherNo = voucherNo;
        request.execute();
    }

    /**
     * errorResId stays 0 unless a check fails, so the single showError at the end covers both
     * failures. Example: a found voucher that is neither the primary nor the secondary type is
     * still rejected.
     */
    public void onResponseSuccess(final ProductByCodeResponse response) {
        int errorResId = 0;
        final Voucher voucher = response.voucher;
        if(voucher == null) {
            errorResId = R.string.asset_voucher_no_voucher_found;
        } else if(!voucher.isPrimaryVoucherType() && !voucher.isSecondaryVoucherType()) {
            errorResId = R.string.asset_voucher_only_asset_and_license_allowed;
        } else {
            // The voucher is stored first, and the back stack is popped to its root before the
            // detail fragment is shown with the response's items.
            saveSelectedVoucher(voucher);
            popToRootFragment();
            showFragment(AssetVoucherDetailFragment.newInstance(voucher, response.voucherItems));
        }

        if(errorResId != 0) {
            showError(getString(errorResId));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_voucher;
    }

    @Override
    protected boolean isDatabaseCheckRequired() {
        return true;
    }

    @Override
    protected void onDataReady() {
        // Once data is ready, the search screen is shown.
        showFragment(AssetVoucherSearchFragment.newInstance(), new NamedView[0]);
    }

    /**
     * Selection state lives in this activity's Intent extras under fixed keys. The getters below
     * return null until the matching save has run, since getSerializableExtra returns null for a
     * missing key.
     */
    private void saveSelectedVoucher(final Voucher voucher) {
        getIntent().putExtra("key_selected_voucher", voucher);
    }

    private void saveSelectedVoucherItem(final VoucherItem voucherItem) {
        getIntent().putExtra("key_selected_voucher_item", voucherItem);
    }

    private Voucher getSelectedVoucher() {
        return (Voucher) getIntent().getSerializableExtra("key_selected_voucher");
    }

    private VoucherItem getSelectedVoucherItem() {
        return (VoucherItem) getIntent().getSerializableExtra("key_selected_voucher_item");
    }

    @Override
    public void showVoucherItem(final VoucherItem voucherItem) {
        // Needs a voucher already stored by findVoucher. The item is opened only if the voucher
        // allows transferring or adding assets. If neither is allowed, an error is shown and no
        // request is sent.
        final Voucher voucher = getSelectedVoucher();
        int errorResId = 0;
        if(!voucher.isTransferringAssetAllowed && !voucher.isAddingAssetAllowed) {
            errorResId = R.string.asset_voucher_transfer_or_add_not_allowed;
        }
        if(errorResId != 0) {
            showError(getString(errorResId));
        } else {
            final ProductListRequest request = new ProductListRequest(this);
            // The item is stored before the request so that reselectVoucherItem, openAddItem and
            // isMatchingAsset can read it later.
            saveSelectedVoucherItem(voucherItem);
            request.voucherItemId = voucherItem.id;
            request.execute();
        }
    }

    /**
     * If the transfer list is already on screen, for example after a save pops back to it, it is
     * refreshed in place. Otherwise a new transfer list fragment is pushed for the selected
     * voucher.
     */
    public void onResponseSuccess(final ProductListResponse response) {
        final BordaFragment fragment = getCurrentFragment();
        if(fragment instanceof AssetVoucherTransferListFragment) {
            ((AssetVoucherTransferListFragment) fragment).setTransferList(response.transfers);
        } else {
            showFragment(AssetVoucherTransferListFragment.newInstance(getSelectedVoucher(), response.transfers), new NamedView[0]);
        }
    }

    @Override
    public void uploadTransfers() {
        // Uploading is handed entirely to the base class's openDatabase.
        openDatabase();
    }

    @Override
    public void changeVoucher() {
        showFragment(AssetVoucherSearchFragment.newInstance(), new NamedView[0]);
    }


    /**
     * Runs showVoucherItem again for the stored item, so its transfer list is fetched again.
     */
    public void reselectVoucherItem() {
        showVoucherItem(getSelectedVoucherItem());
    }

    @Override
    public void cancelTransfer(final VoucherTransfer voucherTransfer) {
        // On success the transfer is removed from the transfer list fragment, found by class,
        // rather than the whole list being reloaded.
        final ProductDeleteRequest request = new ProductDeleteRequest(this);
        request.transfer = voucherTransfer;
        request.execute();
    }

    public void onResponseSuccess(final ProductDeleteResponse response) {
        findFragmentByClass(AssetVoucherTransferListFragment.class).removeItem(((ProductDeleteRequest) response.request).transfer);
    }

    @Override
    public void openTransferItem() {
        // Opens asset search. The picked asset returns to onActivityResult under request code
        // 1001.
        final Intent intent = AssetActivity.createSearchIntent(this);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void openAddItem() {
        // Adding opens the transfer form without a preset asset. The 1001 result path passes the
        // picked asset instead.
        showFragment(AssetVoucherTransferAssetFragment.newInstance(getSelectedVoucher(), getSelectedVoucherItem()), new NamedView[0]);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any case that fails validation sets requiredErrorResId instead of showing the error
        // itself. One showError after the switch reports it.
        int requiredErrorResId = 0;
        switch(requestCode) {
            case 1001:
                if(resultCode != RESULT_OK) {
                    break;
                }
                // Voucher and item are read here, outside the Runnable, so the posted task uses
                // the values current when the result arrived.
                final Voucher voucher = getSelectedVoucher();
                final VoucherItem voucherItem = getSelectedVoucherItem();
                final FixedAsset asset = (FixedAsset) data.getSerializableExtra("key_asset");
                // An asset qualifies only if both its category and its model equal those of the
                // selected voucher item.
                if(isMatchingAsset(asset)) {
                    // The fragment change is posted to the main thread rather than made inside
                    // this callback.
                    postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showFragment(AssetVoucherTransferAssetFragment.newInstance(voucher, voucherItem, asset), new NamedView[0]);
                        }
                    });
                } else {
                    requiredErrorResId = R.string.asset_voucher_asset_not_matching_with_voucher;
                }
                break;
            case 2001:
                if(resultCode == RESULT_OK) {
                    // Only the first scanned code is used, and it fills the serial number on the
                    // open transfer form.
                    final List<String> barcodeList = (List<String>) data.getSerializableExtra("key_barcode_list");
                    final String value = barcodeList.get(0);
                    final AssetVoucherTransferAssetFragment transferAssetFragment = findFragmentByClass(AssetVoucherTransferAssetFragment.class);
                    transferAssetFragment.setSerialNo(value);
                }
                break;
            case 2002:
                if(resultCode == RESULT_OK) {
                    final List<String> barcodeList = (List<String>) data.getSerializableExtra("key_barcode_list");
                    final String value = barcodeList.get(0);
                    // The LH serial number must pass InvoiceValidator for the current user's
                    // customer type before it is looked up.
                    if(InvoiceValidator.isValid(value, ContextRegistry.getInstance().getUserContext().getCustomerType())) {
                        final ItemNameLookupTask itemNameLookupTask = new ItemNameLookupTask(this);
                        itemNameLookupTask.lhSerialNo = value;
                        itemNameLookupTask.execute();
                    } else {
                        requiredErrorResId = R.string.asset_qr_not_lh_serial_no;
                    }
                }
                break;
            case 2003:
                if(resultCode == RESULT_OK) {
                    final List<String> barcodeList = (List<String>) data.getSerializableExtra("key_barcode_list");
                    // resolveAlternate maps the scanned content for the user's customer type. An
                    // empty result means the code is not supported.
                    final String value = ResourceResolver.resolveAlternate(barcodeList.get(0), ContextRegistry.getInstance().getUserContext().getCustomerType());
                    if(!StringUtils.isEmpty(value)) {
                        final AssetByRfidQuery query = new AssetByRfidQuery(this);
                        query.rfid = value;
                        query.execute();
                    } else {
                        requiredErrorResId = R.string.asset_qr_not_supported;
                    }
                }
                break;
            default:
                // Request codes not handled here go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
        if(requiredErrorResId != 0) {
            showError(getString(requiredErrorResId));
        }
    }

    /**
     * If no asset uses the tag, the scanned RFID goes into the form. An asset whose category or
     * model differs is an error. A matching asset can fill the whole form, but only after the user
     * confirms.
     */
    public void onResponseSuccess(final AssetByRfidResult result) {
        final FixedAsset asset = result.asset;
        if(asset == null) {
            findFragmentByClass(AssetVoucherTransferAssetFragment.class).setTagRfid(((AssetByRfidQuery) result.request).rfid);
        } else if(!isMatchingAsset(asset)) {
            showError(getString(R.string.asset_voucher_rfid_already_exists_and_not_matching));
        } else {
            showDialog(getString(R.string.app_warning), getString(R.string.asset_voucher_rfid_already_exists), getString(R.string.app_yes), new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    findFragmentByClass(AssetVoucherTransferAssetFragment.class).fillAsset(asset);
                }
            }, getString(R.string.app_cancel));
        }
    }

    /**
     * Mirrors the RFID handler for LH serial numbers, recovering the scanned value from the task
     * when no item uses it.
     */
    public void onResponseSuccess(final ItemNameLookupResult result) {
        if(result.item == null) {
            findFragmentByClass(AssetVoucherTransferAssetFragment.class).setLhSerialNo(((ItemNameLookupTask) result.request).lhSerialNo);
        } else if(!isMatchingAsset(result.item)) {
            showError(getString(R.string.asset_voucher_lh_serial_no_already_exists_and_not_matching));
        } else {
            showDialog(getString(R.string.app_warning), getString(R.string.asset_voucher_lh_serial_no_already_exists), getString(R.string.app_yes), new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    findFragmentByClass(AssetVoucherTransferAssetFragment.class).fillAsset(result.item);
                }
            }, getString(R.string.app_cancel));
        }
    }

    /**
     * Reads the stored voucher item, so one must have been selected through showVoucherItem.
     */
    private boolean isMatchingAsset(final FixedAsset asset) {
        final VoucherItem item = getSelectedVoucherItem();
        return asset.categoryId == item.categoryId && asset.modelId == item.modelId;
    }

    @Override
    public void readSerial() {
        // Each scan screen gets its own request code: 2001 for the serial, 2002 for the LH serial
        // and 2003 for RFID or QR. That code routes the scanned list back to the matching
        // onActivityResult case.
        final Intent intent = BarcodeActivity.createIntent(this, new BarcodeActivity.BarcodeRequest(R.drawable.img_tag_serial_scan, R.string.asset_scan_serial));
        startActivityForResult(intent, 2001);
    }

    @Override
    public void readLhSerial() {
        final Intent readIntent = BarcodeActivity.createIntent(this, new BarcodeActivity.BarcodeRequest(R.drawable.img_tag_lh_scan, R.string.asset_scan_lh_serial_no));
        startActivityForResult(readIntent, 2002);
    }

    @Override
    public void readRfidOrQr() {
        final Intent readIntent = BarcodeActivity.createIntent(this, new BarcodeActivity.BarcodeRequest(R.drawable.img_tag_rfid_scan, R.string.asset_scan_rfid_tag));
        startActivityForResult(readIntent, 2003);
    }

}
