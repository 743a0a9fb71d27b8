/*
 * Drives the location screens: searching and selecting a location, reading a tag to merge with it,
 * and writing and committing a new tag. The current location, the writing flag and the last read
 * RFID are stored as intent extras so that later response handlers can read them back. Read flow:
 * tag read, then DetailRequest, then a merge or a confirmation, then ItemLookupRequest, then the
 * detail fragment shows the merge. Write flow: GenerateRfidRequest, then the write fragment, then
 * CommitRfidRequest on success or RollbackRfidRequest on failure. A successful commit continues
 * into the read flow's merge check.
 */
package com.lanvolia.handheld.location;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.barcode.BarcodeActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseDrawerActivity;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.emdk.analytics.AnalyticsReporter;
import com.lanvolia.handheld.emdk.analytics.event.ScreenEvent;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.RfidTag;
import com.lanvolia.handheld.request.lookup.CountRequest;
import com.lanvolia.handheld.request.lookup.CountResult;
import com.lanvolia.handheld.request.lookup.DetailRequest;
import com.lanvolia.handheld.request.lookup.DetailResult;
import com.lanvolia.handheld.request.lookup.ItemLookupRequest;
import com.lanvolia.handheld.request.lookup.ItemLookupResult;
import com.lanvolia.handheld.request.lookup.SearchRequest;
import com.lanvolia.handheld.request.lookup.SearchResult;
import com.lanvolia.handheld.rfid.service.CommitRfidRequest;
import com.lanvolia.handheld.rfid.service.CommitRfidResult;
import com.lanvolia.handheld.rfid.service.GenerateRfidRequest;
import com.lanvolia.handheld.rfid.service.GenerateRfidResult;
import com.lanvolia.handheld.rfid.service.RollbackRfidRequest;
import com.lanvolia.handheld.rfid.service.RollbackRfidResult;
import com.lanvolia.handheld.tag.TagActivity;

import java.util.List;

