/*
 * Lists the selected assets in a recycler with a removable row holder, plus a summary line that
 * shows the count. Two floating buttons send either an upload-merge request or a merge of every
 * asset still listed to the controller. The Bundle list is the shared state: the summary count,
 * the merge button and row removal all read it through getAssets, so a removal reaches each of
 * them.
 */
package com.lanvolia.handheld.asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.ui.entity.FixedAssetRemovableHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a removable list of assets stored in the Bundle from getArguments() under "key_asset_list". Removals
 * edit that stored list in place.
 */
public class AssetListFragment extends BaseRecyclerFragment<FixedAsset, AssetSelectionView> {

    @BindView(R.id.fragment_asset_list_result_detail_text)
    protected BordaTextView textViewResultDetail;

    /**
     * Returns the list object stored in the Bundle, so changes made to it persist in the
     * arguments.
     */
    @SuppressWarnings("unchecked")
    private List<FixedAsset> getAssets() {
        return (List<FixedAsset>) getArguments().getSerializable("key_asset_list");
    }

    /**
     * Formats the current list size into the result string; with 4 assets the format receives 4.
     */
    private void updateResultText() {
        textViewResultDetail.setText(String.format(getString(R.string.asset_search_result_format), getAssets().size()));
    }

    public static AssetListFragment newInstance(List<FixedAsset> assets) {
        AssetListFragment assetListFragment = new AssetListFragment();

        Bundle args = new Bundle();
        // The cast requires the caller's list to be Serializable at runtime.
        args.putSerializable("key_asset_list", (Serializable) assets);
        assetListFragment.setArguments(args);
        return assetListFragment;
    }

    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {
        List<BordaFloatingActionButton> buttons = new ArrayList<>();
        buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_green, R.drawable.ic_done_white_24dp, R.string.asset_upload_merge, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getController().uploadMerge();
            }
        }));
        buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_yellow, R.drawable.ic_nfc_white_24dp, R.string.asset_merge_asset_multiple, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the stored list as it is now, after any removals.
                getController().mergeAssets(getAssets());
            }
        }));
        return buttons;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // The count is written only after the base setup has run.
        updateResultText();
    }

    @Override
    protected boolean shouldUseController() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_list;
    }

    @Override
    protected BaseListAdapter<FixedAsset> createAdapter() {
        // The adapter starts from the same Bundle list that the count and merge button read.
        return new BaseListAdapter(getAssets()) {

            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_fixed_asset_removable;
            }

            // Each removal updates the adapter by position and the stored list by item, so the
            // rows, the count and the merge action agree. With 3 assets, removing one shows a
            // count of 2; removing the last one closes the selection instead of updating the text.
            private FixedAssetRemovableHolder.OnRemoveListener removeListener = new FixedAssetRemovableHolder.OnRemoveListener() {
                @Override
                public void onRemove(FixedAsset item, int position) {
                    getAdapter().removeAt(position);
                    getAssets().remove(item);
                    if (getAssets().size() == 0) {
                        getController().closeSelection();
                    } else {
                        updateResultText();
                    }
                }
            };

            @Override
            protected ItemViewHolder<FixedAsset> createViewHolder(View itemView, int viewType) {
                return new FixedAssetRemovableHolder(itemView, removeListener);
            }

            @Override
            protected void onItemClicked(Object itemClicked, View view, int position) {
                // An ordinary click reports the asset to the controller as selected.
                handleLongClick((FixedAsset) itemClicked, view, position);
            }

            protected void handleLongClick(FixedAsset fixedAsset, View view, int position) {
                getController().onAssetSelected(fixedAsset);
            }
        };
    }
}
