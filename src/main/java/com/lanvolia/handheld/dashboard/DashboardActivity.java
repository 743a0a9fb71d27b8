/*
 * Hosts the dashboard: it shows the home fragment, serves that fragment's navigator calls, and
 * turns an RFID scan into an asset lookup. A scan starts in scanRfidTag and returns through
 * onActivityResult under request code 2001. There the first value is resolved and sent as an
 * AssetByRfidQuery. onResponseSuccess takes an AssetByRfidResult and opens the found asset for
 * viewing under request code 3001. On resume it may send a support report, and a back press on the
 * last back-stack entry asks before quitting.
 */
package com.lanvolia.handheld.dashboard;

import android.content.Context;
import android.content.Intent;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.barcode.BarcodeActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseDrawerActivity;
import com.lanvolia.handheld.model.DashboardItem;
import com.lanvolia.handheld.records.AssetByRfidQuery;
import com.lanvolia.handheld.records.AssetByRfidResult;

import java.util.List;

public class DashboardActivity extends BaseDrawerActivity implements DashboardNavigator {

    /**
     * Passes an empty message, which onDataReady treats as nothing to show.
     */
    public static Intent createIntent(Context context) {
        return createIntent(context, "");
    }

    public static Intent createIntent(Context context, String message) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.putExtra("key_message", message);
        return intent;
    }

    @Override
    public void openEntity(DashboardItem entity) {
        // Each item carries the activity class to open, so no per-item logic lives here.
        startActivity(new Intent(this, entity.targetActivityClass));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void onDataReady() {
        // The home fragment is put in place first, and the message is shown as info only when it
        // is not empty.
        String message = getIntent().getStringExtra("key_message");
        showFragment(DashboardHomeFragment.newInstance());
        if (!StringUtils.isEmpty(message)) {
            showInfo(message);
        }
    }

    @Override
    public void scanRfidTag() {
        // The request code 2001 must match the check in onActivityResult, or the scan result falls
        // through to the superclass.
        startActivityForResult(
                BarcodeActivity.createIntent(this,
                        new BarcodeActivity.BarcodeRequest(
                                R.drawable.img_tag_rfid_scan,
                                R.string.asset_scan_rfid_tag
                        )
                ),
                2001
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scan that ends with any result other than RESULT_OK is ignored. Every other request
        // code, including 3001 from the asset screen, goes to the superclass.
        if (requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                // Only the first value in the returned list is used.
                List<String> barcodeList = (List<String>) data.getSerializableExtra("key_barcode_list");
                // The raw value is resolved against the user's customer type. An empty result is
                // reported as unsupported, and no query is sent.
                String barcode = ResourceResolver.resolveAlternate(barcodeList.get(0), ContextRegistry.getInstance().getUserContext().getCustomerType());
                if (StringUtils.isEmpty(barcode)) {
                    showError(getString(R.string.asset_qr_not_supported));
                } else {
                    AssetByRfidQuery query = new AssetByRfidQuery(this);
                    query.rfid = barcode;
                    query.execute();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // With one back-stack entry or none, the home fragment is not popped and the user is asked
        // to confirm quitting instead.
        if (getBackStackCount() > 1) {
            super.onBackPressed();
        } else {
            confirmQuit(true);
        }
    }

    public void onResponseSuccess(AssetByRfidResult response) {
        // A null response and a response without an asset are both reported as not found.
        if (response == null || response.asset == null) {
            showError(getString(R.string.asset_search_not_found));
        } else {
            startActivityForResult(
                    AssetActivity.createIntent(
                            this,
                            response.asset,
                            AssetActivity.Operation.VIEW
                    ),
                    3001
            );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A support report goes out on resume once the last configuration is 6 or more hours old.
        if (ContextRegistry.getInstance().getApplicationContext().isStale()) {
            sendSupportReport(true);
        }
    }
}
