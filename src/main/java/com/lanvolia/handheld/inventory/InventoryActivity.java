/*
 * Drives an inventory count from assignment choice through counting to finishing. onDataReady asks
 * for the user's count assignments, and the chosen assignment, location and counting filter (an
 * ItemManager) are all kept in the shared CountingContext rather than in fields, so every step
 * reads them back from there. Each query is built with this activity as its receiver, and its
 * result arrives at the matching onResponseSuccess overload, which shows the next fragment or
 * sends the next query. Reads passed to recordCount are buffered in pendingCounts under the
 * activity's monitor until savePendingCounts sends them as one batch. The activity also answers
 * the ItemRepository calls, either with synchronous queries or with new unsaved objects.
 */
package com.lanvolia.handheld.inventory;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.codec.AsyncUtils;
import com.lanvolia.core.codec.ListUtils;
import com.lanvolia.core.wakelock.LockUtil;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.assets.AssetRecordUpdateResult;
import com.lanvolia.handheld.assets.AssetRecordUpdateTask;
import com.lanvolia.handheld.records.SaveCountEntriesQuery;
import com.lanvolia.handheld.records.DeleteCountEntryQuery;
import com.lanvolia.handheld.records.SaveCountEntryQuery;
import com.lanvolia.handheld.records.CompleteAssignmentQuery;
import com.lanvolia.handheld.records.CompleteAssignmentResult;
import com.lanvolia.handheld.records.SaveCountEntriesResult;
import com.lanvolia.handheld.records.AssetCountDetailQuery;
import com.lanvolia.handheld.records.AssetCountDetailResult;
import com.lanvolia.handheld.records.AssetByRfidQuery;
import com.lanvolia.handheld.records.AssetByRfidResult;
import com.lanvolia.handheld.records.CountAssetsQuery;
import com.lanvolia.handheld.records.CountAssetsResult;
import com.lanvolia.handheld.records.CountAssignmentsQuery;
import com.lanvolia.handheld.records.CountAssignmentsResult;
import com.lanvolia.handheld.records.AssetRolesQuery;
import com.lanvolia.handheld.records.AssetRolesResult;
import com.lanvolia.handheld.records.ParametersByGroupQuery;
import com.lanvolia.handheld.records.ParametersByGroupResult;
import com.lanvolia.handheld.records.CountReadsQuery;
import com.lanvolia.handheld.records.CountReadsResult;
import com.lanvolia.handheld.records.UpdateCountResultQuery;
import com.lanvolia.handheld.records.UpdateCountResultResult;
import com.lanvolia.handheld.records.LocationByCodeQuery;
import com.lanvolia.handheld.records.LocationByCodeResult;
import com.lanvolia.handheld.records.ItemsRequest;
import com.lanvolia.handheld.records.ItemsResult;
import com.lanvolia.handheld.records.RecordsResponse;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.contexts.CountingContext;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.core.BaseActivity;
import com.lanvolia.handheld.core.NamedView;
import com.lanvolia.handheld.core.ParallaxActivity;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.device.DeviceSettingsActivity;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.model.AssetSelection;
import com.lanvolia.handheld.model.Count;
import com.lanvolia.handheld.model.CountEntry;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.Parameter;
import com.lanvolia.handheld.model.RfidRead;
import com.lanvolia.handheld.model.Role;
import com.lanvolia.handheld.emdk.analytics.AnalyticsReporter;
import com.lanvolia.handheld.emdk.analytics.event.CountingEvent;
import com.lanvolia.handheld.device2.DeviceListener;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.emdk.inventory.Item;
import com.lanvolia.handheld.emdk.inventory.ItemHolder;
import com.lanvolia.handheld.emdk.inventory.ItemManager;
import com.lanvolia.handheld.emdk.inventory.ItemRepository;
import com.lanvolia.handheld.emdk.inventory.ItemState;
import com.lanvolia.handheld.tag.TagActivity;
import com.lanvolia.handheld.ui.BordaParameterSelectorDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an inventory count: assignment selection, counting per location and asset details
 */
