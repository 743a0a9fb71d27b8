/*
 * Drives tagging one or more fixed assets with an RFID tag, optionally paired with an LH serial,
 * from the type choice through the barcode scan, the server checks and the submission. onDataReady
 * either shows the type selection fragment or goes straight to the RFID-only type. The chosen type
 * starts an asset type list task, whose result either opens the multiple-asset fragment or starts
 * a scan for the single asset. A scan result is validated and status-checked, conflicts are
 * confirmed by the user, and submitMerge sends the merge. The merge type, selected asset, RFID and
 * LH serial are kept as extras on the activity's own intent, so later callbacks can read them.
 */
package com.lanvolia.handheld.mergeTag;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvolia.core.codec.InvoiceValidator;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.assets.AssetLookupTask;
import com.lanvolia.handheld.assets.AssetResult;
import com.lanvolia.handheld.assets.AssetStatusResult;
import com.lanvolia.handheld.assets.AssetStatusTask;
import com.lanvolia.handheld.assets.AssetTypeListResult;
import com.lanvolia.handheld.assets.AssetTypeListTask;
import com.lanvolia.handheld.barcode.BarcodeActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseDrawerActivity;
import com.lanvolia.handheld.emdk.analytics.AnalyticsReporter;
import com.lanvolia.handheld.emdk.analytics.event.ScreenEvent;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.FixedAssetMerge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Implements both fragment callbacks, so the type selection fragment and the multiple-asset
 * fragment hand their user actions back to this screen.
 */
