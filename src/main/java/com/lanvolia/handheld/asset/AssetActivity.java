/*
 * An Android activity that drives the whole asset workflow: searching for assets (by typed code,
 * scanned code, criteria, NFC tag or QR code), showing details and photos, adding and editing
 * assets, assigning and removing NFC tags, and merging assets. Fragments call its presenter
 * methods, which either start a request built with this activity or launch a sub-activity.
 * Response handlers and onActivityResult then route the results to the current fragment, through
 * listener casts or findFragmentByClass. State shared between these asynchronous steps is kept in
 * this activity's own intent extras, so each setter must run before the request whose handler
 * reads the value back.
 */
package com.lanvolia.handheld.asset;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.codec.BitmapUtils;
import com.lanvolia.core.codec.FileUtils;
import com.lanvolia.core.codec.LhSerialNoValidator;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.agent.ActionCallback;
import com.lanvolia.core.agent.Callback;
import com.lanvolia.core.agent.CheckResult;
import com.lanvolia.core.frames.BeaconFrame;
import com.lanvolia.core.frames.DeviceStatus;
import com.lanvolia.core.nfc.tag.NfcTag;
import com.lanvolia.core.device.DeviceClass;
import com.lanvolia.core.device.ErrorCode;
import com.lanvolia.core.device.PeripheralType;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.api.EntityIdHolder;
import com.lanvolia.handheld.api.TagInfo;
import com.lanvolia.handheld.api.asset.AssetAddDataRequest;
import com.lanvolia.handheld.api.asset.AssetAddDataResponse;
import com.lanvolia.handheld.api.asset.AssetAddRequest;
import com.lanvolia.handheld.api.asset.AssetAddResponse;
import com.lanvolia.handheld.api.asset.AssetByCodesRequest;
import com.lanvolia.handheld.api.asset.AssetByCodesResponse;
import com.lanvolia.handheld.api.asset.AssetByTagRequest;
import com.lanvolia.handheld.api.asset.AssetByTagResponse;
import com.lanvolia.handheld.assets.ItemDetailTask;
import com.lanvolia.handheld.assets.ItemDetailResult;
import com.lanvolia.handheld.api.asset.AssetEditDataRequest;
import com.lanvolia.handheld.api.asset.AssetEditDataResponse;
import com.lanvolia.handheld.assets.AssetSaveRequest;
import com.lanvolia.handheld.assets.AssetSaveResponse;
import com.lanvolia.handheld.api.asset.AssetSearchRequest;
import com.lanvolia.handheld.api.asset.AssetSearchResponse;
import com.lanvolia.handheld.api.asset.AssetUpdateRequest;
import com.lanvolia.handheld.api.asset.AssetUpdateResponse;
import com.lanvolia.handheld.api.asset.BrandListRequest;
import com.lanvolia.handheld.api.asset.BrandListResponse;
import com.lanvolia.handheld.assets.ItemListRequest;
import com.lanvolia.handheld.assets.ItemListResponse;
import com.lanvolia.handheld.assets.CustomFieldRequest;
import com.lanvolia.handheld.assets.CustomFieldResponse;
import com.lanvolia.handheld.assets.LocationListTask;
import com.lanvolia.handheld.assets.CategoryListResult;
import com.lanvolia.handheld.api.asset.MergeCheckRequest;
import com.lanvolia.handheld.api.asset.MergeCheckResponse;
import com.lanvolia.handheld.assets.CategoryDetailTask;
import com.lanvolia.handheld.assets.ItemDetailListResult;
import com.lanvolia.handheld.assets.TagExistsRequest;
import com.lanvolia.handheld.assets.TagExistsResponse;
import com.lanvolia.handheld.files.DeleteFileRequest;
import com.lanvolia.handheld.files.DeleteFileResponse;
import com.lanvolia.handheld.files.FileListRequest;
import com.lanvolia.handheld.files.FileListResponse;
import com.lanvolia.handheld.files.SetThumbnailPhotoRequest;
import com.lanvolia.handheld.files.SetThumbnailPhotoResponse;
import com.lanvolia.handheld.files.UploadFileRequest;
import com.lanvolia.handheld.files.UploadFileResponse;
import com.lanvolia.handheld.request.lookup.SearchRequest;
import com.lanvolia.handheld.request.lookup.SearchResult;
import com.lanvolia.handheld.api.personnel.PersonnelSearchRequest;
import com.lanvolia.handheld.api.personnel.PersonnelSearchResponse;
import com.lanvolia.handheld.records.AssetByRfidQuery;
import com.lanvolia.handheld.records.AssetByRfidResult;
import com.lanvolia.handheld.asset.selection.BrandSelectionListener;
import com.lanvolia.handheld.asset.selection.CategorySelectionListener;
import com.lanvolia.handheld.asset.selection.LocationSelectionListener;
import com.lanvolia.handheld.asset.selection.ItemSelectionListener;
import com.lanvolia.handheld.asset.selection.ModelSelectionListener;
import com.lanvolia.handheld.asset.selection.PersonnelSelectionListener;
import com.lanvolia.handheld.barcode.BarcodeActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseDrawerActivity;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.core.NamedView;
import com.lanvolia.handheld.mergeTag.MergeTagActivity;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.model.AssetBundle;
import com.lanvolia.handheld.model.AttachedFile;
import com.lanvolia.handheld.model.Brand;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.NamedItem;
import com.lanvolia.handheld.model.Personnel;
import com.lanvolia.handheld.model.FixedAssetMerge;
import com.lanvolia.handheld.nfc.NfcActivity;
import com.lanvolia.handheld.photo.PhotoActivity;
import com.lanvolia.handheld.tag.TagActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity implements every view and presenter interface its fragments use. Each
 * onResponseSuccess overload takes a distinct response type and moves the flow one step further.
 * Selection screens are pushed on top of the form that asked for them and popped again before the
 * answer is delivered.
 */
