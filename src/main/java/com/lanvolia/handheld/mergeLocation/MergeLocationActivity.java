/*
 * Runs the merge-location workflow: pick a location, list the assets merged to it, then add or
 * remove assets by barcode scan, RFID read or manual search. Each step starts a task, and the
 * onResponseSuccess overload for the matching result type picks up from there. The chain runs from
 * tag lookup to an attribute check, then a save, then an optional tag check. The current location
 * and the selected asset are kept as extras on the activity's own Intent, so later steps read them
 * back from there. Fragments reach this class through the MergeLocationView, MergeLocationTabView
 * and ItemListController interfaces.
 */
package com.lanvolia.handheld.mergeLocation;

import android.content.Intent;
import android.view.View;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.assets.AttributeRemoveResult;
import com.lanvolia.handheld.assets.AttributeRemoveTask;
import com.lanvolia.handheld.assets.AttributeResult;
import com.lanvolia.handheld.assets.AttributeSaveResult;
import com.lanvolia.handheld.assets.AttributeSaveTask;
import com.lanvolia.handheld.assets.AttributeTask;
import com.lanvolia.handheld.assets.CategoryListResult;
import com.lanvolia.handheld.assets.ItemDetailResult;
import com.lanvolia.handheld.assets.ItemDetailTask;
import com.lanvolia.handheld.assets.ItemIdsTask;
import com.lanvolia.handheld.assets.ItemListResult;
import com.lanvolia.handheld.assets.LocationListTask;
import com.lanvolia.handheld.records.AssetByRfidQuery;
import com.lanvolia.handheld.records.AssetByRfidResult;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.device.DeviceSettingsActivity;
import com.lanvolia.handheld.emdk.analytics.AnalyticsReporter;
import com.lanvolia.handheld.emdk.analytics.event.LocationMergeEvent;
import com.lanvolia.handheld.core.ItemListController;
import com.lanvolia.handheld.core.NamedView;
import com.lanvolia.handheld.core.ParallaxActivity;
import com.lanvolia.handheld.mergeTag.MergeTagActivity;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;

public class MergeLocationActivity extends ParallaxActivity implements ItemListController, MergeLocationView, MergeLocationTabView {

