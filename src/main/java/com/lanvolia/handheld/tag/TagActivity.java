/*
 * Hosts the tag screens and handles their callbacks. Once device settings pass, it shows either
 * the locate fragment or the tag test fragment. During a test, each filter match becomes an
 * RfidRead, cached by RFID, with its asset or location looked up when the database is open; it is
 * counted and handed back to the test fragment. Tapping a read tag either focuses the filter on it
 * or opens its asset or location screen. A newly detected tag pauses listening while the user
 * confirms focusing on it.
 */
package com.lanvolia.handheld.tag;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseDrawerActivity;
import com.lanvolia.handheld.records.AssetByRfidQuery;
import com.lanvolia.handheld.records.AssetByRfidResult;
import com.lanvolia.handheld.records.LocationByRfidQuery;
import com.lanvolia.handheld.records.LocationByRfidResult;
import com.lanvolia.handheld.location.LocationActivity;
import com.lanvolia.handheld.model.RfidRead;
import com.lanvolia.handheld.ui.BordaInputSelectorDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class TagActivity extends BaseDrawerActivity implements TagNavigator, TagView {

    /**
     * Reads for the current run, keyed by RFID, so each tag is looked up once and its readCount
     * accumulates. onReadFinished replaces the map and onTagDetected empties it.
     */
    private HashMap<String, RfidRead> tagsByRfid = new HashMap<>();

    public static Intent createIntent(Context context, int operation, String optionalTag) {
        Intent intent = new Intent(context, TagActivity.class);
        intent.putExtra("key_operation", operation);
        // optionalTag may be null and is passed on as is to whichever fragment is shown.
        intent.putExtra("key_rfid", optionalTag);
        return intent;
    }

    private int getOperation() {
        // An intent without the operation extra gets 1, which shows the tag test fragment.
        return getIntent().getIntExtra("key_operation", 1);
    }

    @Override
    public void onReadFinished() {
        tagsByRfid = new HashMap<>();
    }

    @Override
    public void onTagClicked(final RfidRead tag) {
        // Does nothing when another screen started this one for a result.
        if (!wasStartedForResult()) {
            if (tag.isUnknown()) {
                // Unknown tags skip the dialog and only focus the filter.
                findFragmentByClass(TagTestFragment.class).applyFilter(tag.rfid);
            } else {
                ArrayList<Object> items = new ArrayList<>();
                items.add(getString(R.string.tag_focus_on_tag));
                items.add(getString(tag.isAsset() ? R.string.tag_view_asset : R.string.tag_view_location));

                showSelectionDialog(items, new BordaInputSelectorDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Object item, int which) {
                        // Index 0 is the focus item added first, and index 1 opens the asset or
                        // location screen.
                        if (which == 0) {
                            findFragmentByClass(TagTestFragment.class).applyFilter(tag.rfid);
                        } else {
                            startActivityForResult(tag.isAsset()
                                    ? AssetActivity.createIntent(TagActivity.this, tag.fixedAsset, AssetActivity.Operation.VIEW)
                                    : LocationActivity.createIntent(TagActivity.this, tag.location), 3001);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onFilterMatched(String rfid) {
        RfidRead tag = tagsByRfid.get(rfid);

        // This is the first match of this RFID since the cache was reset; later matches reuse the
        // entry.
        if (tag == null) {
            tag = new RfidRead();
            tag.rfid = rfid;

            // Look up the owning asset or location only when the database is usable
            if(ContextRegistry.getInstance().getDatabaseContext().isOpen()) {
                if (tag.isAsset()) {
                    AssetByRfidQuery query = new AssetByRfidQuery(this);
                    query.rfid = rfid;
                    tag.fixedAsset = ((AssetByRfidResult) query.getResponse()).asset;
                } else {
                    LocationByRfidQuery query = new LocationByRfidQuery(this);
                    query.rfid = rfid;
                    tag.location = ((LocationByRfidResult) query.getResponse()).location;
                }
            }

            // Stored even when the database was closed, so this RFID is not looked up again until
            // the cache is reset.
            tagsByRfid.put(rfid, tag);
        }

        // Counted on every match, the first included.
        tag.readCount++;

        findFragmentByClass(TagTestFragment.class).onTagRead(tag);
    }

    @Override
    public void onTagDetected(final String rfid) {
        final TagTestFragment fragment = (TagTestFragment) findFragmentByClass(TagTestFragment.class);

        // Because the cache is cleared and listening stops before the dialog, counting restarts
        // from scratch whichever button is chosen.
        tagsByRfid.clear();
        fragment.stopListening();

        // Yes focuses the filter on this RFID and then resumes listening. Cancel only resumes,
        // leaving the previous filter.
        showDialog(getString(R.string.tag_focus_confirmation), String.format(
                getString(R.string.tag_focus_confirmation_format),
                ResourceResolver.resolveOrSelf(rfid, ContextRegistry.getInstance().getUserContext().getCustomerType())),
                getString(R.string.app_yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment.applyFilter(rfid);
                        fragment.startListening();
                    }
                },
                getString(R.string.app_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment.startListening();
                    }
                },
                false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag;
    }

    @Override
    protected void onDataReady() {
        checkDeviceSettings();
    }

    @Override
    protected void onDeviceSettingsResult(boolean success) {
        // On failure, a caller waiting for a result gets a back press; otherwise the user is sent
        // to the dashboard.
        if (!success) {
            if (wasStartedForResult()) {
                onBackPressed();
            } else {
                openDashboard();
            }
        } else {
            // Operation 2 locates a single tag, anything else runs the tag test
            showFragment(getOperation() == 2
                            ? TagLocateFragment.newInstance(getIntent().getStringExtra("key_rfid"))
                            : TagTestFragment.newInstance(getIntent().getStringExtra("key_rfid"))
            );
        }
    }
}