public class AssetActivity extends BaseDrawerActivity implements AssetPresenter, AssetBrandView, AssetCategoryView,
        AssetView, AssetSelectionView, AssetLocationView, AssetModelView, AssetSearchView,
        AssetItemView, AssetPersonnelView, AssetSearchPresenter {

    /**
     * Opens in SEARCH mode with no selected asset. When this intent is started for a result,
     * onAssetSelected hands the chosen asset back to the caller instead of opening its details.
     */
    public static Intent createSearchIntent(Context context) {
        return AssetActivity.createIntent(context, null, AssetActivity.Operation.SEARCH);
    }

    /**
     * Both extras become working state: getOperation reads the operation back on every call, and
     * the asset is the first value of the selected asset, which later steps overwrite through
     * setSelectedAsset. The asset may be null, as in createSearchIntent.
     */
    public static Intent createIntent(Context context, FixedAsset selectedAsset, AssetActivity.Operation operation) {
        Intent intent = new Intent(context, AssetActivity.class);
        intent.putExtra("key_selected_asset", selectedAsset);
        intent.putExtra("key_input_asset_operation", operation);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset;
    }

    @Override
    protected boolean isDatabaseCheckRequired() {
        return true;
    }

    @Override
    protected void onNoUpdate() {
        // Without an update, the search form is the start screen whatever operation was requested.
        showFragment(AssetSearchFragment.newInstance(), new NamedView[0]);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after the super call drops everything the base classes wrote into
        // it. This activity's working state lives in its intent extras, not in the saved bundle.
        outState.clear();
    }

    @Override
    protected void onDataReady() {
        // When started for a result, the operation picks the first screen: SEARCH shows the search
        // form, EDIT loads edit data for the given asset, and any other value, VIEW included,
        // loads that asset's details. When not started for a result, this method opens no screen
        // itself.
        if (wasStartedForResult()) {
            FixedAsset selectedAsset = getSelectedAsset();
            if (getOperation() == AssetActivity.Operation.SEARCH) {
                showFragment(AssetSearchFragment.newInstance(), new NamedView[0]);
            } else if (getOperation() == AssetActivity.Operation.EDIT) {
                editAsset(selectedAsset);
            } else {
                onAssetSelected(selectedAsset);
            }
        } else {
            sendSupportReport(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code matches one launcher in this class: 3001 to 3004 are barcode scans,
        // 4001 to 4003 are NFC reads, 5001 is the photo screen, 6001 and 6002 are merge screens,
        // and 7001 and 7002 are QR reads. Codes 2001 and 2002 from the tag screens, and any other
        // code, go to the superclass.
        if (requestCode == 6001) {
            if (resultCode == RESULT_OK) {
                // The fragment that is current when the merge screen returns must implement
                // ItemSelectionListener, or the cast throws.
                ItemSelectionListener mergeResultListener = (ItemSelectionListener) getCurrentFragment();
                mergeResultListener.onItemSelected((FixedAssetMerge) data.getSerializableExtra("response_asset_merge"));
            }
        } else if (requestCode == 6002) {
            if (resultCode == RESULT_OK) {
                showInfo(getString(R.string.asset_merge_multiple_completed));
            }
        } else if (requestCode == 4001) {
            if (resultCode == RESULT_OK) {
                // Request 4001 comes from searchByActiveTag when QR codes are disabled; the tag is
                // read and its address is used to look up an asset.
                Tag tag = data.getParcelableExtra("key_nfc_tag");
                readTag(tag);
            }
        } else if (requestCode == 4003) {
            if (resultCode == RESULT_OK) {
                Tag tag = data.getParcelableExtra("key_nfc_tag");
                // Request 4003 closes a tag after its removal. A cancelled or failed scan opens
                // the sleep-error dialog, whose Yes button starts the scan again.
                closeTag(tag);
            } else {
                showNfcSleepError();
            }
        } else if (requestCode == 4002) {
            if (resultCode == RESULT_OK) {
                Tag tag = data.getParcelableExtra("key_nfc_tag");
                // Request 4002 comes from the assign-tag dialog; the tag is checked step by step
                // before it is set on the form.
                assignTag(tag);
            }
        } else if (requestCode == 3004) {
            if (resultCode != RESULT_OK) {
                return;
            }

            List<String> list = (List<String>) data.getSerializableExtra("key_barcode_list");
            // Only the first scanned code is used. It is sent as a location search, and the
            // SearchResult handler then selects the location directly or lists the hits.
            String locationCode = list.get(0);
            SearchRequest request = new SearchRequest(this);
            request.query = locationCode;
            request.execute();
        } else if (requestCode == 3002) {
            if (resultCode != RESULT_OK) {
                return;
            }

            List<String> list = (List<String>) data.getSerializableExtra("key_barcode_list");
            String serialNo = list.get(0);
            BordaFragment currentFragment = getCurrentFragment();
            // The serial number is applied without validation to whichever form is current. Any
            // other fragment ignores it.
            if (currentFragment instanceof AssetAddOrUpdateFragment) {
                ((AssetAddOrUpdateFragment) currentFragment).setSerial(serialNo);
            } else if (currentFragment instanceof AssetSearchFragment) {
                ((AssetSearchFragment) currentFragment).setSerialText(serialNo);
            }
        } else if (requestCode == 3003) {
            if (resultCode != RESULT_OK) {
                return;
            }

            List<String> list = (List<String>) data.getSerializableExtra("key_barcode_list");
            String lhSerialNo = list.get(0);

            // The LH serial is checked against the format for the user's customer type before it
            // reaches any form. An invalid value shows an error and leaves the fields unchanged.
            int codeFormat = ContextRegistry.getInstance().getUserContext().getCustomerType();
            boolean isValidLhSerialNo = LhSerialNoValidator.isValid(lhSerialNo, codeFormat);
            if (!isValidLhSerialNo) {
                showError(getString(R.string.asset_qr_not_lh_serial_no));
                return;
            }

            BordaFragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof AssetAddOrUpdateFragment) {
                ((AssetAddOrUpdateFragment) currentFragment).setLhSerial(lhSerialNo);
            } else if (currentFragment instanceof AssetSearchFragment) {
                ((AssetSearchFragment) currentFragment).setLhSerialText(lhSerialNo);
            }
        } else if (requestCode == 3001) {
            if (resultCode != RESULT_OK) {
                return;
            }

            List<String> list = (List<String>) data.getSerializableExtra("key_barcode_list");
            String code = list.get(0);
            // resolveAlternate turns the scanned text into an asset code for the customer type. An
            // empty result means the code format is not supported, so nothing else happens.
            String assetCode = ResourceResolver.resolveAlternate(code, ContextRegistry.getInstance().getUserContext().getCustomerType());
            if (StringUtils.isEmpty(assetCode)) {
                showError(getString(R.string.asset_qr_not_supported));
                return;
            }

            BordaFragment currentFragment = getCurrentFragment();
            // On the search form the code starts an RFID lookup. On the add or update form both
            // the asset code and the id from ResourceResolver.resolve are written into the tag
            // fields.
            if (currentFragment instanceof AssetSearchFragment) {
                AssetByRfidQuery request = new AssetByRfidQuery(this);
                request.rfid = assetCode;
                request.execute();
            } else if (currentFragment instanceof AssetAddOrUpdateFragment) {
                AssetAddOrUpdateFragment fragment = findFragmentByClass(AssetAddOrUpdateFragment.class);
                String openId = ResourceResolver.resolve(assetCode, ContextRegistry.getInstance().getUserContext().getCustomerType());
                fragment.setTagCodes(assetCode, openId);
            }
        } else if (requestCode == 5001) {
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("key_file");
                // The path of the file taken on the photo screen is scaled, encoded and uploaded
                // by uploadPhoto.
                uploadPhoto(path);
            }
        } else if (requestCode == 7001) {
            if (resultCode == RESULT_OK) {
                List<String> list = (List<String>) data.getSerializableExtra("key_barcode_list");
                String code = list.get(0);
                // Request 7001 is the QR-code way of assigning a tag: the scanned code goes
                // straight to TagExistsRequest, without the connection, health and wake-up steps
                // of the NFC path.
                checkTagCode(code);
            }
        } else if (requestCode == 7002) {
            if (resultCode == RESULT_OK) {
                List<String> list = (List<String>) data.getSerializableExtra("key_barcode_list");
                String code = list.get(0);
                // Request 7002 is the QR-code way of searching by tag; the code is used as the tag
                // code in the same lookup the NFC read uses.
                searchByTagCode(code);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadModelsOfBrand(int brandId) {
        // loadModelsOfBrand and reloadModels both lead to this same request.
        requestModels(brandId);
    }

    private void requestModels(int brandId) {
        CategoryDetailTask request = new CategoryDetailTask(this);
        request.brandId = brandId;
        request.execute();
    }

    public void onResponseSuccess(final AssetAddDataResponse response) {
        // Only the arrival of the add-data response matters here; its content is not read, and an
        // empty add form opens.
        showFragment(AssetAddOrUpdateFragment.newInstance(), new NamedView[0]);
    }

    public void onResponseSuccess(final ItemDetailListResult response) {
        // The returned models fill a model selection screen pushed over the current form.
        showFragment(AssetModelSelectionFragment.newInstance(response.models), new NamedView[0]);
    }

    @Override
    public void searchPersonnel(String personnelName) {
        PersonnelSearchRequest request = new PersonnelSearchRequest(this);
        request.name = personnelName;
        request.execute();
    }

    @Override
    public void searchByCode(String assetCode) {
        // One typed code can resolve to several candidate codes for the customer type. All
        // candidates go out in one request, and the AssetByCodesResponse handler either opens the
        // single match or lists several.
        List<String> codes = ResourceResolver.resolveAll(assetCode, ContextRegistry.getInstance().getUserContext().getCustomerType());
        if (codes == null || codes.isEmpty()) {
            showError(getString(R.string.asset_asset_code_wrong));
            return;
        }

        AssetByCodesRequest request = new AssetByCodesRequest(this);
        request.codes = codes;
        request.execute();
    }

    @Override
    public void showFloatingButtons(final List<BordaFloatingActionButton> fabs) {
        // In SEARCH mode this activity neither shows nor hides the floating buttons, so fragments
        // cannot add actions to a pure search.
        if (getOperation() != AssetActivity.Operation.SEARCH) {
            super.showFloatingButtons(fabs);
        }
    }

    @Override
    public void onSearchLocationClicked() {
        loadLocations();
    }

    @Override
    public void removeActiveTag() {
        // The stored asset loses its deviceId and is saved with the removed flag set. Once the
        // update response comes back, the user is asked to scan the tag so it can be put to sleep.
        FixedAsset selectedAsset = getSelectedAsset();
        selectedAsset.deviceId = "";
        startAssetEdit(selectedAsset, true);
    }

    @Override
    public void startAddAsset(final boolean saveMultiple) {
        AssetAddDataRequest request = new AssetAddDataRequest(this);
        // The flag is stored in the intent before the request runs, because onAssetSaved reads it
        // only after the save has finished.
        setSaveMultiple(saveMultiple);
        request.execute();
    }

    public void onResponseSuccess(final AssetSaveResponse response) {
        // This is the asset stored by startAssetEdit, and isNew decides between adding and
        // updating.
        FixedAsset selectedAsset = getSelectedAsset();
        // A new asset is added, an existing one is updated
        if (selectedAsset.isNew()) {
            AssetAddRequest assetAddRequest = new AssetAddRequest(this);
            // A new asset takes the id, code and default location assigned in the save response
            // before the add request. response.defaultLocation is dereferenced, so it must be
            // present for a new asset.
            selectedAsset.id = response.id;
            selectedAsset.code = response.code;
            selectedAsset.defaultLocationId = response.defaultLocation.entityId;

            assetAddRequest.asset = selectedAsset;

            assetAddRequest.execute();
        } else {
            AssetUpdateRequest assetUpdateRequest = new AssetUpdateRequest(this);
            assetUpdateRequest.asset = selectedAsset;
            assetUpdateRequest.execute();
        }
    }

    public void onResponseSuccess(final AssetEditDataResponse response) {
        // The edit form is built from the asset stored by editAsset, together with the details,
        // brands and models from the response.
        showFragment(AssetAddOrUpdateFragment.newInstanceWithAsset(getSelectedAsset(), response.details,
                response.brands, response.models), new NamedView[0]);
    }

    @Override
    public void searchAssets(AssetBundle criteria) {
        AssetSearchRequest request = new AssetSearchRequest(this);
        request.criteria = criteria;
        request.execute();
    }

    public void onResponseSuccess(final DeleteFileResponse response) {
        // The first pop closes the photo screen. The details fragment then removes the photo that
        // deletePhoto stored in the intent.
        popBackStack();
        AssetDetailFragment detailFragment = findFragmentByClass(AssetDetailFragment.class);
        detailFragment.removePhoto(getSelectedAssetPhoto());
    }

    public void onResponseSuccess(FileListResponse response) {
        // A null or empty file list shows an error and leaves the details screen unchanged.
        if (response.fileContracts == null || response.fileContracts.size() == 0) {
            showError(getString(R.string.asset_no_photo_found));
            return;
        }

        AssetDetailFragment detailFragment = findFragmentByClass(AssetDetailFragment.class);
        detailFragment.showPhotos(response.fileContracts);
    }

    public void onResponseSuccess(UploadFileResponse response) {
        // A response without a file contract counts as a technical error, and no photo is added.
        if (response == null || response.fileContract == null) {
            showError(getString(R.string.app_error_technical));
            return;
        }

        AssetDetailFragment detailFragment = findFragmentByClass(AssetDetailFragment.class);
        detailFragment.addPhoto(response.fileContract);
    }

    public void onResponseSuccess(SetThumbnailPhotoResponse response) {
        // After the thumbnail is set, the photo screen is popped and the details screen reloads
        // its image.
        popBackStack();
        AssetDetailFragment fragment = findFragmentByClass(AssetDetailFragment.class);
        fragment.reloadAssetImage();
    }

    public void onResponseSuccess(AssetByRfidResult result) {
        // This handles the RFID lookup started from the search form by a 3001 scan. A null result
        // or a null asset means not found.
        if (result == null || result.asset == null) {
            showError(getString(R.string.asset_search_not_found));
            return;
        }

        onAssetSelected(result.asset);
    }

    public void onResponseSuccess(final AssetSearchResponse response) {
        // A criteria search shows a list even for a single hit, unlike the code search, which
        // opens a lone match directly.
        if (response.assets == null || response.assets.isEmpty()) {
            showError(getString(R.string.asset_search_not_found));
            return;
        }

        showFragment(AssetListFragment.newInstance(response.assets), new NamedView[0]);
    }

    public void onResponseSuccess(final AssetByTagResponse response) {
        // Tag lookups from NFC (4001) and QR (7002) end here; a found asset opens like any other
        // selection.
        if (response.asset == null) {
            showError(getString(R.string.asset_search_not_found));
        } else {
            onAssetSelected(response.asset);
        }
    }

    public void onResponseSuccess(final ItemDetailResult response) {
        // The details screen combines the asset stored by onAssetSelected with the details and
        // merge data from the response.
        showFragment(AssetDetailFragment.newInstance(getSelectedAsset(), response.details, response.merge),
                new NamedView[0]);
    }

    /**
     * popBackStack pops the selection list first, so the current fragment is the one that asked
     * for the brand. It must implement BrandSelectionListener or the cast throws. The category,
     * location and model callbacks follow the same rule.
     */
    @Override
    public void onBrandSelected(NamedItem brand) {
        popBackStack();
        BrandSelectionListener brandSelectionListener = (BrandSelectionListener) getCurrentFragment();
        brandSelectionListener.onBrandSelected(brand);
    }

    @Override
    public void onCategorySelected(AssetCategory category) {
        popBackStack();
        CategorySelectionListener categorySelectionListener = (CategorySelectionListener) getCurrentFragment();
        categorySelectionListener.onCategorySelected(category);
    }

    @Override
    public void showItem(Location location) {
        popBackStack();
        LocationSelectionListener locationSelectionListener = (LocationSelectionListener) getCurrentFragment();
        locationSelectionListener.onLocationSelected(location);
    }

    @Override
    public void onPersonnelSelected(Personnel personnel) {
        popBackStack();
        // Unlike the brand, category, location and model callbacks, this checks the fragment type
        // first, so a choice reaching a fragment that is not a PersonnelSelectionListener is
        // dropped.
        BordaFragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof PersonnelSelectionListener) {
            ((PersonnelSelectionListener) currentFragment).onPersonnelSelected(personnel);
        }
    }

    @Override
    public void reloadModels(int brandId) {
        requestModels(brandId);
    }

    public void onResponseSuccess(final CustomFieldResponse response) {
        AssetAddOrUpdateFragment fragment = findFragmentByClass(AssetAddOrUpdateFragment.class);
        // The custom fields for the chosen category replace those on the add or update form.
        fragment.updateCustomFields(response.customFields);
    }

    public void onResponseSuccess(final SearchResult response) {
        // A null or empty hit list shows an error. For example, one hit is applied directly to the
        // current fragment, while three hits open a selection list.
        if (response.hits == null || response.hits.size() == 0) {
            showError(getString(R.string.asset_no_location_found));
            return;
        }

        if (response.hits.size() == 1) {
            BordaFragment currentFragment = getCurrentFragment();
            // A single hit is applied only if the current fragment listens for locations;
            // otherwise it is dropped silently.
            if (currentFragment instanceof LocationSelectionListener) {
                LocationSelectionListener locationSelectionListener = (LocationSelectionListener) currentFragment;
                locationSelectionListener.onLocationSelected(response.hits.get(0));
            }
        } else {
            showFragment(AssetLocationSelectionFragment.newInstance(response.hits), new NamedView[0]);
        }
    }

    public void onResponseSuccess(PersonnelSearchResponse response) {
        if (response.personnels == null || response.personnels.size() == 0) {
            showError(getString(R.string.asset_personnel_not_found));
            return;
        }

        // The current fragment must be the personnel selection screen opened by
        // showPersonnelSelection, or the cast throws. The found personnel are added to its list.
        AssetPersonnelSelectionFragment currentFragment = (AssetPersonnelSelectionFragment) getCurrentFragment();
        currentFragment.addPersonnel(response.personnels);
    }

    public void onResponseSuccess(final CategoryListResult response) {
        // The locations carried by this result fill the location selection screen.
        showFragment(AssetLocationSelectionFragment.newInstance(response.locations), new NamedView[0]);
    }

    public void onResponseSuccess(final BrandListResponse response) {
        // The full brand list fills a brand selection screen.
        showFragment(AssetBrandSelectionFragment.newInstance(response.brands), new NamedView[0]);
    }

    public void onResponseSuccess(final ItemListResponse response) {
        // The returned items fill a category selection screen.
        showFragment(AssetCategorySelectionFragment.newInstance(response.items), new NamedView[0]);
    }

    public void onResponseFailure(CustomFieldRequest request, int responseCode, String errorMessage) {
        AssetAddOrUpdateFragment fragment = findFragmentByClass(AssetAddOrUpdateFragment.class);
        // On failure the form gets an empty list, so fields left over from an earlier category are
        // cleared rather than kept.
        fragment.updateCustomFields(new ArrayList<>());
    }

    @Override
    public void closeAll() {
        // Every fragment above the root is removed in one step.
        popToRootFragment();
    }

    /**
     * The merges are stored in the local database, so they are sent with it: the database screen
     * opens for the upload.
     */
    @Override
    public void uploadMerge() {
        openDatabase();
    }

    public void onResponseSuccess(final AssetAddResponse response) {
        // A finished add goes through the same closing logic as an update, with the "added"
        // message.
        onAssetSaved(getString(R.string.asset_added));
    }

    @Override
    public void onScanLocationClicked() {
        // The scanned location code comes back as request 3004 and is turned into a location
        // search.
        startActivityForResult(BarcodeActivity.createIntent(this, new BarcodeActivity.BarcodeRequest(
                R.drawable.img_tag_rfid_scan, R.string.asset_scan_location)), 3004);
    }

    @Override
    public void mergeAsset(FixedAsset asset) {
        // The result of request 6001 is delivered to the fragment that is current when the merge
        // screen returns.
        startActivityForResult(MergeTagActivity.createIntent(this, asset.id), 6001);
    }

    public void onAssetSaved(final String successMessage) {
        // When started for a result, a save ends the activity with RESULT_OK. Otherwise the
        // save-multiple flag decides whether the form stays open for the next asset or gives way
        // to the saved asset's details.
        if (wasStartedForResult()) {
            setResult(RESULT_OK);
            finish();
        } else {
            if (isSaveMultiple()) {
                // In save-multiple mode the form stays on screen and only its fields are cleared.
                AssetAddOrUpdateFragment currentFragment = findFragmentByClass(AssetAddOrUpdateFragment.class);
                currentFragment.clearFields();
            } else {
                // Pops the form and reloads the details of the asset stored by startAssetEdit,
                // including the id taken from the response for a new asset.
                popBackStack();
                onAssetSelected(getSelectedAsset());
            }
            showSnackbar(successMessage, -1);
        }
    }

    @Override
    public void showPhotos(FixedAsset asset, List<AttachedFile> photos, int photoPosition) {
        // The asset argument is not used; the given photos open at the given position.
        showFragment(AssetPhotoDisplayFragment.newInstance(photos, photoPosition), new NamedView[0]);
    }

    public void onResponseSuccess(final AssetByCodesResponse response) {
        // No match shows an error, exactly one match opens its details, and two or more open a
        // list.
        if (response.assets == null || response.assets.isEmpty()) {
            showError(getString(R.string.asset_search_not_found));
        } else if (response.assets.size() == 1) {
            onAssetSelected(response.assets.get(0));
        } else {
            showFragment(AssetListFragment.newInstance(response.assets), new NamedView[0]);
        }
    }

    @Override
    public void onSearchCategoryClicked() {
        loadCategories();
    }

    @Override
    public void setThumbnailPhoto(AttachedFile photo) {
        // The photo is stored before the request runs. The thumbnail handler itself does not read
        // it back, but the same extra is shared with deletePhoto.
        SetThumbnailPhotoRequest request = new SetThumbnailPhotoRequest(this);
        request.dataId = getSelectedAsset().id;
        request.dataType = 2001;
        request.fileId = photo.id;
        setSelectedAssetPhoto(photo);
        request.execute();
    }

    private Operation getOperation() {
        // Read again on each call. If the extra is absent, the result is null and no comparison
        // matches, so onDataReady takes the details branch.
        return (Operation) getIntent().getSerializableExtra("key_input_asset_operation");
    }

    @Override
    public void onModelSelected(Brand model) {
        popBackStack();
        // The model screen is popped first, so the form that asked for a model receives it.
        ModelSelectionListener modelSelectionListener = (ModelSelectionListener) getCurrentFragment();
        modelSelectionListener.onModelSelected(model);
    }

    @Override
    public void onSearchScanRfidClicked() {
        // Uses the same scan request and code 3001 as onScanRfidClicked; the current fragment
        // decides whether this becomes a lookup or a form field.
        startActivityForResult(BarcodeActivity.createIntent(this, new BarcodeActivity.BarcodeRequest(
                R.drawable.img_tag_rfid_scan, R.string.asset_scan_rfid_tag)), 3001);
    }

    @Override
    public void deletePhoto(AttachedFile photo) {
        DeleteFileRequest request = new DeleteFileRequest(this);
        // The photo is stored before the request so that the DeleteFileResponse handler knows
        // which photo to remove from the details screen.
        request.dataId = getSelectedAsset().id;
        request.dataType = 2001;
        request.fileId = photo.id;
        setSelectedAssetPhoto(photo);
        request.execute();
    }

    @Override
    public void onPersonnelClicked() {
        showPersonnelSelection();
    }

    @Override
    public void onAssetSelected(FixedAsset asset) {
        // A search started for result returns the chosen asset to the caller
        if (wasStartedForResult() && getOperation() == AssetActivity.Operation.SEARCH) {
            Intent result = new Intent();
            result.putExtra("key_asset", asset);
            finishWithResult(RESULT_OK, result);
            return;
        }

        ItemDetailTask request = new ItemDetailTask(this);
        // The asset must be stored before the request runs, because the ItemDetailResult handler
        // reads it back from the intent.
        setSelectedAsset(asset);
        request.itemId = asset.id;
        request.execute();
    }

    @Override
    public void onScanSerialClicked() {
        // The scanned serial returns as request 3002 and is written to the current form without
        // validation.
        startActivityForResult(BarcodeActivity.createIntent(this, new BarcodeActivity.BarcodeRequest(
                R.drawable.img_tag_serial_scan, R.string.asset_scan_serial)), 3002);
    }

    @Override
    public void onScanLhSerialClicked() {
        // The scanned LH serial returns as request 3003 and is validated before use.
        startActivityForResult(BarcodeActivity.createIntent(this, new BarcodeActivity.BarcodeRequest(
                R.drawable.img_tag_lh_scan, R.string.asset_scan_lh_serial_no)), 3003);
    }

    @Override
    public void showTagActions(String rfid) {
        // The tag screen opens with mode 2 under code 2002; its result goes to the superclass.
        startActivityForResult(TagActivity.createIntent(this, 2, rfid), 2002);
    }

    @Override
    public void updateAsset(FixedAsset asset) {
        String lhSerialNo = asset.lhSerialNo;
        int codeFormat = ContextRegistry.getInstance().getUserContext().getCustomerType();
        // An empty LH serial is allowed. A non-empty one must match the format for the user's
        // customer type, so for example a typed value that fails the check blocks the save with an
        // error.
        boolean isValidLhSerialNo = StringUtils.isEmpty(lhSerialNo) || LhSerialNoValidator.isValid(lhSerialNo, codeFormat);
        if (!isValidLhSerialNo) {
            showError(getString(R.string.asset_value_not_lh_serial_no));
            return;
        }

        // A normal edit is saved with the removed flag cleared, so the active tag entry is kept
        // when a deviceId is present.
        startAssetEdit(asset, false);
    }

    @Override
    public void hideFloatingButtons() {
        if (getOperation() != AssetActivity.Operation.SEARCH) {
            super.hideFloatingButtons();
        }
    }

    @Override
    public void takePhoto(FixedAsset asset) {
        // The photo screen returns a file path as request 5001.
        startActivityForResult(PhotoActivity.createIntent(this), 5001);
    }

    @Override
    public void loadPhotos(FixedAsset selectedAsset) {
        FileListRequest request = new FileListRequest(this);
        // Lists only the files of this asset with data type 2001 and category 1, the same values
        // uploadPhoto writes into each new file.
        request.dataId = selectedAsset.id;
        request.dataType = 2001;
        request.categories = new ArrayList<>();
        request.categories.add(Integer.valueOf(1));
        request.execute();
    }

    @Override
    public void showAssetPhotos(FixedAsset selectedAsset) {
        // Shows the photos taken from the asset's own details view, not from a file list request.
        showFragment(AssetPhotoDisplayFragment.newInstance(selectedAsset.toDetailsView()), new NamedView[0]);
    }

    @Override
    public void closeSelection() {
        popBackStack();
    }

    @Override
    public void onSearchBrandClicked() {
        loadBrands();
    }

    private void loadBrands() {
        BrandListRequest request = new BrandListRequest(this);
        request.execute();
    }

    @Override
    public void onLocationClicked() {
        loadLocations();
    }

    @Override
    public void onBrandClicked() {
        loadBrands();
    }

    @Override
    public void onCategoryClicked() {
        loadCategories();
    }

    private void loadLocations() {
        LocationListTask request = new LocationListTask(this);
        request.execute();
    }

    private void loadCategories() {
        ItemListRequest request = new ItemListRequest(this);
        request.execute();
    }

    private void showPersonnelSelection() {
        // The selection screen starts empty and is filled by the PersonnelSearchResponse handler
        // after searchPersonnel.
        showFragment(AssetPersonnelSelectionFragment.newInstance(new ArrayList<>()), new NamedView[0]);
    }

    public void startNfcScan() {
        // This scan closes a tag: it is used after an active tag is removed and again when the
        // user retries from the sleep-error dialog.
        startActivityForResult(NfcActivity.createIntent(this), 4003);
    }

    private void readTag(Tag tag) {
        // The tag is connected and queried first; only then is its device address available as the
        // lookup code.
        final NfcTag nfcTag = NfcTag.create(this, tag);
        nfcTag.connectAndQuery(new ActionCallback() {
            @Override
            public void onConnected() {
                AssetByTagRequest request = new AssetByTagRequest(AssetActivity.this);
                request.tagCode = nfcTag.getDeviceInfo().address;
                request.execute();
            }

            @Override
            public void onFailed() {
                showNfcConnectionError();
            }
        });
    }

    private void assignTag(Tag tag) {
        final NfcTag nfcTag = NfcTag.create(this, tag);
        nfcTag.connectAndQuery(new ActionCallback() {
            @Override
            public void onConnected() {
                // The beacon frame is stored in the intent before the tag is validated.
                BeaconFrame tagInfo = nfcTag.getDeviceInfo();
                storeActiveTagInfo(tagInfo);
                validateTag(nfcTag);
            }

            @Override
            public void onFailed() {
                showNfcConnectionError();
            }
        });
    }

    private void validateTag(final NfcTag nfcTag) {
        // Each failing check result has its own message; for example NOT_NEW shows the "not new"
        // text and stops. OK continues to prepareTag, and any other result is reported as a
        // connection failure.
        nfcTag.checkDevice(DeviceClass.Asset, new Callback<CheckResult>() {
            @Override
            public void onSuccess(CheckResult result) {
                int stringResourceId;
                if (result == CheckResult.WRONG_TAG_TYPE) {
                    stringResourceId = R.string.asset_nfc_tag_not_valid;
                } else if (result == CheckResult.LOW_BATTERY) {
                    stringResourceId = R.string.asset_nfc_tag_low_battery;
                } else if (result == CheckResult.NOT_HEALTHY) {
                    stringResourceId = R.string.asset_nfc_tag_not_healthy;
                } else if (result == CheckResult.NOT_NEW) {
                    stringResourceId = R.string.asset_nfc_tag_not_new;
                } else if (result == CheckResult.OK) {
                    prepareTag(nfcTag);
                    return;
                } else {
                    showNfcConnectionError();
                    return;
                }

                showError(getString(stringResourceId));
            }

            @Override
            public void onError(Exception e) {
                showNfcConnectionError();
            }
        });
    }

    private void prepareTag(final NfcTag nfcTag) {
        // Tags with a touch peripheral need an extra step before they are opened
        if (nfcTag.supports(PeripheralType.TOUCH)) {
            nfcTag.calibrateTouchSensor(new Callback<DeviceStatus>() {
                @Override
                public void onSuccess(DeviceStatus result) {
                    // Any status other than SUCCESS stops the assignment before the tag is woken.
                    if (result.error != ErrorCode.SUCCESS) {
                        showNfcConnectionError();
                        return;
                    }

                    requestTagCheck(nfcTag);
                }

                @Override
                public void onError(Exception e) {
                    showNfcConnectionError();
                }
            });
        } else {
            requestTagCheck(nfcTag);
        }
    }

    private void requestTagCheck(final NfcTag nfcTag) {
        // The tag must wake successfully before it is checked with the server. The request sends
        // both its address and its display id, and the TagExistsResponse handler finishes the
        // assignment.
        nfcTag.wakeUp(new Callback<DeviceStatus>() {
            @Override
            public void onSuccess(final DeviceStatus result) {
                if (result.error != ErrorCode.SUCCESS) {
                    showNfcConnectionError();
                    return;
                }

                BeaconFrame tagInfo = nfcTag.getDeviceInfo();
                TagExistsRequest request = new TagExistsRequest(AssetActivity.this);
                request.dataType = 2001;
                request.activeId = tagInfo.address;
                request.nfcId = tagInfo.displayId;
                request.execute();
            }

            @Override
            public void onError(Exception e) {
                showNfcConnectionError();
            }
        });
    }

    private void closeTag(Tag tag) {
        final NfcTag nfcTag = NfcTag.create(this, tag);
        nfcTag.connectAndQuery(new ActionCallback() {
            @Override
            public void onConnected() {
                // Once connected, the tag is told to sleep. A non-SUCCESS status, an error or a
                // failed connection all lead to the retry dialog, and only success shows the
                // "closed" message.
                nfcTag.sleep(new Callback<DeviceStatus>() {
                    @Override
                    public void onSuccess(DeviceStatus result) {
                        if (result.error != ErrorCode.SUCCESS) {
                            showNfcSleepError();
                        } else {
                            showInfo(getString(R.string.asset_nfc_tag_closed));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        showNfcSleepError();
                    }
                });
            }

            @Override
            public void onFailed() {
                showNfcSleepError();
            }
        });
    }

    private void showNfcConnectionError() {
        showError(getString(R.string.asset_nfc_tag_connection_failed));
    }

    private void showNfcSleepError() {
        // Yes restarts the NFC scan for closing; Cancel simply closes the dialog.
        showDialog(getString(R.string.app_error), getString(R.string.asset_nfc_tag_sleep_error),
                getString(R.string.app_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startNfcScan();
                    }
                }, getString(R.string.app_cancel));
    }

    public void onResponseSuccess(final TagExistsResponse response) {
        int stringResourceId;
        // The checks run in order: not registered, not assignable, then low battery. For example,
        // a tag that exists and is assignable but has a low battery shows the low-battery message;
        // only a tag that passes all three reaches the form.
        if (!response.exists) {
            stringResourceId = R.string.asset_nfc_tag_not_registered;
        } else if (!response.isAssignable) {
            stringResourceId = R.string.asset_nfc_tag_not_valid;
        } else if (response.batteryLow) {
            stringResourceId = R.string.asset_nfc_tag_low_battery;
        } else {
            // The id set on the form is read back from the request that produced this response, so
            // it is the address or code that was actually checked.
            TagExistsRequest request = (TagExistsRequest) response.request;
            AssetAddOrUpdateFragment assetAddOrUpdateFragment = findFragmentByClass(AssetAddOrUpdateFragment.class);
            assetAddOrUpdateFragment.setDeviceId(request.activeId);
            return;
        }

        showError(getString(stringResourceId));
    }

    @Override
    public void loadCustomFields(final int categoryId) {
        // The result replaces the form's custom fields; on failure the form gets an empty list.
        CustomFieldRequest request = new CustomFieldRequest(this);
        request.categoryId = categoryId;
        request.execute();
    }

    private FixedAsset getSelectedAsset() {
        // The selected asset is stored in and read from the intent, so the asynchronous handlers
        // all see the value set by the last setSelectedAsset.
        return (FixedAsset) getIntent().getSerializableExtra("key_selected_asset");
    }

    private AttachedFile getSelectedAssetPhoto() {
        return (AttachedFile) getIntent().getSerializableExtra("key_selected_asset_photo");
    }

    private void setSelectedAssetPhoto(AttachedFile photo) {
        getIntent().putExtra("key_selected_asset_photo", photo);
    }

    private boolean isActiveTagRemoved() {
        // The flag defaults to false until startAssetEdit records a value.
        return getIntent().getBooleanExtra("key_active_tag_removed", false);
    }

    @Override
    public void onScanRfidClicked() {
        startActivityForResult(BarcodeActivity.createIntent(this, new BarcodeActivity.BarcodeRequest(
                R.drawable.img_tag_rfid_scan, R.string.asset_scan_rfid_tag)), 3001);
    }

    @Override
    public void onAssignTagClicked() {
        // The warning dialog comes first. On continue, the configuration chooses a QR scan (7001)
        // or an NFC read (4002) for the tag to assign.
        showDialog(getString(R.string.app_warning),
                getString(R.string.asset_nfc_tag_place_warning),
                getString(R.string.asset_nfc_tag_place_continue), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ContextRegistry.getInstance().getConfigurationContext().isQrCodeEnabled()) {
                            startActivityForResult(BarcodeActivity.createIntent(AssetActivity.this, new BarcodeActivity.BarcodeRequest(R.drawable.img_tag_read, R.string.location_qr)), 7001);
                        } else {
                            startActivityForResult(NfcActivity.createIntent(AssetActivity.this), 4002);
                        }
                    }
                }, getString(R.string.app_cancel));
    }

    @Override
    public void searchByActiveTag() {
        // The configuration chooses a QR scan (7002) or an NFC read (4001); both lead to the same
        // tag lookup.
        if (ContextRegistry.getInstance().getConfigurationContext().isQrCodeEnabled()) {
            startActivityForResult(BarcodeActivity.createIntent(this, new BarcodeActivity.BarcodeRequest(R.drawable.img_tag_read, R.string.location_qr)), 7002);
        } else {
            startActivityForResult(NfcActivity.createIntent(this), 4001);
        }
    }

    @Override
    public void showTagDetails(String rfid) {
        // The tag screen opens with mode 1 under code 2001; its result goes to the superclass.
        startActivityForResult(TagActivity.createIntent(this, 1, rfid), 2001);
    }

    private void setSelectedAsset(FixedAsset asset) {
        getIntent().putExtra("key_selected_asset", asset);
    }

    private void setActiveTagRemoved(boolean isActiveTagRemoved) {
        getIntent().putExtra("key_active_tag_removed", isActiveTagRemoved);
    }

    private boolean isSaveMultiple() {
        return getIntent().getBooleanExtra("key_save_multiple", false);
    }

    private void setSaveMultiple(boolean isSaveMultiple) {
        getIntent().putExtra("key_save_multiple", isSaveMultiple);
    }

    @Override
    public void mergeAssets(List<FixedAsset> assets) {
        // Lists longer than 2500 are rejected before any request. For example, 2501 assets show
        // the limit message with 2500 in it, while exactly 2500 are checked.
        if (assets.size() > 2500) {
            showError(String.format(getString(R.string.asset_multiple_merge_limit_format), Integer.valueOf(2500)));
        } else {
            MergeCheckRequest request = new MergeCheckRequest(this);
            request.assets = assets;
            request.execute();
        }
    }

    public void onResponseSuccess(final MergeCheckResponse response) {
        // A clean check merges at once. Invalid assets or errors raise a warning whose Yes
        // continues with the same ids.
        if (!response.hasInvalidAssets && !response.hasErrors) {
            mergeTags(response.assetIds, response.mergedAssetIds);
        } else {
            showDialog(getString(R.string.app_warning), getString(R.string.asset_merge_multiple_list_contains_error_warning),
                    getString(R.string.app_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mergeTags(response.assetIds, response.mergedAssetIds);
                        }
                    }, getString(R.string.app_cancel));
        }
    }

    /**
     * An empty or null id list stops with an error. If some ids are already merged, the user
     * picks: Yes drops them and recurses with no matches, No merges the full list.
     */
    private void mergeTags(final List<Integer> tags, final List<Integer> matchedIds) {
        if (tags == null || tags.size() == 0) {
            showError(getString(R.string.asset_merge_multiple_list_empty));
            return;
        }

        if (matchedIds != null && matchedIds.size() > 0) {
            showDialog(getString(R.string.app_warning), getString(R.string.asset_merge_multiple_list_contains_already_merged_warning),
                    getString(R.string.app_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<Integer> newList = new ArrayList<>(tags);
                            // For example, tags [1, 2, 3] with matches [2] become [1, 3]. If every
                            // id was matched, the recursive call reports an empty list.
                            newList.removeAll(matchedIds);
                            mergeTags(newList, null);
                        }
                    }, getString(R.string.app_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivityForResult(MergeTagActivity.createIntent(AssetActivity.this, tags), 6002);
                        }
                    });
        } else {
            startActivityForResult(MergeTagActivity.createIntent(this, tags), 6002);
        }
    }

    private void checkTagCode(String tag) {
        // Unlike requestTagCheck, only the active id is sent here, because a QR code carries no
        // NFC display id.
        TagExistsRequest request = new TagExistsRequest(this);
        request.dataType = 2001;
        request.activeId = tag;
        request.execute();
    }

    private void searchByTagCode(String tag) {
        // Shared by the QR search path; the NFC path builds the same request from the tag's
        // address.
        AssetByTagRequest request = new AssetByTagRequest(this);
        request.tagCode = tag;
        request.execute();
    }

    private void storeActiveTagInfo(BeaconFrame tagInfo) {
        getIntent().putExtra("key_active_tag_info", tagInfo);
    }

    @Override
    public void editAsset(FixedAsset selectedAsset) {
        // The asset is stored before the request because the AssetEditDataResponse handler builds
        // the form from it. The brand id lets the response include that brand's models.
        AssetEditDataRequest request = new AssetEditDataRequest(this);
        setSelectedAsset(selectedAsset);
        request.assetId = selectedAsset.id;
        request.brandId = selectedAsset.brandId;
        request.execute();
    }

    /**
     * With the removed flag set, the form stays open, its deviceId is cleared and the user is
     * asked to scan the tag for closing (request 4003). Otherwise one popBackStack happens here,
     * and onAssetSaved may pop another fragment before opening the details.
     */
    public void onResponseSuccess(final AssetUpdateResponse response) {
        if (isActiveTagRemoved()) {
            AssetAddOrUpdateFragment assetAddOrUpdateFragment = findFragmentByClass(AssetAddOrUpdateFragment.class);
            assetAddOrUpdateFragment.clearDeviceId();
            showDialog(getString(R.string.app_info),
                    getString(R.string.asset_nfc_tag_removed_close),
                    getString(R.string.app_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startNfcScan();
                        }
                    }, getString(R.string.app_cancel));
        } else {
            popBackStack();
            onAssetSaved(getString(R.string.asset_updated));
        }
    }

    /**
     * Copies the asset's fields into a save request and attaches its tag identities. The flag and
     * asset are stored before execute, because the save, update and saved-message handlers all
     * read them back.
     */
    private void startAssetEdit(FixedAsset fixedAssetModel, boolean isActiveTagRemoved) {
        AssetSaveRequest request = new AssetSaveRequest(this);

        request.dataIdentityContracts = new ArrayList<>();
        request.id = fixedAssetModel.id;
        request.brand = new EntityIdHolder();
        request.category = new EntityIdHolder();
        request.category.entityId = fixedAssetModel.categoryId;
        request.code = fixedAssetModel.code;
        request.defaultLocation = new EntityIdHolder();
        request.defaultLocation.entityId = fixedAssetModel.defaultLocationId;
        request.debtPersonnel = new EntityIdHolder();
        request.debtPersonnel.entityId = fixedAssetModel.debitPersonnelId;
        request.model = new EntityIdHolder();
        request.model.entityId = fixedAssetModel.modelId;
        request.name = fixedAssetModel.name;
        request.serialNo = fixedAssetModel.serialNo;
        request.lhSerialNo = fixedAssetModel.lhSerialNo;
        request.macId = fixedAssetModel.macId;
        request.mobileDictionaryItems = fixedAssetModel.customFieldItems;

        // The RFID entry is added whenever an RFID is present. For example, rfid "A" with deviceId
        // "D" gives two entries, or one entry when isActiveTagRemoved is true.
        if (!StringUtils.isEmpty(fixedAssetModel.rfid)) {
            TagInfo tagIdentityContract = new TagInfo();
            tagIdentityContract.dataType = 2001;
            tagIdentityContract.identity = fixedAssetModel.rfid;
            tagIdentityContract.humanReadableIdentity = fixedAssetModel.humanReadableRfid;
            tagIdentityContract.tagTypeId = 1001;
            tagIdentityContract.trackingType = 3;
            request.dataIdentityContracts.add(tagIdentityContract);
        }

        // The active tag entry is left out when the tag is being removed, even if deviceId still
        // has a value.
        if (!isActiveTagRemoved && !StringUtils.isEmpty(fixedAssetModel.deviceId)) {
            TagInfo tagIdentityContract = new TagInfo();
            tagIdentityContract.dataType = 2001;
            tagIdentityContract.identity = fixedAssetModel.deviceId;
            tagIdentityContract.tagTypeId = 24;
            tagIdentityContract.trackingType = 1;
            request.dataIdentityContracts.add(tagIdentityContract);
        }

        setActiveTagRemoved(isActiveTagRemoved);
        setSelectedAsset(fixedAssetModel);
        request.execute();
    }

    private void uploadPhoto(String filePath) {
        // Scales, rotates and encodes the photo off the main thread before uploading it
        android.os.AsyncTask<String, Integer, Boolean> task = new android.os.AsyncTask<String, Integer, Boolean>() {

            @Override
            protected Boolean doInBackground(String... strings) {
                try {
                    String filePath = strings[0];

                    // 800 and 600 are the target size passed to the sampled decode.
                    int imageWidth = 800;
                    int imageHeight = 600;
                    Bitmap bitmap = BitmapUtils.decodeSampledFile(filePath, imageWidth, imageHeight);
                    FixedAsset selectedAsset = getSelectedAsset();
                    UploadFileRequest uploadFileRequest = new UploadFileRequest(AssetActivity.this);

                    AttachedFile contract = new AttachedFile();
                    contract.category = 1;
                    contract.dataId = selectedAsset.id;
                    contract.dataType = 2001;
                    // The file's size, name and MIME type are taken from the original file, not
                    // from the scaled bitmap.
                    contract.size = FileUtils.sizeKb(filePath);
                    contract.fileName = FileUtils.fileName(filePath);
                    contract.extension = FileUtils.getMimeType(AssetActivity.this, filePath);

                    uploadFileRequest.fileContract = contract;
                    // The bitmap is rotated according to the file's EXIF data before being encoded
                    // to Base64 for the request body.
                    uploadFileRequest.data = BitmapUtils.toBase64(BitmapUtils.rotateByExif(bitmap, filePath));
                    uploadFileRequest.execute();
                    return true;
                } catch (Exception e) {
                    // Any failure while decoding, reading or building the request is reported only
                    // as false, which becomes a technical-error message.
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // The progress indicator shown before execute is hidden on every outcome.
                hideProgress();
                if (!result) {
                    showError(getString(R.string.app_error_technical));
                }
            }
        };

        // Progress appears on the main thread before the background work starts.
        showProgress();
        task.execute(new String[]{filePath});
    }

    /**
     * Chosen when the activity is launched and read by onDataReady, the floating-button overrides
     * and onAssetSelected. SEARCH also decides whether a picked asset is returned to the caller.
     */
    public enum Operation {
        VIEW,
        EDIT,
        SEARCH
    }
}
