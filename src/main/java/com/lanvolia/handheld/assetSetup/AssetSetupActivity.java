/*
 * Runs the asset setup workflow: the user picks a setup type, then either a category and a
 * location or an asset found by search, and finally fills in and submits a checklist for that
 * asset. Each step sends a request built with this activity and continues in the matching
 * onResponseSuccess overload, which opens the next fragment. The chosen type, category, location,
 * asset and setup record are kept as extras on the activity's own intent, so each step reads what
 * earlier steps saved. Setup type 1 follows the category and location path; any other type starts
 * from an asset search and takes the location from the asset.
 */
package com.lanvolia.handheld.assetSetup;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec.AsyncUtils.AsyncCallback;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.assets.CategoryListResult;
import com.lanvolia.handheld.assets.ItemListRequest;
import com.lanvolia.handheld.assets.ItemListResponse;
import com.lanvolia.handheld.assets.LocationListTask;
import com.lanvolia.handheld.api.checklist.StockHistoryRequest;
import com.lanvolia.handheld.api.checklist.StockHistoryResponse;
import com.lanvolia.handheld.api.checklist.StockItemRequest;
import com.lanvolia.handheld.api.checklist.StockItemResponse;
import com.lanvolia.handheld.api.checklist.StockListRequest;
import com.lanvolia.handheld.api.checklist.StockListResponse;
import com.lanvolia.handheld.api.checklist.StockSubmitRequest;
import com.lanvolia.handheld.api.checklist.StockSubmitResponse;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseDrawerActivity;
import com.lanvolia.handheld.core.NamedView;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.ChecklistWithResults;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.FixedAssetLocation;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.records.AssetByRfidQuery;
import com.lanvolia.handheld.records.AssetByRfidResult;

import java.util.List;

