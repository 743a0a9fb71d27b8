/*
 * Shows progress while several assets are tagged in turn. The asset list, its original size and
 * the last merged record all live in the fragment arguments, and the head of the list is always
 * the next asset to tag. The button asks the host to merge that asset. The host then calls
 * onAssetMerged, which drops the head, records the merge, and either updates the screen or tells
 * the host to finish when nothing remains.
 */
package com.lanvolia.handheld.mergeTag;

import android.os.Bundle;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.FixedAssetMerge;

import java.io.Serializable;
import java.util.List;

public class MergeTagMultipleAssetFragment extends BordaFragment<MergeTagAssetCallback>
{
    @BindView(R.id.fragment_merge_tag_multiple_asset_next_asset_name_text) protected BordaTextView textViewNextAssetName;
    @BindView(R.id.fragment_merge_tag_multiple_asset_next_asset_location_text) protected BordaTextView textViewNextAssetLocation;
    @BindView(R.id.fragment_merge_tag_multiple_asset_next_asset_code_text) protected BordaTextView textViewNextAssetCode;
    @BindView(R.id.fragment_merge_tag_multiple_asset_last_merged_tag_text) protected BordaTextView textViewLastTag;
    @BindView(R.id.fragment_merge_tag_multiple_asset_summary_chart) protected CircleProgressView progressViewMergeSummary;

    @SuppressWarnings("unchecked")
    private List<FixedAsset> getAssetList()
    {
        return (List<FixedAsset>) getArguments().getSerializable("key_asset_list");
    }

    private FixedAsset getNextAsset()
    {
        return getAssetList().get(0);
    }

    /**
     * Captured in newInstance and never updated, so it stays the original total while the list
     * shrinks.
     */
    private int getAssetListSize()
    {
        return getArguments().getInt("key_asset_list_size");
    }

    /**
     * Example: a total of 4 with 3 still in the list gives 1 merged.
     */
    private int getMergedCount()
    {
        return getAssetListSize() - getRemainingCount();
    }

    private FixedAssetMerge getLastMerge()
    {
        return (FixedAssetMerge) getArguments().getSerializable("key_last_merge");
    }

    /**
     * An empty code shows as a dash inside the format string.
     */
    private void showNextAsset()
    {
        FixedAsset asset = getNextAsset();
        textViewNextAssetName.setText(asset.name);
        textViewNextAssetLocation.setText(asset.locationName);
        textViewNextAssetCode.setText(String.format(getString(R.string.merge_tag_asset_code_format),
                                                    StringUtils.dashIfEmpty(asset.code)));
    }

    /**
     * Stores both the list and its starting size; the list must be Serializable at run time for
     * the cast.
     */
    public static MergeTagMultipleAssetFragment newInstance(List<FixedAsset> list)
    {
        MergeTagMultipleAssetFragment f = new MergeTagMultipleAssetFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_asset_list", (Serializable) list);
        args.putInt("key_asset_list_size", list.size());
        f.setArguments(args);
        return f;
    }

    /**
     * Always offers the head of the list; the host does the scan and checks, then reports back
     * through onAssetMerged.
     */
    @OnClick
    protected void onMergeNextAssetButtonClick()
    {
        getController().onAssetSelected(getNextAsset());
    }

    private void setLastMerge(FixedAssetMerge assetRfid)
    {
        // Kept in the arguments so setupViews can show it again after the view is rebuilt.
        getArguments().putSerializable("key_last_merge", assetRfid);

        // set text
        textViewLastTag.setText(ResourceResolver.resolve(assetRfid.rfid,
                                                                        ContextRegistry.getInstance().getUserContext().getCustomerType()));

    }

    /**
     * The head is removed before the count is checked, so merging the last of 4 leaves 0 and ends
     * through onCancelRequested. That early return matters because showNextAsset would read the
     * head of an empty list.
     */
    public void onAssetMerged(FixedAssetMerge rfid)
    {
        // remove next asset from list
        getAssetList().remove(getNextAsset());

        // update fragment args
        setLastMerge(rfid);

        // if remaining is 0, end activity
        if (getRemainingCount() == 0)
        {
            getController().onCancelRequested();
            return;
        }

        // update progress
        progressViewMergeSummary.setValue(getMergedCount());

        // show next asset
        showNextAsset();
    }

    /**
     * Counts what is left in the arguments list, which onAssetMerged shrinks.
     */
    public int getRemainingCount()
    {
        return getAssetList().size();
    }

    /**
     * Rebuilds every view from the arguments alone, so a recreated view shows the same last tag,
     * progress and next asset; before any merge the last tag shows a dash.
     */
    @Override
    protected void setupViews()
    {
        FixedAssetMerge assetRfid = getLastMerge();
        if (assetRfid == null)
        {
            textViewLastTag.setText("-");
        }
        else
        {
            textViewLastTag.setText(ResourceResolver.resolve(assetRfid.rfid,
                                                                            ContextRegistry.getInstance().getUserContext().getCustomerType()));
        }

        // update progress
        progressViewMergeSummary.setMaxValue(getAssetListSize());
        progressViewMergeSummary.setValue(getMergedCount());
        progressViewMergeSummary.setUnit(String.format(getString(R.string.merge_tag_multiple_total_count_format),
                                                       getAssetListSize()));

        // show next asset
        showNextAsset();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_merge_tag_multiple_asset;
    }
}