  @Override
  protected boolean isDatabaseCheckRequired() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_merge_location;
  }

  @Override
  protected void onBackFromFragment() {

  }

  @Override
  protected void onDataReady() {
    sendSupportReport(false);
  }

  @Override
  protected void onNoUpdate() {
    // With no pending update, the flow starts again from the location list.
    loadAssetList();
  }

  /**
   * Reloads the locations; used at start, on change-location and when backing out of the asset
   * list.
   */
  protected void loadAssetList() {
    new LocationListTask(this).execute();
  }

  @Override
  public void showItem(Location location) {
    ItemIdsTask task = new ItemIdsTask(this);
    // Stored before the task runs, because the ItemListResult handler and every later merge step
    // read the location back through getCurrentLocation().
    putCurrentLocation(location);
    task.locationId = location.id;
    task.execute();
  }

  @Override
  public void changeLocation() {
    // Changing location collapses the app bar and reloads the list instead of popping the back
    // stack.
    collapseAppBar();
    loadAssetList();
  }

  @Override
  public void onBackPressed() {
    // From the asset list, back returns to location selection by popping and reloading rather than
    // by default navigation.
    if (getCurrentFragment() instanceof MergeLocationAssetListFragment) {
      popBackStack();
      loadAssetList();
    } else {
      super.onBackPressed();

      // Checked after super.onBackPressed() so the app bar expands only when the back step lands
      // on the asset list.
      if (getCurrentFragment() instanceof MergeLocationAssetListFragment) {
        expandAppBar();
      }
    }
  }

  /**
   * Clears the stack to its root, then shows the summary tabs with the item count and the asset
   * list; e.g. 7 items gives a summary reading 7.
   */
  public void onResponseSuccess(ItemListResult result) {
    setTitle(getCurrentLocation().name);
    popToRootFragment();
    showSummary(result.items.size(), true);
    showFragment(MergeLocationAssetListFragment.newInstance(result.items));
  }

  /**
   * Always passes the stored location, so it needs showItem to have run first; backState is
   * forwarded as showFragment's second argument.
   */
  protected void showSummary(int count, boolean backState) {
    showFragment(MergeLocationTabFragment.newInstance(getCurrentLocation(), count), backState);
  }

  public void onResponseSuccess(CategoryListResult result) {
    collapseAppBar();
    showFragment(LocationSelectionFragment.replaceItems(result.locations), new NamedView[0]);
  }

  @Override
  public void openAssetDetail(FixedAsset fixedAsset) {
    // Request code 1002 has no case in onActivityResult here, so its result goes to the
    // superclass.
    startActivityForResult(AssetActivity.createIntent(this, fixedAsset, AssetActivity.Operation.VIEW), 1002);
  }

  @Override
  public void onAssetTagScanned(String tagId) {
    // Maps the raw scan using the user's customer type; an empty result is reported as an invalid
    // tag, and no lookup runs.
    tagId = ResourceResolver.resolveAlternate(tagId, ContextRegistry.getInstance().getUserContext().getCustomerType());

    if (StringUtils.isEmpty(tagId)) {
      showError(getString(R.string.merge_location_invalid_asset_tag));
    } else {
      lookupAssetByTag(tagId);
    }
  }

  @Override
  public void mergeAsset(FixedAsset fixedAsset) {
    // Sends only the removal; the list row is removed by the fragment's menu handler, and the
    // AttributeRemoveResult handler refreshes the count.
    AttributeRemoveTask task = new AttributeRemoveTask(this);
    task.assetId = fixedAsset.id;
    task.execute();
  }

  public void onResponseSuccess(AttributeRemoveResult result) {
    // The summary count becomes the adapter's remaining item count; nothing updates if no asset
    // list fragment is found.
    MergeLocationAssetListFragment fragment = findFragmentByClass(MergeLocationAssetListFragment.class);

    if (fragment != null) {
      showSummary(fragment.updateEmptyState(), false);
    }
  }

  @Override
  public void uploadMerge() {
    openDatabase();
  }

  @Override
  public void lookupAssetByTag(String tag) {
    // Shared by barcode scans and RFID reads; any open alert dialog is closed before the lookup
    // starts.
    AssetByRfidQuery task = new AssetByRfidQuery(this);
    task.rfid = tag;
    dismissAlertDialog();
    task.execute();
  }

  public void onResponseSuccess(AssetByRfidResult result) {
    // No asset for the tag: the OK listener does nothing further, and the second button opens the
    // manual search under request 1001.
    if (result.asset == null) {
      showDialog(getString(R.string.app_error), getString(R.string.merge_location_no_asset_found),
          getString(R.string.app_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
          }, getString(R.string.merge_location_search_asset_manually), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              searchAsset();
            }
          });
    } else {
      selectAsset(result.asset);
    }
  }

  @Override
  public void searchAsset() {
    startActivityForResult(AssetActivity.createSearchIntent(this), 1001);
  }

  /**
   * Stores the asset before the attribute request so confirmMerge can read it later, even when
   * called from a dialog button.
   */
  public void selectAsset(final FixedAsset fixedAsset) {
    AttributeTask task = new AttributeTask(this);
    putSelectedAsset(fixedAsset);
    task.assetId = fixedAsset.id;
    task.execute();
  }

  public void onResponseSuccess(AttributeResult result) {
    // An asset already attached to a different location id needs confirmation. With no attribute
    // or the same location, confirmMerge runs at once. Cancel has no listener, so confirmMerge is
    // not called.
    if (result.attribute != null && result.attribute.locationId != getCurrentLocation().id) {
      showDialog(getString(R.string.app_warning), getString(R.string.merge_location_asset_already_merged),
          getString(R.string.app_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              confirmMerge();
            }
          }, getString(R.string.app_cancel));
    } else {
      confirmMerge();
    }
  }

  @Override
  public void openReaderSettings() {
    // Request 3001 also falls through to the superclass in onActivityResult.
    startActivityForResult(DeviceSettingsActivity.newIntent(this), 3001);
  }

  @Override
  public void refresh() {
    openReaderSettings();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 1001:
        // Manual search result: only RESULT_OK with a non-null key_asset extra selects the asset;
        // a cancelled or empty result is ignored.
        if (resultCode == RESULT_OK) {
          final FixedAsset fixedAsset = (FixedAsset) data.getSerializableExtra("key_asset");

          if (fixedAsset != null) {
            postToMainThread(new Runnable() {
              @Override
              public void run() {
                selectAsset(fixedAsset);
              }
            });
          }
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  /**
   * Needs both a selected asset and a current location in the Intent extras; saves the asset
   * against that location.
   */
  public void confirmMerge() {
    AttributeSaveTask task = new AttributeSaveTask(this);
    task.assetId = getSelectedAsset().id;
    task.locationId = getCurrentLocation().id;
    task.execute();
  }

  public void onResponseSuccess(AttributeSaveResult result) {
    FixedAsset fixedAsset = getSelectedAsset();
    MergeLocationAssetListFragment fragment = findFragmentByClass(MergeLocationAssetListFragment.class);
    // Logs one LocationMergeEvent per successful save, even when the list fragment is not found.
    AnalyticsReporter.getInstance().logEvent(new LocationMergeEvent());

    if (fragment != null) {
      // Puts the saved asset at the top of the list, then reports the new item count to the
      // summary.
      fragment.addAsset(fixedAsset);
      showSummary(fragment.updateEmptyState(), false);
    }

    // Only an asset with an empty rfid triggers a detail fetch, whose handler may warn that no tag
    // is assigned.
    if (StringUtils.isEmpty(fixedAsset.rfid)) {
      ItemDetailTask task = new ItemDetailTask(this);
      task.itemId = fixedAsset.id;
      task.execute();
    }
  }

  public void onResponseSuccess(final ItemDetailResult result) {
    // A null merge value offers to open MergeTagActivity for the selected asset under request
    // 2001, which onActivityResult hands to the superclass.
    if (result.merge == null) {
      showDialog(getString(R.string.app_warning), getString(R.string.merge_location_no_tag_assigned_warning),
          getString(R.string.app_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              startActivityForResult(MergeTagActivity.createIntent(MergeLocationActivity.this, getSelectedAsset().id),
                  2001);
            }
          }, getString(R.string.app_cancel));
    }
  }

  /**
   * Intent extras hold this screen's location and asset state; the getters return null until the
   * matching put has run.
   */
  private void putCurrentLocation(Location location) {
    getIntent().putExtra("key_current_location", location);
  }

  private void putSelectedAsset(FixedAsset fixedAsset) {
    getIntent().putExtra("key_selected_fixed_asset", fixedAsset);
  }

  private Location getCurrentLocation() {
    return (Location) getIntent().getSerializableExtra("key_current_location");
  }

  private FixedAsset getSelectedAsset() {
    return (FixedAsset) getIntent().getSerializableExtra("key_selected_fixed_asset");
  }
}