public class MergeTagActivity extends BaseDrawerActivity implements MergeTagAssetCallback,
                                                                    MergeTagTypeCallback
{
    /**
     * Customer types for which onDataReady offers the choice between the two merge types; every
     * other customer type goes straight to an RFID-only merge.
     */
    private static final HashSet<Integer> typesWithMergeOptions = new HashSet<>();

    static {
        typesWithMergeOptions.add(1);
        typesWithMergeOptions.add(13);
        typesWithMergeOptions.add(14);
        typesWithMergeOptions.add(32);
        typesWithMergeOptions.add(33);
        typesWithMergeOptions.add(49);
        typesWithMergeOptions.add(56);
    }

    /**
     * Wraps the id in a one-element list, so hasMultipleAssets is false and the scan starts
     * directly on the first asset of the type list response.
     */
    public static Intent createIntent(Context context, int assetId)
    {
        ArrayList<Integer> assetIdList = new ArrayList<>();
        assetIdList.add(assetId);
        return createIntent(context, assetIdList);
    }

    /**
     * The list must be Serializable at run time because of the cast; getAssetIdList reads it back
     * under the same key.
     */
    public static Intent createIntent(Context context, List<Integer> assetIdList)
    {
        Intent intent = new Intent(context, MergeTagActivity.class);
        intent.putExtra("key_asset_id_list", (Serializable) assetIdList);
        return intent;
    }

    /**
     * Stored on the intent because startBarcodeScan and onActivityResult read it later through
     * getMergeType.
     */
    private void setMergeType(int mergeType)
    {
        getIntent().putExtra("key_merge_type", mergeType);
    }

    /**
     * The merge type is set before the task runs, so the scan that follows the type list response
     * builds the right number of barcode requests; the task gets the full id list from the
     * launching intent.
     */
    private void startMerge(int mergeType)
    {
        AssetTypeListTask task = new AssetTypeListTask(this);

        setMergeType(mergeType);
        task.assetIds = getAssetIdList();
        task.execute();
    }

    private void setSelectedAsset(FixedAsset asset)
    {
        getIntent().putExtra("key_selected_asset", asset);
    }

    private void setSelectedRfid(String rfid)
    {
        getIntent().putExtra("key_selected_rfid", rfid);
    }

    /**
     * Requests are added in a fixed order, RFID first and, for merge type 20 only, LH second;
     * onActivityResult relies on that order by reading barcode 0 as the RFID and barcode 1 as the
     * LH serial. The asset is stored before launching so the result handler can read its id, and
     * 1001 is the request code onActivityResult matches.
     */
    private void startBarcodeScan(FixedAsset asset)
    {
        ArrayList<BarcodeActivity.BarcodeRequest> barcodeRequests = new ArrayList<>();
        barcodeRequests.add(new BarcodeActivity.BarcodeRequest(R.drawable.img_tag_rfid_scan,
                                                               R.string.merge_tag_scan_rfid_using_barcode_reader));

        if (getMergeType() == 20)
        {
            barcodeRequests.add(new BarcodeActivity.BarcodeRequest(R.drawable.img_tag_lh_scan,
                                                                   R.string.merge_tag_scan_lh_using_barcode_reader));
        }

        setSelectedAsset(asset);
        startActivityForResult(BarcodeActivity.createIntent(this, barcodeRequests), 1001);
    }

    private void setSelectedLhSerial(String lhSerial)
    {
        getIntent().putExtra("key_selected_lh_serial", lhSerial);
    }

    @SuppressWarnings("unchecked")
    private List<Integer> getAssetIdList()
    {
        return (List<Integer>) getIntent().getSerializableExtra("key_asset_id_list");
    }

    /**
     * True only with two or more ids; with exactly one id the activity finishes after a single
     * merge.
     */
    private boolean hasMultipleAssets()
    {
        return getAssetIdList().size() > 1;
    }

    // merge types: 10 = RFID only, 20 = RFID with LH serial
    private int getMergeType()
    {
        // Falls back to 10 when no type has been stored yet.
        return getIntent().getIntExtra("key_merge_type", 10);
    }

    private FixedAsset getSelectedAsset()
    {
        return (FixedAsset) getIntent().getSerializableExtra("key_selected_asset");
    }

    private String getSelectedRfid()
    {
        return getIntent().getStringExtra("key_selected_rfid");
    }

    private String getSelectedLhSerial()
    {
        return getIntent().getStringExtra("key_selected_lh_serial");
    }

    /**
     * The multiple-asset fragment calls this with the asset at the head of its list, and each pick
     * goes through the same scan, check and submit path as a single asset.
     */
    @Override
    public void onAssetSelected(FixedAsset asset)
    {
        startBarcodeScan(asset);
    }

    /**
     * The string passed in becomes the dialog body; Yes submits using the RFID and LH serial that
     * onActivityResult stored.
     */
    public void showConfirmMessage(String assetType)
    {
        showDialog(getString(R.string.app_warning),
                 assetType,
                 getString(R.string.app_yes),
                 new View.OnClickListener()
                 {
                     @Override
                     public void onClick(View view)
                     {
                         submitMerge(getSelectedRfid(), getSelectedLhSerial());
                     }
                 },
                 getString(R.string.app_cancel));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_merge_tag;
    }

    /**
     * Needs a selected asset to be stored, or selectedAsset is null and this throws. asset.code
     * carries the asset's code, and the readable form is resolved for the user's customer type.
     */
    public void submitMerge(String rfid, String lhSerial)
    {
        FixedAsset selectedAsset = getSelectedAsset();

        AssetLookupTask task = new AssetLookupTask(this);
        // Only id and code are copied from the selected asset into a fresh merge record before the
        // scanned values are added; for merge type 10 the LH serial is the empty string set in
        // onActivityResult.
        task.asset = new FixedAssetMerge();
        task.asset.id = selectedAsset.id;
        task.asset.code = selectedAsset.code;
        task.asset.rfid = rfid;
        task.asset.humanReadableRfid = ResourceResolver.resolve(rfid, ContextRegistry.getInstance().getUserContext().getCustomerType());
        task.asset.lhSerialNo = lhSerial;
        task.execute();
    }

    @Override
    protected void onDataReady()
    {
        // Runs once base data is ready: customer types in typesWithMergeOptions choose between the
        // two types, others start an RFID-only merge at once.
        if (typesWithMergeOptions.contains(ContextRegistry.getInstance().getUserContext().getCustomerType()))
        {
            showFragment(MergeTagTypeSelectionFragment.newInstance());
        }
        else
        {
            onRfidTypeSelected();
        }
    }

    @Override
    public void onRfidTypeSelected()
    {
        startMerge(10);
    }

    @Override
    public void onRfidWithLhTypeSelected()
    {
        startMerge(20);
    }

    @Override
    public void onCancelRequested()
    {
        // Reached when the multiple-asset fragment has merged its last asset, so the activity ends
        // with RESULT_OK rather than a cancel code.
        finishWithCode(RESULT_OK);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the scan started by startBarcodeScan is handled here; every other result goes to
        // the base class.
        if (requestCode == 1001 && resultCode == RESULT_OK)
        {
            // Barcode 0 is resolved to an RFID for the user's customer type, and an empty result
            // means the scan was not a valid RFID.
            List<String> barcodes = (List<String>) data.getSerializableExtra("key_barcode_list");
            String rfid = null;
            // Stays empty for merge type 10, and that empty string is what gets stored and
            // submitted.
            String lhSerial = "";

            // get rfid
            rfid = ResourceResolver.resolveAlternate(barcodes.get(0),
                                                                            ContextRegistry.getInstance().getUserContext().getCustomerType());

            // get LH serial when merging RFID with LH
            if (getMergeType() == 20)
            {
                // Index 1 exists for type 20 because startBarcodeScan asked for a second barcode
                // in that case.
                lhSerial = barcodes.get(1);
            }


            // validate RFID & LH
            String error = null;
            // Checks stop at the first failure: an empty RFID is reported before the LH serial is
            // looked at, and the LH check applies only to merge type 20.
            if (StringUtils.isEmpty(rfid))
            {
                error = getString(R.string.merge_tag_qr_is_not_valid_rfid);
            }
            else if ((getMergeType() == 20) && !InvoiceValidator.isValid(lhSerial, ContextRegistry.getInstance().getUserContext().getCustomerType()))
            {
                error = getString(R.string.asset_qr_not_lh_serial_no);
            }
            else
            {
                AssetStatusTask task = new AssetStatusTask(this);
                // RFID and LH serial are stored before the status check, because a later confirm
                // dialog submits from the stored values; the return skips showError, which runs
                // only when a check set an error.
                setSelectedRfid(rfid);
                setSelectedLhSerial(lhSerial);
                task.assetId = getSelectedAsset().id;
                task.rfid = rfid;
                task.execute();
                return;
            }


            // show error if any
            showError(error);
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed()
    {
        // While the multiple-asset fragment is showing, leaving asks for confirmation with the
        // count of assets still untagged, and Yes ends with code -100; any other fragment gets the
        // default back behaviour.
        if (getCurrentFragment() instanceof MergeTagMultipleAssetFragment)
        {
            showDialog(getString(R.string.app_warning),
                     String.format(getString(R.string.merge_tag_multiple_not_completed_format),
                                   ((MergeTagMultipleAssetFragment) getCurrentFragment()).getRemainingCount()),
                     getString(R.string.app_yes),
                     new View.OnClickListener()
                     {
                         @Override
                         public void onClick(View view)
                         {
                             finishWithCode(-100);
                         }
                     },
                     getString(R.string.app_cancel));
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * With one id the scan starts at once on the first returned asset; with several, the fragment
     * takes the whole returned list and works through it one asset at a time.
     */
    public void onResponseSuccess(AssetTypeListResult response)
    {
        if (hasMultipleAssets())
        {
            showFragment(MergeTagMultipleAssetFragment.newInstance(response.assets));
        }
        else
        {
            startBarcodeScan(response.assets.get(0));
        }
    }

    /**
     * Sets two flags over the matching records: the selected asset already holds a different tag,
     * or the scanned tag already sits on another asset, comparing RFIDs without case. Example:
     * asset 5 scanning "AB1" against records {5, "CD2"} and {7, "ab1"} sets both flags and is
     * refused; the first record alone would ask for confirmation, and no conflict submits at once.
     */
    public void onResponseSuccess(AssetStatusResult response)
    {
        int alreadyMergedPosition = 0;
        int alreadyMergedWithNew = 0;

        for (FixedAssetMerge asset : response.matchingAssets)
        {
            // check if asset is merged with tag
            if (asset.id == response.assetId && !asset.rfid.equalsIgnoreCase(response.rfid))
            {
                alreadyMergedPosition = 1;
            }


            // check if tag is merged with another asset
            if (asset.rfid.equalsIgnoreCase(response.rfid) &&
                    asset.id != response.assetId)
            {
                alreadyMergedWithNew = 1;
            }
        }


        // Both conflicts together are refused outright, while a single conflict only asks the
        // user, and Yes in that dialog submits anyway.
        if (alreadyMergedPosition != 0 && alreadyMergedWithNew != 0)
        {
            showError(getString(R.string.merge_tag_already_merged));
            return;
        }

        if (alreadyMergedPosition != 0)
        {
            showConfirmMessage(getString(R.string.merge_tag_already_merged_with_tag));
            return;
        }

        if (alreadyMergedWithNew != 0)
        {
            showConfirmMessage(getString(R.string.merge_tag_already_merged_with_asset));
            return;
        }

        submitMerge(getSelectedRfid(), getSelectedLhSerial());
    }

    /**
     * Logs a screen event, then either hands the merged asset to the multiple-asset fragment,
     * which moves on or ends the activity, or returns it to the caller under response_asset_merge
     * with RESULT_OK.
     */
    public void onResponseSuccess(AssetResult response)
    {
        AnalyticsReporter.getInstance().logEvent(new ScreenEvent("Asset"));

        if (hasMultipleAssets())
        {
            findFragmentByClass(MergeTagMultipleAssetFragment.class).onAssetMerged(response.asset);
        }
        else
        {
            Intent intent = new Intent();
            intent.putExtra("response_asset_merge", response.asset);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