public class AssetSetupActivity extends BaseDrawerActivity implements
        CategorySelectionPresenter, AssetSetupChecklistPresenter,
        LocationSelectionPresenter, LocationSummaryPresenter,
        TypeSelectionPresenter {
    /**
     * These are the extra names under which the workflow state sits on the intent. The getters
     * return null, or 1 for the type, until the matching save has run, and each save overwrites
     * the earlier value under the same key.
     */
    private static final String KEY_SELECTED_ASSET = "key_selected_asset";
    private static final String KEY_SELECTED_LOCATION = "key_selected_location";
    private static final String KEY_SELECTED_CATEGORY = "key_selected_category";
    private static final String KEY_SELECTED_SETUP_TYPE = "key_selected_setup_type";
    private static final String KEY_SELECTED_ASSET_SETUP = "key_selected_asset_setup";
    /**
     * This request code marks the asset search result in onActivityResult; every other code is
     * passed to the superclass.
     */
    private static final int REQUEST_SELECT_ASSET = 2001;

    private void saveAssetSetup(final FixedAssetLocation assetSetup) {
        getIntent().putExtra(KEY_SELECTED_ASSET_SETUP, assetSetup);
    }

    private void saveSetupType(final int setupType) {
        getIntent().putExtra(KEY_SELECTED_SETUP_TYPE, setupType);
    }

    private void saveLocation(final Location location) {
        getIntent().putExtra(KEY_SELECTED_LOCATION, location);
    }

    private void saveAsset(final FixedAsset asset) {
        getIntent().putExtra(KEY_SELECTED_ASSET, asset);
    }

    private void saveCategory(final AssetCategory category) {
        getIntent().putExtra(KEY_SELECTED_CATEGORY, category);
    }

    /**
     * Defaults to 1 when no type was saved, so an unset type follows the category and location
     * path.
     */
    private int getSetupType() {
        return getIntent().getIntExtra(KEY_SELECTED_SETUP_TYPE, 1);
    }

    private AssetCategory getCategory() {
        return (AssetCategory) getIntent().getSerializableExtra(
                KEY_SELECTED_CATEGORY);
    }

    private Location getLocation() {
        return (Location) getIntent().getSerializableExtra(
                KEY_SELECTED_LOCATION);
    }

    private FixedAsset getAsset() {
        return (FixedAsset) getIntent().getSerializableExtra(
                KEY_SELECTED_ASSET);
    }

    private FixedAssetLocation getAssetSetup() {
        return (FixedAssetLocation) getIntent().getSerializableExtra(
                KEY_SELECTED_ASSET_SETUP);
    }

    @Override
    public void onSetupTypeSelected(final int setupType) {
        // The type is stored before branching because the StockItem, StockList and StockSubmit
        // responses all branch on it later.
        saveSetupType(setupType);
        if (setupType == 1) {
            showCategorySelection();
        } else {
            onSearchClicked();
        }
    }

    /**
     * Called with a picked location. If a checklist is showing after the pop, switching location
     * would reset its results, so the user confirms first. Otherwise the location is saved and its
     * history for the saved category is requested; the StockHistoryResponse overload handles the
     * answer.
     */
    @Override
    public void showItem(final Location location) {
        popBackStack();

        final Fragment fragment = getCurrentFragment();
        if (fragment instanceof AssetSetupChecklistFragment) {
            showDialog(getString(R.string.app_warning),
                    getString(R.string.asset_setup_checklist_will_reset),
                    getString(R.string.app_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            ((AssetSetupChecklistFragment) fragment)
                                    .resetChecklistForLocation(location);
                        }
                    }, getString(R.string.app_cancel));

        } else {
            final StockHistoryRequest request = new StockHistoryRequest(this);
            saveLocation((Location) location.copy());
            request.locationId = location.id;
            // Relies on a category having been saved earlier by onEntityClicked.
            request.categoryId = getCategory().id;
            request.execute();
        }
    }

    /**
     * This is the entry point for an asset picked from the search screen or found by RFID. It
     * saves the asset and requests the asset's setup record, which the StockItemResponse overload
     * handles.
     */
    public void selectAsset(final FixedAsset asset) {
        final StockItemRequest request = new StockItemRequest(this);
        // The asset is saved before the request because showAssetSetupForm and
        // showChecklistFragment read it back when the responses arrive.
        saveAsset(asset);
        request.assetId = asset.id;
        request.execute();
    }

    @Override
    public void saveChecklist(final FixedAsset asset, final Location location,
                              final List<ChecklistWithResults> checklist) {
        // Sends the filled checklist for the asset at the location; the StockSubmitResponse
        // overload decides where to go next.
        final StockSubmitRequest request = new StockSubmitRequest(this);
        request.assetId = asset.id;
        request.locationId = location.id;
        request.checklists = checklist;
        request.execute();
    }

    @Override
    public void onEntityClicked(final AssetCategory category) {
        // Saves a copy of the picked category.
        saveCategory((AssetCategory) category.copy());
        popBackStack();
        showLocationSelection();
    }

    /**
     * Takes the asset from the intent rather than from the response, so selectAsset must have run
     * first.
     */
    public void showChecklistFragment(final AssetDetails assetDetails,
                                      final Location location,
                                      final List<ChecklistWithResults> checklist) {
        showFragment(
                AssetSetupChecklistFragment.newInstance(getAsset(), assetDetails,
                        location, checklist), new NamedView[0]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_setup;
    }

    @Override
    protected boolean isDatabaseCheckRequired() {
        return true;
    }

    @Override
    protected void onDataReady() {
        // Starts the workflow with the setup type choice.
        showFragment(AssetSetupTypeSelectionFragment.newInstance(), new NamedView[0]);
    }

    public void showCategorySelection() {
        // The category list comes back in the ItemListResponse overload, which opens
        // CategorySelectionFragment.
        final ItemListRequest request = new ItemListRequest(this);
        request.execute();
    }

    /**
     * Replays showItem with the saved location; this runs after a submit on setup type 1.
     */
    public void reopenLocation() {
        showItem(getLocation());
    }

    public void showLocationSelection() {
        // The answer arrives in the CategoryListResult overload, which opens the location picker
        // with result.locations.
        final LocationListTask request = new LocationListTask(this);
        request.execute();
    }

    @Override
    public void onUploadClicked() {
        openDatabase();
    }

    @Override
    public void onSearchClicked() {
        startActivityForResult(AssetActivity.createSearchIntent(this),
                REQUEST_SELECT_ASSET);
    }

    @Override
    public void onChangeLocationClicked() {
        showLocationSelection();
    }

    /**
     * Requests the checklist entries for the saved asset, keyed by its id, category, brand and
     * model. The saved asset must be present, or reading its id fails.
     */
    public void showAssetSetupForm() {
        final FixedAsset asset = getAsset();
        final StockListRequest request = new StockListRequest(this);
        request.assetId = asset.id;
        request.categoryId = asset.categoryId;
        request.brandId = asset.brandId;
        request.modelId = asset.modelId;
        request.execute();
    }

    @Override
    public void onSetupLocationTouched() {
        showLocationSelection();
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        if (requestCode == REQUEST_SELECT_ASSET) {
            if (resultCode == RESULT_OK) {
                // The search screen returns the chosen asset under key_asset.
                selectAsset((FixedAsset) data
                        .getSerializableExtra("key_asset"));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onResponseSuccess(final CategoryListResult result) {
        final LocationSelectionFragment fragment = LocationSelectionFragment
                .newInstance(result.locations);
        showFragment(fragment, new NamedView[0]);
    }

    public void onResponseSuccess(final ItemListResponse result) {
        final CategorySelectionFragment fragment = CategorySelectionFragment
                .newInstance(result.items);
        showFragment(fragment, new NamedView[0]);
    }

    /**
     * Chooses the location the checklist is for. On type 1 it is the saved location. When that
     * differs from where the asset sits (its setup record's location, or its default location
     * without a record), the returned results are cleared before showing. On other types the
     * location is built from the setup record, or from the asset's default without one.
     */
    public void onResponseSuccess(final StockListResponse response) {
        final int setupType = getSetupType();
        final FixedAssetLocation assetSetup = getAssetSetup();
        final FixedAsset asset = getAsset();
        final Location location;

        if (setupType == 1) {
            location = getLocation();
            // && binds tighter than ||, so this is (record and different location) or (no record
            // and different default). With a record at location 5 and chosen location 7 the
            // results are reset; with no record, default 3 and chosen 3 they are kept.
            if (assetSetup != null && assetSetup.locationId != location.id
                    || assetSetup == null
                    && asset.defaultLocationId != location.id) {

                // compute resets each entry's results and returns that same list; deliver then
                // shows the checklist with it. The return that follows keeps the plain call at the
                // end from showing a second checklist.
                executeAsync(new AsyncCallback<StockListResponse, List<ChecklistWithResults>>() {
                    @Override
                    public List<ChecklistWithResults> compute(
                            final StockListResponse response) {
                        for (final ChecklistWithResults result : response.entries) {
                            result.resetResults();
                        }

                        return response.entries;
                    }

                    @Override
                    public void deliver(final StockListResponse response,
                                        final List<ChecklistWithResults> result) {
                        showChecklistFragment(response.assetDetails, location, result);
                    }
                }, response);

                return;
            }
        } else {
            location = new Location();
            if (assetSetup != null) {
                location.id = assetSetup.locationId;
                location.name = assetSetup.locationName;
            } else {
                location.id = asset.defaultLocationId;
                location.name = asset.locationName;
            }
        }

        showChecklistFragment(response.assetDetails, location, response.entries);
    }

    public void onResponseSuccess(final StockItemResponse response) {
        // A null assetSetup means the asset has no setup record yet.
        saveAssetSetup(response.assetSetup);

        // On type 1, an asset already set up at another location triggers a warning, and the form
        // opens only when the user confirms; otherwise the form is requested directly.
        if (getSetupType() == 1) {
            final Location location = getLocation();
            // Counts as the same location when there is no setup record or no saved location. For
            // example, a record at location 4 with saved location 9 gives false and shows the
            // warning.
            boolean isSameLocation = response.assetSetup == null || location == null
                    || response.assetSetup.locationId == location.id;

            if (!isSameLocation) {
                showDialog(getString(R.string.app_warning),
                        getString(R.string.asset_setup_asset_already_setup),
                        getString(R.string.app_yes), new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                showAssetSetupForm();
                            }
                        }, getString(R.string.app_cancel));

                return;
            }
        }

        showAssetSetupForm();
    }

    public void onResponseSuccess(final StockHistoryResponse response) {
        // Removes a summary that is already on top before the new one for the refreshed history is
        // shown.
        if (getCurrentFragment() instanceof LocationSummaryFragment) {
            popBackStack();
        }
        showFragment(LocationSummaryFragment.newInstance(response.history), new NamedView[0]);
    }

    public void onResponseSuccess(final StockSubmitResponse response) {
        showSnackbar(getString(R.string.asset_setup_checklist_saved), 0);
        // Type 1 goes back to the location by replaying showItem; other types pop back one step.
        if (getSetupType() == 1) {
            reopenLocation();
        } else {
            popBackStack();
        }
    }

    /**
     * This is the RFID lookup answer to onSearchQuery. A missing asset shows the not-found error;
     * otherwise the asset takes the same path as one picked from search.
     */
    public void onResponseSuccess(final AssetByRfidResult response) {
        if (response.asset == null) {
            showError(getString(R.string.asset_setup_asset_not_found));
        } else {
            selectAsset(response.asset);
        }
    }

    @Override
    public void onSearchQuery(String filter) {
        // Turns the entered text into a tag code through ResourceResolver.resolveAlternate, using
        // the customer type from the user context. An empty code gets the not-found error and
        // sends no request.
        final String code = ResourceResolver.resolveAlternate(filter, ContextRegistry.getInstance().getUserContext().getCustomerType());
        if(StringUtils.isEmpty(code)) {
            showError(getString(R.string.asset_setup_asset_not_found));
        } else {
            final AssetByRfidQuery request = new AssetByRfidQuery(this);
            request.rfid = code;
            request.execute();
        }
    }
}