public class LocationActivity extends BaseDrawerActivity implements LocationTagActionPresenter, LocationListPresenter,
        LocationReadPresenter, LocationSearchPresenter, LocationWriteTagPresenter {

    private static final String KEY_LOCATION = "key_location";
    private static final String KEY_WRITING = "key_writing";
    private static final String KEY_RFID = "key_rfid";
    private static final int REQUEST_LOCATION_ON_TEST = 785;
    private static final int REQUEST_LOCATION_RFID = 896;

    /**
     * Set by onWriteFailed and cleared when a new tag is generated. While it is set, a rollback
     * result does not show the generic write error a second time.
     */
    private boolean writeErrorReported = false;

    public static Intent createIntent(Context context, Location location) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra(KEY_LOCATION, location);
        return intent;
    }

    private void setWriting(boolean writing) {
        getIntent().putExtra(KEY_WRITING, writing);
    }

    private void setLocation(Location location) {
        getIntent().putExtra(KEY_LOCATION, location);
    }

    private void setRfid(String rfid) {
        getIntent().putExtra(KEY_RFID, rfid);
    }

    private Location getLocation() {
        return (Location) getIntent().getSerializableExtra(KEY_LOCATION);
    }

    private boolean isWriting() {
        return getIntent().getBooleanExtra(KEY_WRITING, false);
    }

    private String getRfid() {
        return getIntent().getStringExtra(KEY_RFID);
    }

    /**
     * Called when the write fragment reports success; the written rfid is saved so that the
     * commit's success handler can start the merge check with it.
     */
    @Override
    public void onWriteSucceeded(int id, String rfid) {

        CommitRfidRequest request = new CommitRfidRequest(this);
        request.id = id;
        request.rfid = rfid;

        popBackStack();
        // Stored before the request is sent, because onResponseSuccess(CommitRfidResult) reads it
        // back through getRfid().
        setRfid(rfid);
        request.execute();
    }

    @Override
    public void onLocationSelected(Location location) {

        CountRequest request = new CountRequest(this);
        // The location is saved before the request is sent, because the CountResult handler builds
        // the detail fragment from getLocation().
        setLocation(location);
        request.locationId = location.id;
        request.execute();

    }

    @Override
    public void searchLocations(String query) {

        SearchRequest request = new SearchRequest(this);
        request.query = query;
        request.execute();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    /**
     * Leaving the write flow rolls back the reserved tag id and rfid.
     */
    @Override
    public void onWriteFlowStarted(int id, String rfid) {

        popBackStack();
        sendTagRequest(id, rfid);

    }

    @Override
    public void onTestTag(String rfid) {
        startActivityForResult(TagActivity.createIntent(this, 1, rfid), REQUEST_LOCATION_ON_TEST);
    }

    public void showConfirmDialog(String msg, final String mergeRfid) {
        showDialog(getString(R.string.app_warning), msg, getString(R.string.app_yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestMerge(mergeRfid);
            }
        }, getString(R.string.app_cancel));
    }

    @Override
    public void onWriteFailed(int id, String rfid) {
        writeErrorReported = true;
        sendTagRequest(id, rfid);
    }

    /**
     * The rfid is saved first in both branches: the write branch passes it into the write
     * fragment, and the read branch checks it against the location.
     */
    @Override
    public void onLocationTagRead(String rfid) {

        popBackStack();
        setRfid(rfid);
        if (isWriting()) {
            GenerateRfidRequest request = new GenerateRfidRequest(this);
            // The write branch asks the server for a new tag; its result opens the write fragment.
            request.dataType = 111;
            request.execute();
        } else {
            requestMergeTag(rfid);
        }

    }

    @Override
    protected boolean isDatabaseCheckRequired() {
        return true;
    }

    /**
     * Launched with a location for a result, the activity opens that location directly; otherwise
     * it sends a support report.
     */
    @Override
    protected void onDataReady() {
        if (wasStartedForResult()) {
            onLocationSelected(getLocation());
        } else {
            sendSupportReport(false);
        }
    }

    /**
     * Sends a RollbackRfidRequest despite its name; the result or failure ends in
     * onResponseSuccess(RollbackRfidResult).
     */
    public void sendTagRequest(int id, String rfid) {
        RollbackRfidRequest request = new RollbackRfidRequest(this);
        request.id = id;
        request.rfid = rfid;
        request.execute();
    }

    /**
     * Asks for the location's current tags so that onResponseSuccess(DetailResult) can detect an
     * existing merge before merging.
     */
    public void requestMergeTag(String mergeRfid) {
        DetailRequest request = new DetailRequest(this);
        request.id = getLocation().id;
        request.rfid = mergeRfid;
        request.execute();
    }

    @Override
    protected void onNoUpdate() {
        showFragment(LocationSearchFragment.newInstance());
    }

    /**
     * Builds the tag to merge from the current location's id and the rfid, with a human-readable
     * form resolved for the user's customer type.
     */
    public void requestMerge(String rfid) {
        ItemLookupRequest request = new ItemLookupRequest(this);
        request.item = new RfidTag();
        request.item.id = getLocation().id;
        request.item.rfid = rfid;
        request.item.humanReadableRfid = ResourceResolver.resolve(rfid, ContextRegistry.getInstance().getUserContext().getCustomerType());
        request.execute();
    }

    /**
     * The read-tag screen opens only after the device settings check succeeds; on failure nothing
     * is shown.
     */
    @Override
    protected void onDeviceSettingsResult(boolean success) {
        if (success) {
            showFragment(LocationReadTagFragment.newInstance(), true);
        }
    }

    @Override
    public void onDatabaseRequested() {
        openDatabase();
    }

    @Override
    public void readQrCode() {
        startActivityForResult(BarcodeActivity.createIntent(this, new BarcodeActivity.BarcodeRequest(R.drawable.img_tag_rfid_scan, R.string.location_read_location_tag_qr)), REQUEST_LOCATION_RFID);
    }

    /**
     * The writing flag chosen here decides which branch onLocationTagRead takes after the device
     * check.
     */
    @Override
    public void onWriteTagRequested() {
        setWriting(true);
        checkDeviceSettings();

    }

    @Override
    public void onReadTagRequested() {
        setWriting(false);
        checkDeviceSettings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the barcode request is handled here; a successful scan's first code is used as a
        // location search.
        if (requestCode == REQUEST_LOCATION_RFID) {
            if (resultCode == RESULT_OK) {
                List<String> items = (List<String>) data.getSerializableExtra("key_barcode_list");
                String barcode = items.get(0);
                searchLocations(barcode);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back on the write screen runs the fragment's write flow step instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        BordaFragment fragment = getCurrentFragment();
        if (fragment instanceof LocationWriteTagFragment) {
            ((LocationWriteTagFragment) fragment).startWriteFlow();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A commit that fails rolls back the same id and rfid.
     */
    public void onResponseFailure(CommitRfidRequest request, int errorCode, String errorMsg) {
        sendTagRequest(request.id, request.rfid);
    }

    /**
     * A failed rollback is handled as a successful one, so the user still gets the same error
     * report.
     */
    public void onResponseFailure(RollbackRfidRequest request, int errorCode, String errorMsg) {
        onResponseSuccess(new RollbackRfidResult());
    }

    /**
     * Final step of a merge. The success message appears only in write mode, and the detail
     * fragment already on screen shows the merged tag.
     */
    public void onResponseSuccess(ItemLookupResult result) {

        AnalyticsReporter.getInstance().logEvent(new ScreenEvent("Location"));

        if (isWriting()) {
            showMessage(getString(R.string.location_tag_write_merge), getString(R.string.location_write_success));
        }

        LocationDetailFragment fragment = findFragmentByClass(LocationDetailFragment.class);
        fragment.showMergeLocation(result.item);
    }

    public void onResponseSuccess(CountResult result) {
        showFragment(LocationDetailFragment.newInstance(getLocation(), result.item));
    }

    /**
     * match1 means a tag already has the location's id, and match2 means a tag already has this
     * rfid, ignoring case. Both set gives an error. One set asks for confirmation with the
     * matching message. Neither set merges at once. Example: tags [{id 5, rfid "A"}], id 5, rfid
     * "b" sets only match1 and asks for confirmation.
     */
    public void onResponseSuccess(DetailResult result) {

        boolean match1 = false;
        boolean match2 = false;

        for (RfidTag tag : result.tags) {
            if (tag.id == result.id) {
                match1 = true;
            }
            if (tag.rfid.equalsIgnoreCase(result.rfid)) {
                match2 = true;
            }
        }

        if (match1 && match2) {
            showError(getString(R.string.location_merge_already_merged));
        } else {

            int listId;
            if (match1) {
                listId = R.string.location_merge_already_merged_with_tag;
            } else if (match2) {
                listId = R.string.location_merge_already_merged_with_location;
            } else {
                requestMerge(result.rfid);
                return;
            }

            showConfirmDialog(getString(listId), result.rfid);

        }

    }

    /**
     * No hits shows an error, one hit selects that location at once, and more hits open a list to
     * choose from.
     */
    public void onResponseSuccess(SearchResult result) {
        if (result.hits != null && !result.hits.isEmpty()) {
            if (result.hits.size() == 1) {
                onLocationSelected(result.hits.get(0));
            } else {
                showFragment(LocationListFragment.newInstance(result.hits));
            }
        } else {
            showError(getString(R.string.location_search_not_found));
        }
    }

    /**
     * A committed tag goes through the same merge check as a read tag, using the rfid saved in
     * onWriteSucceeded.
     */
    public void onResponseSuccess(CommitRfidResult result) {
        requestMergeTag(getRfid());
    }

    public void onResponseSuccess(GenerateRfidResult result) {
        // An empty rfid means no tag was acquired and the write screen is not opened. Otherwise
        // the error flag is reset for the new attempt.
        if (StringUtils.isEmpty(result.rfid)) {
            showError(getString(R.string.location_tag_acquire_error));
        } else {
            writeErrorReported = false;
            showFragment(LocationWriteTagFragment.newInstance(getRfid(), result.id, result.rfid), true);
        }
    }

    public void onResponseSuccess(RollbackRfidResult result) {
        // Rollbacks caused by onWriteFailed skip this error; rollbacks reached from leaving the
        // write flow, or from a commit failure, show it.
        if (!writeErrorReported) {
            showError(getString(R.string.location_write_error));
        }
    }
}
