/*
 * Runs the consumable-voucher flow: the user picks a voucher type, then either a fixed asset (by
 * search or RFID scan) or a source and target location pair. The server then returns matching
 * movement definitions, the user fills custom fields and adds items, and a voucher is created.
 * Each picker or server step builds a request or task with this activity, and its result comes
 * back to one of the overloaded onResponseSuccess methods. That method opens the next fragment or
 * passes the result to the fragment beneath it. Choices made along the way are stored as
 * Serializable extras on the activity's own Intent, read back through private getters and cleared
 * when back returns to type selection.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.barcode.BarcodeActivity;
import com.lanvolia.handheld.consumableVoucher.callbacks.FixedAssetListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.BrandListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.ItemPositionListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.ModelListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.FirmListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.CategoryListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.TargetLocationListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.SourceLocationListener;
import com.lanvolia.handheld.core.BaseDrawerActivity;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.model.AssetCardType;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.model.Brand;
import com.lanvolia.handheld.model.CustomFieldDefinition;
import com.lanvolia.handheld.model.CustomFieldValue;
import com.lanvolia.handheld.model.Firm;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.NamedItem;
import com.lanvolia.handheld.model.VoucherDefinition;
import com.lanvolia.handheld.model.VoucherItem;
import com.lanvolia.handheld.assets.PropertyLookupTask;
import com.lanvolia.handheld.assets.PropertyLookupResult;
import com.lanvolia.handheld.assets.CategoryDetailTask;
import com.lanvolia.handheld.assets.ItemListRequest;
import com.lanvolia.handheld.assets.ItemListResponse;
import com.lanvolia.handheld.assets.ItemDetailListResult;
import com.lanvolia.handheld.records.AssetByRfidQuery;
import com.lanvolia.handheld.records.AssetByRfidResult;
import com.lanvolia.handheld.inventory2.CreateVoucherRequest;
import com.lanvolia.handheld.inventory2.CreateVoucherResponse;
import com.lanvolia.handheld.inventory2.FirmListRequest;
import com.lanvolia.handheld.inventory2.FirmListResponse;
import com.lanvolia.handheld.inventory2.ItemByIdRequest;
import com.lanvolia.handheld.inventory2.ItemByIdResponse;
import com.lanvolia.handheld.inventory2.ItemFilterRequest;
import com.lanvolia.handheld.inventory2.ItemFilterResponse;
import com.lanvolia.handheld.inventory2.ItemSelectionRequest;
import com.lanvolia.handheld.inventory2.ItemSelectionResponse;
import com.lanvolia.handheld.inventory2.MovementDetailRequest;
import com.lanvolia.handheld.inventory2.MovementDetailResponse;
import com.lanvolia.handheld.inventory2.MovementListRequest;
import com.lanvolia.handheld.inventory2.MovementListResponse;
import com.lanvolia.handheld.inventory2.StockRequest;
import com.lanvolia.handheld.inventory2.StockResponse;
import com.lanvolia.handheld.inventory2.ItemSearchRequest;
import com.lanvolia.handheld.inventory2.ItemSearchResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ConsumableVoucherActivity extends BaseDrawerActivity implements VoucherItemEditView, ConsumableVoucherEditView, LocationPairView, BrandSelectionView, CategorySelectionView, FirmSelectionView, ModelSelectionView, ConsumableVoucherListView, SourceLocationView, TargetLocationView, ConsumableVoucherView,VoucherMovementView,VoucherItemView,VoucherDefinitionView {

    /**
     * Request code for the asset search screen; onActivityResult reads the chosen asset from the
     * "key_asset" extra.
     */
    private static final int REQUEST_ASSET_SELECTION = 1001;

    /**
     * Request code for the RFID scan screen; onActivityResult reads the "key_barcode_list" extra
     * and uses only its first entry.
     */
    private static final int REQUEST_SCAN_ALPHANUMERIC = 2001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumable_voucher;
    }

    @Override
    protected boolean isDatabaseCheckRequired() {
        return true;
    }

    @Override
    protected void onDataReady() {
        // The flow starts at type selection once the base class reports the database ready.
        // onBackPressed also checks for this fragment to know when to reset the stored choices.
        showFragment(ConsumableVoucherTypeSelectionFragment.newInstance());
    }

    /**
     * Each step stacks on the one that opened it (the base's one-argument form replaces it): the
     * picker callbacks below pop back to the opener, and back lands on the type selection.
     */
    @Override
    protected void showFragment(androidx.fragment.app.Fragment fragment) {
        showFragment(fragment, true);
    }

    @Override
    public void showBrandPicker() {
        // The result arrives as a PropertyLookupResult, and its onResponseSuccess opens
        // BrandSelectionFragment with the lookups.
        new PropertyLookupTask(this).execute();
    }

    @Override
    public void showCategoryPicker() {
        // The result arrives as an ItemListResponse, which opens CategorySelectionFragment.
        new ItemListRequest(this).execute();
    }

    @Override
    public void showSourceLocationPicker() {
        // Written with its full package because the imported ItemListRequest is a different class.
        // Its inventory2 ItemListResponse opens SourceLocationFragment.
        new com.lanvolia.handheld.inventory2.ItemListRequest(this).execute();
    }

    @Override
    public void showTargetLocationPicker() {
        // The ItemSearchResponse that comes back opens TargetLocationFragment.
        new ItemSearchRequest(this).execute();
    }

    @Override
    public void showFirmPicker() {
        // The FirmListResponse that comes back opens FirmSelectionFragment.
        new FirmListRequest(this).execute();
    }

    @Override
    public void startAssetVoucher() {
        showFragment(ConsumableVoucherAddWithFixedAssetFragment.newInstance());
    }

    @Override
    public void startLocationVoucher() {
        showFragment(ConsumableVoucherAddWithLocationFragment.newInstance());
    }

    /**
     * Called only from onBackPressed. It wipes the locations, custom fields, fixed asset, asset
     * cards and definition, but leaves the firm and the pending added item in place. showEntries
     * sets the firm again on every successful pass.
     */
    private void clearSelections() {
        setSelectedTargetLocation(null);
        setSelectedSourceLocation(null);
        setCustomFieldList(null);
        setSelectedFixedAsset(null);
        setSelectedAssetCardList(null);
        setSelectedVoucherDefinition(null);
    }

    @Override
    public void showAssetPicker() {
        Intent intent = AssetActivity.createSearchIntent(this);
        // The chosen asset comes back through onActivityResult under REQUEST_ASSET_SELECTION.
        startActivityForResult(intent, REQUEST_ASSET_SELECTION);
    }

    @Override
    public void scanAssetRfid() {
        Intent intent = BarcodeActivity.createIntent(this, new BarcodeActivity.BarcodeRequest(R.drawable.img_tag_rfid_scan, R.string.asset_scan_rfid_tag));
        startActivityForResult(intent, REQUEST_SCAN_ALPHANUMERIC);
    }

    @Override
    public void showEditedItem(VoucherItem voucherItem, int position) {
        showFragment(ConsumableVoucherVoucherItemEditFragment.newEditInstance(voucherItem, position));
    }

    @Override
    public void addVoucherItem() {
        showFragment(ConsumableVoucherVoucherItemEditFragment.newInstance());
    }

    @Override
    public void showEntries(List<CustomFieldValue> customFieldValues, Firm firm) {
        // On failure nothing is stored and the detail screen does not open; only an error is
        // shown.
        if (isCustomFieldListValid(customFieldValues)) {
            setCustomFieldList(customFieldValues);
            setSelectedFirm(firm);

            // Starts empty because the location path never sets asset cards, so it opens the
            // detail screen with no items. The asset path converts each selected card into an
            // item.
            List<VoucherItem> items = new LinkedList<>();
            if (getSelectedAssetCardList() != null) {
                items = toVoucherItems(getSelectedAssetCardList());
            }

            // Unselected choices go in as null, for example the fixed asset on the location path.
            showFragment(ConsumableVoucherAddDetailFragment.newInstance(items, getSelectedVoucherDefinition(), getSelectedFixedAsset(), getSelectedSourceLocation(), getSelectedTargetLocation()));
        } else {
            showError(getString(R.string.consumable_voucher_custom_field_max_too_large_number));
        }
    }

    /**
     * Checks only field types 4 and 5, and null values pass. For example, a value whose toString
     * is "123456789" (9 characters) passes, but "1234567890" (10) fails. The list must not be
     * null; an empty list passes.
     */
    private boolean isCustomFieldListValid(List<CustomFieldValue> customFieldValues) {
        for (CustomFieldValue value : customFieldValues) {
            // values of field types 5 and 4 may have at most 9 characters
            if (value.definition.fieldType == 5 || value.definition.fieldType == 4) {
                if (value.value != null && value.value.toString().length() > 9) {
                    return false;
                }
            }
        }

        return true;
    }


    @Override
    public void showLocationPair(Location sourceLocation, Location targetLocation) {
        // Location path: stores both locations, then asks the server for movement definitions that
        // fit the pair. The answer arrives at onResponseSuccess(ItemFilterResponse).
        setSelectedSourceLocation(sourceLocation);
        setSelectedTargetLocation(targetLocation);

        ItemFilterRequest request = new ItemFilterRequest(this);
        request.sourceLocation = sourceLocation;
        request.targetLocation = targetLocation;
        request.execute();
    }

    @Override
    public void showLocationsAndItem(Location sourceLocation, Location targetLocation, FixedAsset fixedAsset) {
        // Asset path: stores both locations and the asset, then asks for the asset cards that
        // match the asset. The answer arrives at onResponseSuccess(MovementDetailResponse).
        setSelectedSourceLocation(sourceLocation);
        setSelectedTargetLocation(targetLocation);
        setSelectedFixedAsset(fixedAsset);

        MovementDetailRequest request = new MovementDetailRequest(this);
        // Read back from the Intent extra that was just written, so the request uses the stored
        // asset.
        request.asset = getSelectedFixedAsset();
        request.execute();
    }

    @Override
    public void showAssetList(List<AssetCardType> assetCardTypes) {
        // Stores the cards so showEntries can turn them into voucher items later. Then asks for
        // definitions fitting the cards and the stored locations, which arrive as an
        // ItemSelectionResponse.
        setSelectedAssetCardList(assetCardTypes);

        ItemSelectionRequest request = new ItemSelectionRequest(this);
        request.assetCards = getSelectedAssetCardList();
        request.sourceLocation = getSelectedSourceLocation();
        request.targetLocation = getSelectedTargetLocation();
        request.execute();
    }

    @Override
    public void submitVoucher(List<VoucherItem> voucherItems) {
        // Nothing is sent unless every item has an itemNo; the user gets an error message instead.
        if (areVoucherItemNosSet(voucherItems)) {
            CreateVoucherRequest request = new CreateVoucherRequest(this);
            // Source location, fixed asset and firm are optional and left unset when absent.
            // Target location and voucher definition are read unchecked, so both must already be
            // selected.
            if(getSelectedSourceLocation()!=null){
                request.sourceLocationId = getSelectedSourceLocation().id;
            }
            request.targetLocationId = getSelectedTargetLocation().id;
            if(getSelectedFixedAsset()!=null) {
                request.fixedAssetOfVoucherId = getSelectedFixedAsset().id;
            }
            request.movementDefinitionId = getSelectedVoucherDefinition().definitionId;
            request.itemContracts = voucherItems;
            request.customFields = getCustomFieldList();
            // date values are sent as epoch milliseconds
            if (request.customFields != null && request.customFields.size() > 0) {
                for (int i = 0; i < request.customFields.size(); i++) {
                    if (request.customFields.get(i).value instanceof Date) {
                        // For example, a Date value is replaced in the list by the Long returned
                        // from getTime(); values of other types are sent unchanged.
                        request.customFields.get(i).value = ((Date)request.customFields.get(i).value).getTime();
                    }
                }
            }
            if(getSelectedFirm()!=null) {
                request.firmId = getSelectedFirm().id;
            }
            // The outcome returns to onResponseSuccess(CreateVoucherResponse) or to
            // onResponseFailure(CreateVoucherRequest, ...).
            request.execute();
        } else {
            showMessage(getString(R.string.app_error), getString(R.string.consumable_voucher_voucher_item_no_not_set_error));
        }
    }

    /**
     * Fails on the first item whose itemNo is null or empty. An empty list returns true.
     */
    private boolean areVoucherItemNosSet(List<VoucherItem> voucherItems) {
        for (VoucherItem voucherItem : voucherItems) {
            if (voucherItem.itemNo == null || voucherItem.itemNo.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * One voucher item is made per asset card. itemNo is not set here, and submitVoucher refuses to
     * submit until every item has one.
     */
    private List<VoucherItem> toVoucherItems(List<AssetCardType> assetCardTypes) {
        List<VoucherItem> items = new ArrayList<>();

        for (AssetCardType cardType : assetCardTypes) {
            VoucherItem item = new VoucherItem();
            item.brandId = cardType.brandId;
            item.brandName = cardType.brandName;
            item.categoryId = cardType.categoryId;
            item.categoryName = cardType.categoryName;
            item.modelId = cardType.modelId;
            item.modelName = cardType.modelName;
            item.assetCardId = cardType.id;

            items.add(item);
        }

        return items;
    }

    @Override
    public void onSourceLocationSelected(Location location) {
        // The picker is popped first so that getCurrentFragment returns the fragment that opened
        // it. That fragment must implement SourceLocationListener for the cast to succeed.
        popBackStack();
        ((SourceLocationListener) getCurrentFragment()).onSourceLocationSelected(location);
    }

    @Override
    public void onTargetLocationSelected(Location location) {
        // Pops the target picker and then hands the location to the opener, which must implement
        // TargetLocationListener.
        popBackStack();
        ((TargetLocationListener) getCurrentFragment()).onTargetLocationSelected(location);
    }

    @Override
    public void onItemChanged(VoucherItem voucherItem, int position) {
        // Pops the item edit screen and returns the item with its list position. The fragment
        // underneath must implement ItemPositionListener.
        popBackStack();
        ((ItemPositionListener) getCurrentFragment()).onItemPositionSelected(voucherItem, position);
    }

    @Override
    public void onItemSelected(VoucherItem voucherItem) {
        // Does not pop yet. The item is parked in an Intent extra until the asset-card lookup
        // returns to onResponseSuccess(MovementListResponse), which pops the screen and adds the
        // item.
        setAddedVoucherItem(voucherItem);
        MovementListRequest request = new MovementListRequest(this);
        request.brandId = voucherItem.brandId;
        request.categoryId = voucherItem.categoryId;
        request.modelId = voucherItem.modelId;
        request.execute();
    }

    @Override
    public void onFirmSelected(Firm firm) {
        // Same pop-then-cast pattern; the opener must implement FirmListener.
        popBackStack();
        ((FirmListener) getCurrentFragment()).onFirmSelected(firm);
    }

    @Override
    public void onBrandSelected(NamedItem brand) {
        // Same pop-then-cast pattern; the opener must implement BrandListener.
        popBackStack();
        ((BrandListener) getCurrentFragment()).onBrandSelected(brand);
    }

    @Override
    public void onCategorySelected(AssetCategory category) {
        // Same pop-then-cast pattern; the opener must implement CategoryListener.
        popBackStack();
        ((CategoryListener) getCurrentFragment()).onCategorySelected(category);
    }

    @Override
    public void onModelSelected(Brand model) {
        // Same pop-then-cast pattern; the opener must implement ModelListener.
        popBackStack();
        ((ModelListener) getCurrentFragment()).onModelSelected(model);
    }

    @Override
    public void onDefinitionSelected(VoucherDefinition definition) {
        // Stores the definition for submitVoucher, then fetches its custom field definitions.
        // onResponseSuccess(StockResponse) decides whether a field entry screen is needed.
        setSelectedVoucherDefinition(definition);
        StockRequest request = new StockRequest(this);
        request.definition = definition;
        request.execute();
    }

    @Override
    public void showModelPicker() {
        // Works only while the item edit fragment is on top, because the cast assumes it. With no
        // brand selected in its spinner, no request is made.
        ConsumableVoucherVoucherItemEditFragment fragment = (ConsumableVoucherVoucherItemEditFragment) getCurrentFragment();
        if (fragment.spinnerBrand.getSelectedItem() != null) {
            // Models are fetched for the selected brand's id; the ItemDetailListResult opens
            // ModelSelectionFragment.
            CategoryDetailTask task = new CategoryDetailTask(this);
            task.brandId = ((NamedItem)fragment.spinnerBrand.getSelectedItem()).id;
            task.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ASSET_SELECTION) {
            // A cancelled or failed result from either screen is ignored.
            if (resultCode == Activity.RESULT_OK) {
                FixedAsset asset = (FixedAsset) data.getSerializableExtra("key_asset");

                setSelectedFixedAsset(asset);

                // The asset's default location is fetched by id.
                // onResponseSuccess(ItemByIdResponse) then reports both the asset and that
                // location to the current fragment.
                ItemByIdRequest request = new ItemByIdRequest(this);
                request.locationId = asset.defaultLocationId;
                request.execute();
            }
        } else if (requestCode == REQUEST_SCAN_ALPHANUMERIC) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> qrValues = (List<String>) data.getSerializableExtra("key_barcode_list");
                // The first scanned value is resolved against the user's customer type. An empty
                // result is treated as an unsupported code, and no lookup is made.
                String code = ResourceResolver.resolveAlternate(qrValues.get(0), ContextRegistry.getInstance().getUserContext().getCustomerType());
                if (StringUtils.isEmpty(code)) {
                    showError(getString(R.string.asset_qr_not_supported));
                } else {
                    // The RFID lookup result rejoins the asset-picker path through
                    // onResponseSuccess(AssetByRfidResult).
                    AssetByRfidQuery query = new AssetByRfidQuery(this);
                    query.rfid = code;
                    query.execute();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Base back handling runs first. Only when it lands on type selection are the stored
        // choices cleared, so a new voucher starts without old ones.
        super.onBackPressed();

        if (getCurrentFragment() instanceof ConsumableVoucherTypeSelectionFragment) {
            clearSelections();
        }
    }

    /**
     * Every selection lives in an extra on this activity's Intent, so each getter casts the stored
     * Serializable back to its type.
     */
    private List<CustomFieldValue> getCustomFieldList() {
        return (List<CustomFieldValue>) getIntent().getSerializableExtra("key_custom_field_list");
    }

    private void setCustomFieldList(List<CustomFieldValue> value) {
        getIntent().putExtra("key_custom_field_list", (Serializable) value);
    }

    private void setSelectedSourceLocation(Location selectedLocation) {
        getIntent().putExtra("key_selected_source_location", selectedLocation);
    }

    private Location getSelectedSourceLocation() {
        return (Location) getIntent().getSerializableExtra("key_selected_source_location");
    }

    private void setSelectedTargetLocation(Location selectedLocation) {
        getIntent().putExtra("key_selected_target_location", selectedLocation);
    }

    private Location getSelectedTargetLocation() {
        return (Location) getIntent().getSerializableExtra("key_selected_target_location");
    }

    private void setSelectedAssetCardList(List<AssetCardType> selectedAssetCardList) {
        getIntent().putExtra("key_selected_asset_card_list", (Serializable) selectedAssetCardList);
    }

    private List<AssetCardType> getSelectedAssetCardList() {
        return (List<AssetCardType>) getIntent().getSerializableExtra("key_selected_asset_card_list");
    }

    private void setSelectedFixedAsset(FixedAsset selectedFixedAsset) {
        getIntent().putExtra("key_selected_fixed_asset", selectedFixedAsset);
    }

    private FixedAsset getSelectedFixedAsset() {
        return (FixedAsset) getIntent().getSerializableExtra("key_selected_fixed_asset");
    }

    private void setSelectedVoucherDefinition(VoucherDefinition selectedVoucherDefinition) {
        getIntent().putExtra("key_selected_voucher_definition", selectedVoucherDefinition);
    }

    private VoucherDefinition getSelectedVoucherDefinition() {
        return (VoucherDefinition) getIntent().getSerializableExtra("key_selected_voucher_definition");
    }

    private void setSelectedFirm(Firm selectedFirm) {
        getIntent().putExtra("key_selected_firm", selectedFirm);
    }

    private Firm getSelectedFirm() {
        return (Firm) getIntent().getSerializableExtra("key_selected_firm");
    }

    public void onResponseSuccess(ItemDetailListResult response) {
        // Each onResponseSuccess overload handles one response type; this one opens the model
        // picker.
        showFragment(ModelSelectionFragment.newInstance(response.models));
    }

    public void onResponseSuccess(ItemListResponse response) {
        showFragment(CategorySelectionFragment.newInstance(response.items));
    }

    public void onResponseSuccess(PropertyLookupResult response) {
        showFragment(BrandSelectionFragment.newInstance(response.lookups));
    }

    public void onResponseSuccess(MovementListResponse response) {
        // An empty or missing card list stops here with an error, and so does a list with no
        // consumable card. In both cases the item edit screen stays open.
        if (response.assetCards == null || response.assetCards.size() == 0) {
            showError(getString(R.string.consumable_voucher_no_matching_asset_card_found));
            return;
        }

        // Takes the first card in list order with the consumable system id. For example, in a list
        // whose second card has that id, the second card is used.
        AssetCardType assetCardType = findConsumableAssetCard(response.assetCards);

        if (assetCardType == null) {
            showError(getString(R.string.consumable_voucher_selected_asset_card_is_not_consumable));
            return;
        }

        // Pops the item edit screen to reveal the add-detail fragment beneath it, then stamps the
        // parked item with the chosen card's id. The add-detail fragment is assumed to be beneath,
        // because of the cast.
        popBackStack();
        VoucherItem item = getAddedVoucherItem();
        item.assetCardId = assetCardType.id;

        ((ConsumableVoucherAddDetailFragment) getCurrentFragment()).addVoucherItem(item);
    }

    public void onResponseSuccess(MovementDetailResponse response) {
        // No cards shows a not-found message. Exactly one card skips the multi-selection screen
        // and goes straight to showAssetList. Two or more let the user choose.
        if (response.items == null || response.items.size() == 0) {
            showMessage(getString(R.string.consumable_voucher_not_found_error_title), getString(R.string.consumable_voucher_not_matching_asset_card_error));
        } else if (response.items.size() == 1) {
            List<AssetCardType> types = new LinkedList<>();
            types.add(response.items.get(0));
            showAssetList(types);
        } else {
            ConsumableVoucherMultiSelectionFragment fragment = ConsumableVoucherMultiSelectionFragment.newInstance(response.items);
            showFragment(fragment);
        }
    }

    public void onResponseSuccess(FirmListResponse response) {
        // Opens the firm picker; the selection returns through onFirmSelected.
        showFragment(FirmSelectionFragment.newInstance(response.firms));
    }

    public void onResponseSuccess(com.lanvolia.handheld.inventory2.ItemListResponse response) {
        // Opens the source location picker; the selection returns through
        // onSourceLocationSelected.
        showFragment(SourceLocationFragment.newInstance(response.items));
    }

    /**
     * Both casts target the same current fragment, so it must implement FixedAssetListener and
     * TargetLocationListener. The fixed asset is reported before the location item.
     */
    public void onResponseSuccess(ItemByIdResponse response) {
        ((FixedAssetListener) getCurrentFragment()).onFixedAssetSelected(getSelectedFixedAsset());
        ((TargetLocationListener) getCurrentFragment()).onTargetLocationSelected(response.location);
    }

    public void onResponseSuccess(ItemSearchResponse response) {
        // Opens the target location picker; the selection returns through
        // onTargetLocationSelected.
        showFragment(TargetLocationFragment.newInstance(response.items));
    }

    public void onResponseSuccess(StockResponse response) {
        // The field entry screen is skipped only when there are no field definitions and
        // isFirmCodeSelected is not 1. For example, zero definitions with isFirmCodeSelected 1
        // still opens the edit screen with an empty list so a firm can be chosen.
        if ((response.customFieldDefinitions == null || response.customFieldDefinitions.size() <= 0)&& getSelectedVoucherDefinition().isFirmCodeSelected != 1) {
            showEntries(new LinkedList<CustomFieldValue>(), null);
        } else {
            List<CustomFieldValue> customFieldValues = new LinkedList<>();
            if (response.customFieldDefinitions != null) {
                for (CustomFieldDefinition customFieldDefinition : response.customFieldDefinitions) {
                    // Each definition gets one blank value, which the edit screen fills in.
                    CustomFieldValue customFieldValue = new CustomFieldValue();
                    customFieldValue.definition = customFieldDefinition;
                    customFieldValues.add(customFieldValue);
                }
            }

            showFragment(ConsumableVoucherVoucherEditFragment.newInstance(customFieldValues, getSelectedVoucherDefinition()));
        }
    }

    public void onResponseSuccess(ItemSelectionResponse response) {
        // Three-way choice: none shows a not-found message, and a single definition is applied
        // directly through onDefinitionSelected. Several open a selection screen.
        if (response.items == null || response.items.size() == 0) {
            showMessage(getString(R.string.consumable_voucher_not_found_error_title), getString(R.string.consumable_voucher_not_matching_voucher_definition_error));
        } else if (response.items.size() == 1) {
            onDefinitionSelected(response.items.get(0));
        } else {
            VoucherMovementDefinitionSelectionFragment fragment = VoucherMovementDefinitionSelectionFragment.newInstance(response.items);
            showFragment(fragment);
        }
    }

    public void onResponseSuccess(ItemFilterResponse response) {
        // Same three-way choice as the asset path, here for definitions matched to a location
        // pair.
        if (response.items == null || response.items.size() == 0) {
            showMessage(getString(R.string.consumable_voucher_not_found_error_title), getString(R.string.consumable_voucher_not_matching_voucher_definition_error));
        } else if (response.items.size() == 1) {
            onDefinitionSelected(response.items.get(0));
        } else {
            VoucherMovementDefinitionSelectionFragment fragment = VoucherMovementDefinitionSelectionFragment.newInstance(response.items);
            showFragment(fragment);
        }
    }


    /**
     * Returns null when no card matches; onResponseSuccess(MovementListResponse) turns that into
     * an error.
     */
    private AssetCardType findConsumableAssetCard(List<AssetCardType> types) {
        for (AssetCardType type : types) {
            // 3901 is the system id of the consumable asset card type
            if (type.assetCardTypeSystemId == 3901) {
                return type;
            }
        }

        return null;
    }

    public void onResponseSuccess(CreateVoucherResponse response) {
        // Shows the new voucher number. Pressing OK opens the dashboard.
        showDialog(getString(R.string.consumable_voucher_uploaded), String.format(getString(R.string.consumable_voucher_uploaded_format), response.voucher.voucherNo), getString(R.string.app_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = DashboardActivity.createIntent(ConsumableVoucherActivity.this);
                startActivity(intent);
            }
        }, false);
    }

    public void onResponseSuccess(AssetByRfidResult response) {
        ItemByIdRequest request = new ItemByIdRequest(this);
        // The found asset is stored before its default location is fetched. This lets
        // onResponseSuccess(ItemByIdResponse) report it, exactly as after the asset picker.
        setSelectedFixedAsset(response.asset);
        request.locationId = response.asset.defaultLocationId;
        request.execute();
    }

    public void onResponseFailure(CreateVoucherRequest request, int code, String message) {
        // the server message carries escaped line breaks, quotes and backslashes
        String[] parts = message.split("u000a");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            builder.append(parts[i].replaceAll("\"","").replaceAll("\\\\",""));
            if (i != parts.length - 1) {
                builder.append("\n");
            }
        }
        showMessage(getString(R.string.app_error), builder.toString());
    }

    private void setAddedVoucherItem(VoucherItem voucherItem) {
        // Holds the item chosen in onItemSelected until the asset-card lookup completes and it is
        // added to the detail screen.
        getIntent().putExtra("key_added_voucher_item", voucherItem);
    }

    private VoucherItem getAddedVoucherItem() {
        return (VoucherItem) getIntent().getSerializableExtra("key_added_voucher_item");
    }
}
