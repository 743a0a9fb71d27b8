/*
 * Shows one fixed asset with floating buttons that pass edit, add-photo, locate, merge, test-tag
 * and test-merge-tag actions to the controller, plus a merge card and a three-column photo grid.
 * All changing state is kept in the arguments Bundle: newInstance stores the merge item,
 * onItemSelected overwrites it, and showPhotos stores the photo list. addPhoto and removePhoto
 * edit that stored list and redraw the grid. setupViews hides testTagButton, locateButton and
 * testMergeTagButton, so createFloatingButtons must have run before it.
 */
package com.lanvolia.handheld.asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.selection.ItemSelectionListener;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseAssetDetailFragment;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.AttachedFile;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.FixedAssetMerge;
import com.lanvolia.handheld.ui.entity.FilePreviewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one fixed asset with an optional merge tag and a photo grid. The merge item and photo list
 * live in the Bundle from getArguments(), under "key_asset_merge" and "key_asset_photo_list", so setupViews
 * can restore both.
 */
public class AssetDetailFragment extends BaseAssetDetailFragment<AssetView> implements ItemSelectionListener {

    @BindView(R.id.fragment_asset_detail_merge_card)
    protected CardView cardViewMerge;

    @BindView(R.id.fragment_asset_detail_tag_merge_qr)
    protected BordaTextView textViewAssetMergeQr;

    @BindView(R.id.fragment_asset_detail_tag_merge_rfid)
    protected BordaTextView textViewAssetMergeRfid;

    @BindView(R.id.fragment_asset_detail_lh_serial_no_merge)
    protected BordaTextView textViewLhSerialMerge;

    @BindView(R.id.fragment_asset_detail_load_photos_button)
    protected BordaButton buttonShowPhotos;

    @BindView(R.id.fragment_asset_detail_photo_card)
    protected CardView cardViewPhoto;

    @BindView(R.id.fragment_asset_detail_photo_recycler_view)
    protected RecyclerView recyclerViewPhoto;

    /**
     * Set inside createFloatingButtons rather than by the view binder; setupViews hides it when
     * there is no merge item.
     */
    protected BordaFloatingActionButton testMergeTagButton;

    /**
     * Kept so setupViews can hide it when the asset has an empty rfid.
     */
    protected BordaFloatingActionButton testTagButton;

    /**
     * Hidden together with testTagButton when the asset has no rfid, because both act on that
     * rfid.
     */
    protected BordaFloatingActionButton locateButton;

    /**
     * Only the merge item goes into the Bundle, and it may be null. The photo list key stays
     * unset, so getPhotoList returns null until showPhotos stores a list. The asset and its
     * details are set on the fragment itself.
     */
    public static AssetDetailFragment newInstance(FixedAsset asset, AssetDetails assetDetails, FixedAssetMerge assetItem) {
        AssetDetailFragment f = new AssetDetailFragment();

        Bundle args = new Bundle();
        args.putSerializable("key_asset_merge", assetItem);
        f.setArguments(args);
        f.setFixedAsset(asset);
        f.setFixedAssetDetail(assetDetails);
        return f;
    }

    /**
     * Returns null both when no merge item was passed and when the key was stored as null.
     */
    private FixedAssetMerge getMergeAsset() {
        return (FixedAssetMerge) getArguments().getSerializable("key_asset_merge");
    }

    @SuppressWarnings("unchecked")
    private List<AttachedFile> getPhotoList() {
        return (List<AttachedFile>) getArguments().getSerializable("key_asset_photo_list");
    }