public class InventoryActivity extends ParallaxActivity implements ItemRepository, AssetStatusListener,
   InventorySearchView, InventoryDetailView, AssignmentSelectionListener, InventoryCountView, InventoryTabView {
   /**
    * Count entries waiting to be sent. Guarded by the activity's monitor, and replaced with a new
    * list by savePendingCounts each time it runs, so a batch already handed to a query is never
    * added to again.
    */
   private ArrayList<CountEntry> pendingCounts;
   /**
    * Registered in onResume and removed in onPause, so a reader disconnect only brings up the
    * reconnect snackbar while the activity is in the foreground.
    */
   private DeviceListener readerListener = new DeviceListener() {
      @Override
      public void onDeviceDisconnected(BluetoothDevice device) {
         showReaderNotConnected();
      }
   };

   /**
    * Read from the shared CountingContext on every call, so once setActiveSession installs a new
    * ItemManager, every later caller sees it.
    */
   private ItemManager getSession() {
      return ContextRegistry.getInstance().getCountingContext().getFilter();
   }

   @Override
   protected boolean isNavigationBackEnabled() {
      return true;
   }

   private void setActiveSession(ItemManager manager) {
      ContextRegistry.getInstance().getCountingContext().setFilter(manager);
   }

   private void setAppBarExpanded(boolean expanded) {
      applyInventoryState(expanded, true);
   }

   /**
    * The summary flag is passed to a new InventorySummaryTabFragment on each call, and animate
    * chooses whether that fragment change is animated.
    */
   private void applyInventoryState(boolean summary, boolean animate) {
      showFragment(InventorySummaryTabFragment.newInstance(summary), animate);
   }

   private Count getCurrentAssignment() {
      return ContextRegistry.getInstance().getCountingContext().getTarget();
   }

   /**
    * onEntitySelected checks this for null before selectCountList sets it, and uses the result to
    * choose which showFragment overload to call.
    */
   private Location getCurrentCountList() {
      return ContextRegistry.getInstance().getCountingContext().getSession();
   }

   /**
    * Called from onBackPressed when the pop lands on AssignmentDetailFragment, so the location
    * chosen earlier is dropped.
    */
   private void resetCountState() {
      ContextRegistry.getInstance().getCountingContext().clearSession();
   }

   /**
    * onShowAssetDetail parks the asset in the "key_asset" extra. Response handlers get only the
    * result, so they use this to find out which asset the request was for.
    */
   private FixedAsset getIntentAsset() {
      Intent intent = getIntent();
      return (FixedAsset)intent.getSerializableExtra("key_asset");
   }

   /**
    * Sends every item of the current filter along with the assignment and user. The ItemsResult
    * leads to beginCountSession. It is reached when no earlier reads exist, or when the user
    * chooses to restart and confirms the password.
    */
   private void startCounting() {
      ItemManager manager = getSession();
      ItemsRequest request = new ItemsRequest(this);
      request.count = getCurrentAssignment();
      request.userGuid = ContextRegistry.getInstance().getUserContext().getUserGuid();
      request.assets = manager.getAllItems();
      request.execute();
   }

   /**
    * Releases the CPU and screen locks taken in onNoUpdate. Then it tracks the per-assignment
    * flag, e.g. id 42 gives "CountAssignment_42", as an incomplete action until
    * onResponseSuccess(CompleteAssignmentResult) removes the same key.
    */
   private void beginCountSession() {
      LockUtil.releaseLocks(this);
      ContextRegistry.getInstance().getDatabaseContext().trackKey(String.format("CountAssignment_%d", getCurrentAssignment().id));
      ContextRegistry.getInstance().clearModules(this);
      hideProgress();
      // Puts the non-summary tab state back and sets the assignment name as the title before the
      // assignment detail screen is shown.
      onBackFromFragment();
      showFragment(AssignmentDetailFragment.newInstance());
   }

   /**
    * Confirming calls reset on the shared counting context before going to the dashboard.
    * Cancelling leaves the count as it was.
    */
   private void confirmAbortCount() {
      showDialog(getString(R.string.app_warning), getString(R.string.inventory_count_abort_confirmation),
         getString(R.string.app_yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ContextRegistry.getInstance().getCountingContext().reset();
               startActivity(DashboardActivity.createIntent(InventoryActivity.this));
            }
         }, getString(R.string.app_cancel));
   }

   private void selectCountList(Location location) {
      CountingContext context = ContextRegistry.getInstance().getCountingContext();
      // The location id is made the filter's current location before the location is stored as
      // the current count list.
      context.getFilter().setCurrentLocation(location.getNodeId());
      context.setSession(location);
   }

   private void setAssignment(Count assignment) {
      ContextRegistry.getInstance().getCountingContext().setTarget(assignment);
   }

   private void putIntentAsset(FixedAsset asset) {
      getIntent().putExtra("key_asset", asset);
   }

   /**
    * Uses getResponse instead of execute, so the lookup runs synchronously and the asset comes
    * back as the return value.
    */
   @Override
   public Item findItem(String label) {
      AssetByRfidQuery request = new AssetByRfidQuery(this);
      request.rfid = label;

      AssetByRfidResult result = (AssetByRfidResult) request.getResponse();
      return result.asset;
   }

   /**
    * Also synchronous. castList turns the query's role assignments into the repository's Role list
    * type.
    */
   @Override
   public List<com.lanvolia.handheld.emdk.inventory.Role> getRoles(int itemId) {
      AssetRolesQuery request = new AssetRolesQuery(this);
      request.fixedAssetId = itemId;

      AssetRolesResult result = (AssetRolesResult) request.getResponse();
      return ListUtils.castList(result.roleAssignments);
   }

   @Override
   public void onEntitySelected(Location location) {
      if (getCurrentCountList() != null){
         showFragment(InventoryCountTabFragment.newInstance());
      }
      else {
         showFragment(InventoryCountTabFragment.newInstance(), new NamedView[0]);
      }

      selectCountList(location);
      setTitle(location.name);
      applyInventoryState(true, true);
   }

   /**
    * The assignment is stored before sendSupportReport(false), and later steps such as onNoUpdate
    * read it back through getCurrentAssignment.
    */
   @Override
   public void onAssignmentSelected(Count assignment) {
      setAssignment(assignment);
      sendSupportReport(false);
   }

   @Override
   public void onShowAssetDetail(FixedAsset asset) {
      AssetCountDetailQuery request = new AssetCountDetailQuery(InventoryActivity.this);
      // Stored before the request starts, because onResponseSuccess(AssetCountDetailResult) reads it
      // back through getIntentAsset.
      putIntentAsset(asset);
      // The assignment id comes from the context's getCount. onShowAssetDetail uses the same value
      // in load and confirmFinishCount.
      request.assignmentId = ContextRegistry.getInstance().getCountingContext().getCount();
      request.assetId = asset.id;
      request.execute();
   }

   /**
    * Only AssetSelection holders are handled, and any other holder type changes nothing. A
    * selected holder is hidden and a count entry stamped now is saved. An unselected holder is
    * removed, and its stored entry for this assignment is deleted.
    */
   @Override
   public void onAssetIgnored(FixedAsset asset) {
      ItemManager manager = getSession();
      ItemHolder holder = manager.findEntry(asset.rfid);
      InventoryCountTabFragment fragment = findFragmentByClass(InventoryCountTabFragment.class);
      if (holder instanceof AssetSelection) {
         boolean selected = ((AssetSelection) holder).selected;
         if (selected) {
            SaveCountEntryQuery query = new SaveCountEntryQuery(this);
            manager.hideItem(asset.rfid);
            query.entry = CountEntry.createNow(ContextRegistry.getInstance().getCountingContext().getTarget(),
               ContextRegistry.getInstance().getUserContext().getUserGuid(), asset);
            query.execute(true);
         }
         else {
            DeleteCountEntryQuery query = new DeleteCountEntryQuery(this);
            manager.removeEntry(asset.rfid);
            query.assignmentId = getCurrentAssignment().id;
            query.assetId = asset.id;
            query.execute(true);
         }
         // The count tab is looked up before either branch runs, so the summary state is true only
         // if that tab was present when the call started.
         applyInventoryState(fragment != null, false);
      }
   }

   @Override
   public void onLocateAsset(FixedAsset asset) {
      // Request code 6001 keeps this tag search apart from 7001 (onLocateItem), 5001 (asset edit)
      // and 8001 (device settings).
      startActivityForResult(TagActivity.createIntent(this, 2, asset.rfid), 6001);
   }

   @Override
   public void onUpdatePhysicalCondition(FixedAsset asset) {
      ParametersByGroupQuery query = new ParametersByGroupQuery(InventoryActivity.this);
      // onResponseSuccess(ParametersByGroupResult) branches on this type, so the value must match the one
      // checked there.
      query.groupCode = 3022;
      query.execute();
   }

   @Override
   public void onAddNote(FixedAsset asset) {
      ParametersByGroupQuery query = new ParametersByGroupQuery(InventoryActivity.this);
      // Must match the type checked in onResponseSuccess(ParametersByGroupResult), which picks the note
      // dialog and save path from it.
      query.groupCode = 3201;
      query.execute();
   }

   @Override
   public void onEditAsset(FixedAsset asset) {
      startActivityForResult(AssetActivity.createIntent(this, asset, AssetActivity.Operation.EDIT), 5001);
   }

   /**
    * New holders start unselected and are named by their RFID. If one of these is ignored,
    * onAssetIgnored takes the delete path, not the save path.
    */
   @Override
   public ItemHolder createEntry(String rfid) {
      AssetSelection selection = new AssetSelection();
      selection.name = rfid;
      selection.selected = false;
      return selection;
   }

   /**
    * No lookup is done: the returned asset has only its RFID set.
    */
   @Override
   public Item loadItem(final String rfid) {
      FixedAsset asset = new FixedAsset();
      asset.rfid = rfid;
      return asset;
   }

   @Override
   public void onLocateItem(ItemHolder item) {
      startActivityForResult(
         TagActivity.createIntent(this, 2, item.getKey()), 7001);
   }

   /**
    * An open AssetListFragment is reused by swapping its list, not stacked again. The boolean
    * tells it whether the summary type is LOCATION.
    */
   @Override
   public void showAssets(List<FixedAsset> assets, InventorySummaryBaseView.SummaryType type) {
      AssetListFragment fragment = findFragmentByClass(AssetListFragment.class);
      if (fragment == null){
         showFragment(AssetListFragment.newInstance(assets, type == InventorySummaryBaseView.SummaryType.LOCATION), new NamedView[0]);
      }
      else{
         fragment.setAssets(assets, type == InventorySummaryBaseView.SummaryType.LOCATION);
      }
   }

   @Override
   public void recordCount(ItemHolder<FixedAsset> item) {
      final ItemState state = item.getItem().getState();
      // Entries with status 6 or 4 are skipped. Other entries are buffered and sent in one batch
      // by savePendingCounts.
      if (state.getStatus() != 6 && state.getStatus() != 4) {
         CountEntry entry = CountEntry.create(getCurrentAssignment(),
            ContextRegistry.getInstance().getUserContext().getUserGuid(), state.getLastLocation(),
            state.getTimestamp(), item.getItem());

         // Synchronized because savePendingCounts replaces the list under the same monitor.
         synchronized (this) {
            pendingCounts.add(entry);
            // Every buffered read redraws the summary tab without animation.
            applyInventoryState(true, false);
         }

         // Only reads that were buffered are marked as loaded in the filter. Skipped statuses are
         // left unmarked.
         getSession().markLoaded(item);
      }
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_inventory_v2;
   }

   @Override
   protected boolean isDatabaseCheckRequired() {
      return true;
   }

   /**
    * The user's level is sent as personnelId. The result shows AssignmentSelectionFragment through
    * onResponseSuccess(CountAssignmentsResult).
    */
   @Override
   protected void onDataReady() {
      CountAssignmentsQuery request = new CountAssignmentsQuery(this);
      request.personnelId = ContextRegistry.getInstance().getUserContext().getLevel();
      request.execute();
   }

   @Override
   protected void onNoUpdate() {
      Count count = getCurrentAssignment();

      CountAssetsQuery request = new CountAssetsQuery(this);
      // When the count covers all categories, a single placeholder category named by the "all"
      // string replaces both lists. For example, both assignments and unassignedAssignments become
      // the same one-element list.
      if (count.containsAllCategories){
         List<AssetCategory> assignments = new ArrayList<>();
         AssetCategory category = new AssetCategory();
         category.setNameSet(getString(R.string.inventory_category_all));
         assignments.add(category);
         count.assignments = assignments;
         count.unassignedAssignments = assignments;
      }

      // The roles list is replaced the same way, by one placeholder role.
      if (count.containsAllRoles){
         List<Role> roles = new ArrayList<>();
         Role role = new Role();
         role.roleName = getString(R.string.inventory_role_all);
         roles.add(role);
         count.includedRoles = roles;
      }

      // These locks are held while the count data loads and are released in beginCountSession, or
      // when the count has no assets.
      LockUtil.acquireLocks(this, LockUtil.CPU_FLAG | LockUtil.SCREEN_FLAG);
      request.count = count;
      request.execute();
   }

   /**
    * The LocationByCodeResult either shows an error for an unknown code or continues through
    * onEntitySelected.
    */
   @Override
   public void onCodeEntered(String code) {
      final LocationByCodeQuery request = new LocationByCodeQuery(this);
      request.code = code;
      request.execute();
   }

   @Override
   public void selectTab(String title) {
      setTitle(title);
   }

   @Override
   public void onBackPressed() {
      // With exactly one entry on the back stack and something other than assignment selection
      // showing, going back would leave the count, so the user is asked to abort instead. In every
      // other case the stack is popped.
      if (getBackStackCount() == 1 && !(getCurrentFragment() instanceof AssignmentSelectionFragment)){
         confirmAbortCount();
      }
      else{
         super.onBackPressed();
         // Landing back on the assignment detail screen means leaving the location, so the count
         // list state is cleared.
         if(getCurrentFragment() instanceof AssignmentDetailFragment){
            resetCountState();
         }
      }
   }

   @Override
   public void onSearchQuery(String query) {
      // The filter runs off the main thread over the items at the current location's node only.
      // deliver shows an error when nothing matches.
      executeAsync(new AsyncUtils.AsyncCallback<String, List<FixedAsset>>() {
         @Override
         public List<FixedAsset> compute(String request) {
            ArrayList<FixedAsset> result = new ArrayList<>();
            // getCurrentCountList must already be set here: the search is only meaningful after a
            // location has been chosen.
            List<FixedAsset> items = getSession().getItemsAt(getCurrentCountList().getNodeId());
            for(FixedAsset asset : items) {
               if (asset.matches(request)) {
                  result.add(asset);
               }
            }

            return result;
         }

         @Override
         public void deliver(String request, List<FixedAsset> result) {
            if (result == null || result.isEmpty()){
               showError(getString(R.string.inventory_no_asset_found));
            }
            else{
               showFragment(AssetListFragment.newInstance(result, false));
            }
         }
      }, query);
   }

   @Override
   protected void onBackFromFragment() {
      // Returns the tab to its non-summary state and sets the title to the current assignment's
      // name.
      setAppBarExpanded(false);
      setTitle(getCurrentAssignment().countName);
   }

   @Override
   public void refresh() {
      startActivityForResult(DeviceSettingsActivity.newIntent(this), 8001);
   }

   protected void showReaderNotConnected() {
      showSnackbarAction(getString(R.string.inventory_reader_connection_not_found), -2,
         getString(R.string.inventory_reader_connect), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               checkDeviceSettings();
            }
         });
   }

   /**
    * Asks for the reads already stored for this assignment. onResponseSuccess(CountReadsResult)
    * uses them to decide between continuing and restarting.
    */
   @Override
   public void load() {
      CountingContext context = ContextRegistry.getInstance().getCountingContext();
      CountReadsQuery request = new CountReadsQuery(this);
      request.assignmentId = context.getCount();
      request.execute();
   }

   @Override
   protected void onResume() {
      super.onResume();

      // The warning is shown on every resume while no reader is configured, not only when the
      // reader disconnects.
      if (!isDeviceConfigured()){
         showReaderNotConnected();
      }

      DeviceManager.getInstance().addListener(readerListener);
   }

   @Override
   protected void onPause() {
      // The listener is removed and the buffered reads are flushed before super.onPause, so counts
      // are sent each time the activity leaves the foreground.
      DeviceManager.getInstance().removeListener(readerListener);
      savePendingCounts();
      super.onPause();
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // The bundle is cleared after super has written to it, so nothing saved by the base class is
      // handed back if the activity is recreated.
      outState.clear();
   }

   @Override
   public void onRefresh() {
      collapseAppBar();
      hideKeyboard();
   }

   @Override
   public void showAssetSearch() {
      collapseAppBar();
      showFragment(InventoryAssetSearchFragment.newInstance(), new NamedView[0]);
   }

   @Override
   public void closeAssetList() {
      // The class is compared exactly, so a subclass of AssetListFragment on top is not popped.
      if (getCurrentFragment().getClass() == AssetListFragment.class){
         popBackStack();
      }
   }

   @Override
   public void showLocationSelection() {
      onBackFromFragment();
      collapseAppBar();
      // Popping to the root first means the location selection sits directly above the root
      // fragment, however deep the stack was.
      popToRootFragment();
      showFragment(InventoryLocationSelectionFragment.newInstance(), new NamedView[0]);
   }

   @Override
   public void confirmFinishCount() {
      showDialog(getString(R.string.app_warning), getString(R.string.inventory_count_finish_confirmation),
         getString(R.string.app_yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The CompleteAssignmentResult untracks the assignment flag and reopens the
               // database.
               CompleteAssignmentQuery request = new CompleteAssignmentQuery(InventoryActivity.this);
               request.countAssignmentId = ContextRegistry.getInstance().getCountingContext().getCount();
               request.execute();
            }
         }, getString(R.string.app_cancel));
   }

   @Override
   public void onLookupStarted() {
      savePendingCounts();
   }

   /**
    * The list object itself is handed to the query, and the field is then pointed at a new list.
    * The field is reassigned even when nothing was sent, so a null field becomes an empty list.
    */
   @Override
   public void savePendingCounts() {
      synchronized (this) {
         if (pendingCounts != null && pendingCounts.size() > 0){
            SaveCountEntriesQuery request = new SaveCountEntriesQuery(this);
            request.entries = pendingCounts;
            request.execute(true);
         }

         pendingCounts = new ArrayList<>();
      }
   }

   /**
    * Failures of every query type end here and change no state.
    */
   public void onResponseFailure(RecordsResponse request) { }

   public void onResponseSuccess(CountAssignmentsResult response) {
      showFragment(AssignmentSelectionFragment.newInstance(response.counts), new NamedView[0]);
   }

   /**
    * Pairs the details in the response with the asset that onShowAssetDetail parked in the intent.
    */
   public void onResponseSuccess(AssetCountDetailResult response) {
      collapseAppBar();
      showFragment(InventoryAssetDetailFragment.newInstance(getIntentAsset(), response.assetDetails,
         response.countEntry, response.countSummary), new NamedView[0]);
   }

   /**
    * Reached after the restart path in startCounting has sent the full item list.
    */
   public void onResponseSuccess(final ItemsResult response) {
      beginCountSession();
   }

   public void onResponseSuccess(LocationByCodeResult response) {
      if (response.location == null) {
         showError(getString(R.string.inventory_location_code_not_found));
      }
      else{
         onEntitySelected(response.location);
      }
   }

   /**
    * Reached after a batch save, including the one sent by the continue path in
    * onResponseSuccess(CountReadsResult). Both paths open the session the same way.
    */
   public void onResponseSuccess(final SaveCountEntriesResult response) {
      beginCountSession();
   }

   public void onResponseSuccess(final CompleteAssignmentResult response) {
      // The flag key matches the one tracked in beginCountSession, e.g. "CountAssignment_42".
      AnalyticsReporter.getInstance().logEvent(new CountingEvent());
      ContextRegistry.getInstance().getDatabaseContext().untrackKey(String.format("CountAssignment_%d", getCurrentAssignment().id));
      ContextRegistry.getInstance().clearModules(this);
      openDatabase();
   }

   /**
    * The detail fragment is looked up after the update, and it shows the condition that was saved.
    */
   public void onResponseSuccess(final AssetRecordUpdateResult response) {
      InventoryAssetDetailFragment fragment = findFragmentByClass(InventoryAssetDetailFragment.class);
      fragment.setAssetCondition(response.parameter.parameter);
   }

   public void onResponseSuccess(final CountAssetsResult response) {
      // With no assets to count, the CPU and screen locks taken in onNoUpdate are released here,
      // because beginCountSession will not run.
      if (response.assetSelections == null || response.assetSelections.size() == 0){
         LockUtil.releaseLocks(this);
         showError(getString(R.string.inventory_no_asset_found));
      }
      else {
         Count assign = getCurrentAssignment();
         // Each filter flag is the negation of its containsAll flag. For example, a count covering
         // all categories passes false for categories, together with its placeholder list.
         ItemManager session = new ItemManager(InventoryActivity.this,
            response.assetSelections, assign.includedLocations, !assign.containsAllCategories,
            assign.assignments, !assign.containsAllRoles, assign.includedRoles);
         setActiveSession(session);
         // Progress is shown before the new filter is initialized. beginCountSession hides it.
         showProgress();
         session.initialize();
      }
   }

   public void onResponseSuccess(UpdateCountResultResult response) {
      // The note was saved for the asset parked in the intent, so that asset is hidden from the
      // filter before its detail screen shows the note.
      FixedAsset asset = getIntentAsset();
      getSession().hideItem(asset.rfid);

      InventoryAssetDetailFragment fragment = findFragmentByClass(InventoryAssetDetailFragment.class);
      fragment.showNote(response.parameter.parameter);
   }

   public void onResponseSuccess(CountReadsResult response) {
      // Stored reads mean a count was already under way. The user can either replay those reads
      // into the filter or restart after confirming the password. With no stored reads, counting
      // starts directly.
      if (!response.rfidReads.isEmpty()){
         hideProgress();
         showDialog(getString(R.string.app_warning), getString(R.string.inventory_count_continue_or_resart),
            getString(R.string.inventory_count_continue), new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  showProgress();
                  AsyncUtils.AsyncCallback<List<RfidRead>, ArrayList<CountEntry>> callback = new AsyncUtils.AsyncCallback<List<RfidRead>, ArrayList<CountEntry>>() {
                     @Override
                     public ArrayList<CountEntry> compute(List<RfidRead> requests) {
                        ArrayList<CountEntry> entries = new ArrayList<>();
                        ItemManager session = getSession();
                        for (RfidRead read : requests) {
                           // Reads with result 5 are hidden. Any other read sets its location as
                           // the current one first, then acquires the tag at its original read time.
                           if (read.result == 5){
                              session.hideItem(read.rfid);
                           }
                           else{
                              session.setCurrentLocation(read.readLocationId);
                              session.acquireAt(read.rfid, read.readTime);
                           }
                        }

                        return entries;
                     }

                     @Override
                     public void deliver(List<RfidRead> requests, ArrayList<CountEntry> result) {
                        // The list returned by compute is sent as one batch, and its result leads
                        // to beginCountSession.
                        SaveCountEntriesQuery query = new SaveCountEntriesQuery(InventoryActivity.this);
                        query.entries = result;
                        query.execute();
                     }
                  };

                  AsyncUtils.executeAsync(callback, response.rfidReads);
               }
            }, getString(R.string.inventory_count_restart), new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  confirmPassword(new BaseActivity.PasswordConfirmedCallback() {
                     @Override
                     public void onConfirmed() {
                        showProgress();
                        startCounting();
                     }
                  });
               }
            });
      }
      else {
         startCounting();
      }
   }

   public void onResponseSuccess(final ParametersByGroupResult response) {
      final FixedAsset asset = getIntentAsset();
      // The group code is read back from the originating query on the response, so one handler
      // serves both 3201 and 3022. For any other code the dialog keeps its default title, and
      // choosing a value does nothing.
      final int type = ((ParametersByGroupQuery)response.request).groupCode;

      final BordaParameterSelectorDialog dialog = new BordaParameterSelectorDialog(this);
      String title;
      String label;

      if (type == 3201) {
         title = getString(R.string.inventory_asset_note_select);
         label = getString(R.string.inventory_asset_note);
         dialog.setTitleAndLabel(title, label);
      }
      else if (type == 3022){
         title = getString(R.string.inventory_asset_select_physical_condition);
         label = getString(R.string.inventory_asset_physical_condition);
         dialog.setTitleAndLabel(title, label);
      }

      dialog.setItems(response.parameters);
      dialog.setOnParameterSelectedListener(new BordaParameterSelectorDialog.OnParameterSelectedListener() {
         @Override
         public void onParameterSelected(Parameter value) {
            if (type == 3201) {
               // Save note
               Count assignment = getCurrentAssignment();

               final UpdateCountResultQuery updateRequest = new UpdateCountResultQuery(InventoryActivity.this);
               SaveCountEntriesQuery countEntriesQuery = new SaveCountEntriesQuery(InventoryActivity.this);
               CountEntry countEntry = CountEntry.createNow(assignment,
                  ContextRegistry.getInstance().getUserContext().getUserGuid(), getIntentAsset());
               countEntriesQuery.entries = new ArrayList<>();
               countEntriesQuery.entries.add(countEntry);
               countEntriesQuery.getResponse(); // saved here, before the update below, which a save on its own thread could overwrite

               updateRequest.countAssignmentId = assignment.id;
               updateRequest.fixedAssetId = asset.id;
               updateRequest.operation = 5;
               updateRequest.parameterId = value.parameterId;
               updateRequest.userGuid = ContextRegistry.getInstance().getUserContext().getUserGuid();

               updateRequest.execute();
            }
            else if (type == 3022) {
               // Save physical condition
               final AssetRecordUpdateTask updateRequest = new AssetRecordUpdateTask(InventoryActivity.this);
               updateRequest.assetId = asset.id;
               updateRequest.statusId = value.parameterId;
               updateRequest.execute();
            }
         }
      });
      dialog.show();
   }

   @Override
   public void refreshInventory() {
      // The count tab is looked up inside the runnable, 500 ms after the pop and the state change,
      // not at the time of the call.
      popBackStack();
      applyInventoryState(true, false);
      postToMainThreadDelayed(new Runnable() {
         @Override
         public void run() {
            InventoryCountTabFragment fragment = findFragmentByClass(InventoryCountTabFragment.class);
            fragment.refreshCounts();
         }
      }, 500);
   }
}