    /**
     * Builds six buttons in this order: edit, add photo, locate, add or change tag, test tag, test
     * merge tag. The click handlers read the asset or merge item when they run, so the
     * test-merge-tag button follows whatever onItemSelected stored last.
     */
    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {
        List<BordaFloatingActionButton> buttons = new ArrayList<>();
        buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_purple, R.drawable.ic_create_white_24dp, R.string.asset_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getController().editAsset(getFixedAsset());
            }
        }));
        buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_purple_light, R.drawable.ic_photo_camera_white_24dp, R.string.asset_add_photo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getController().takePhoto(getFixedAsset());
            }
        }));
        buttons.add(locateButton = BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_green, R.drawable.ic_navigation_white_24dp, R.string.asset_locate, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getController().showTagActions(getFixedAsset().rfid);
            }
        }));
        buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_yellow, R.drawable.ic_nfc_white_24dp, R.string.asset_add_change_tag, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getController().mergeAsset(getFixedAsset());
            }
        }));
        buttons.add(testTagButton = BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_blue, R.drawable.ic_speaker_phone_white_24dp, R.string.asset_test_tag, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getController().showTagDetails(getFixedAsset().rfid);
            }
        }));
        buttons.add(testMergeTagButton = BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_turquoise, R.drawable.ic_speaker_phone_white_24dp, R.string.asset_test_merge_tag, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getController().showTagDetails(getMergeAsset().rfid);
            }
        }));
        return buttons;
    }

    /**
     * Does nothing before a photo list has been stored. Otherwise it appends to the stored list
     * itself and rebuilds the grid. For example, 2 photos become 3, and a new adapter shows all 3.
     */
    public void addPhoto(AttachedFile photo) {
        List<AttachedFile> items = getPhotoList();
        if (items != null) {
            items.add(photo);
            showPhotos(items);
        }
    }

    @Override
    public void onItemSelected(FixedAssetMerge assetItem) {
        // Writing the item back makes getMergeAsset, the test-merge-tag button and a later
        // setupViews all use this selection.
        getArguments().putSerializable("key_asset_merge", assetItem);
        testMergeTagButton.showButtonInMenu(false);
        cardViewMerge.setVisibility(View.VISIBLE);
        textViewAssetMergeRfid.setText(assetItem.rfid);
        // The QR text is derived from the rfid by ResourceResolver, using the current user's
        // customer type, rather than copied from a field.
        textViewAssetMergeQr.setText(ResourceResolver.resolve(assetItem.rfid, ContextRegistry.getInstance().getUserContext().getCustomerType()));
        textViewLhSerialMerge.setText(StringUtils.dashIfEmpty(assetItem.lhSerialNo));
    }

    @Override
    protected void setupViews() {
        FixedAsset fixedAsset = getFixedAsset();
        FixedAssetMerge mergeItem = getMergeAsset();
        super.setupViews();
        // An asset with an empty rfid has nothing to locate or test, so both rfid buttons are
        // hidden.
        if (StringUtils.isEmpty(fixedAsset.rfid)) {
            testTagButton.setVisibility(View.GONE);
            locateButton.setVisibility(View.GONE);
        }
        // A stored merge item is replayed through onItemSelected, so the card is filled the same
        // way as for a fresh selection.
        if (mergeItem != null) {
            onItemSelected(mergeItem);
        } else {
            testMergeTagButton.setVisibility(View.GONE);
        }
        // When no list is stored yet, showPhotos does nothing, and the load-photos button stays
        // visible.
        showPhotos(getPhotoList());
    }

    /**
     * The view binder wires this to the load-photos button; it loads the asset's photos.
     */
    @OnClick
    protected void onLoadAssetPhotosButtonClick() {
        // The grid appears only once showPhotos receives a non-null list.
        getController().loadPhotos(getFixedAsset());
    }

    /**
     * Removal matches the photo with List.remove(Object), which uses equals. If nothing matches,
     * the list is unchanged but the grid is still rebuilt. It does nothing before a list is
     * stored.
     */
    public void removePhoto(AttachedFile photo) {
        List<AttachedFile> items = getPhotoList();
        if (items != null) {
            items.remove(photo);
            showPhotos(items);
        }
    }

    @Override
    protected boolean shouldUseController() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_detail;
    }

    @Override
    protected void onAssetThumbnailPhotoClick() {
        getController().showAssetPhotos(getFixedAsset());
    }

    /**
     * A null list leaves the screen unchanged. Otherwise the list is stored in the Bundle, which
     * needs it to be Serializable at runtime or the cast throws, and a fresh grid and adapter are
     * built on every call. With 3 columns, 7 photos fill rows of 3, 3 and 1.
     */
    public void showPhotos(List<AttachedFile> items) {
        if (items != null) {
            buttonShowPhotos.setVisibility(View.GONE);
            getArguments().putSerializable("key_asset_photo_list", (Serializable) items);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerViewPhoto.setLayoutManager(layoutManager);
            recyclerViewPhoto.setVisibility(View.VISIBLE);
            recyclerViewPhoto.setAdapter(new BaseListAdapter(items) {

                @Override
                protected int getItemLayoutId() {
                    return R.layout.layout_entity_file_preview;
                }

                @Override
                protected ItemViewHolder<AttachedFile> createViewHolder(View itemView, int viewType) {
                    return new FilePreviewHolder(AssetDetailFragment.this.getActivity(), itemView);
                }

                @Override
                protected void onItemClicked(Object itemClicked, View view, int position) {
                    // This runs on an ordinary item click despite the method's name, and passes
                    // the whole stored list with the position so the controller can open at that
                    // photo.
                    handleLongClick((AttachedFile) itemClicked, view, position);
                }

                protected void handleLongClick(AttachedFile attachedFile, View view, int position) {
                    getController().showPhotos(getFixedAsset(), getPhotoList(), position);
                }
            });
            requestFocusOnChild(cardViewPhoto);
        }
    }
}
