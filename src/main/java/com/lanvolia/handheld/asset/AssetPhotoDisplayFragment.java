/*
 * Shows one or more attached photo files in a swipeable pager with a circle page indicator, and
 * takes all of its setup from the fragment arguments. The factory methods pack the file list, the
 * starting index and a thumbnail flag into the arguments, and setupViews reads them back to fill
 * the pager. In thumbnail mode the indicator is hidden and no controller is used. Otherwise two
 * floating buttons act on whichever page is showing: one deletes that photo and the other makes it
 * the thumbnail.
 */
package com.lanvolia.handheld.asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.AttachedFile;
import com.lanvolia.handheld.model.FixedAssetItem;
import com.lanvolia.handheld.ui.adapters.FileAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetPhotoDisplayFragment extends BordaFragment<AssetItemView> {

    @BindView(R.id.fragment_asset_photo_display_pager)
    protected ViewPager viewPagerPhotos;

    @BindView(R.id.fragment_asset_photo_display_indicator)
    protected CirclePageIndicator pageIndicator;

    public static AssetPhotoDisplayFragment newInstance(final FixedAssetItem asset) {

        // Wraps the single asset as a one-item list, shown as a thumbnail starting at index 0;
        // adding it to the list compiles because a fixed asset item is an attached file.
        List<AttachedFile> photoFiles = new ArrayList<>();
        photoFiles.add(asset);

        return newInstance(photoFiles, 0, true);
    }

    public static AssetPhotoDisplayFragment newInstance(final List<AttachedFile> photoFiles, final int selectedPhotoIndex) {
        // Opens the full photo list at the given page outside thumbnail mode, so the controller is
        // used and the indicator is shown.
        return newInstance(photoFiles, selectedPhotoIndex, false);
    }

    public static AssetPhotoDisplayFragment newInstance(
            final List<AttachedFile> photoFiles,
            final int selectedPhotoIndex,
            final boolean thumbnail) {

        AssetPhotoDisplayFragment assetPhotoDisplayFragment = new AssetPhotoDisplayFragment();

        Bundle args = new Bundle();
        // The cast needs the list's runtime class to be Serializable, as ArrayList is; any other
        // list type throws ClassCastException here.
        args.putSerializable("key_photo_file_list", (Serializable) photoFiles);
        args.putInt("key_selected_photo_file_index", selectedPhotoIndex);
        args.putBoolean("key_is_thumbnail", thumbnail);
        assetPhotoDisplayFragment.setArguments(args);
        return assetPhotoDisplayFragment;
    }

    private List<AttachedFile> getPhotoFiles() {
        // Unchecked cast back to the list stored under the same key; arguments exist only when the
        // fragment was built through a factory method.
        return (List<AttachedFile>) getArguments().getSerializable("key_photo_file_list");
    }

    private int getSelectedPhotoIndex() {
        return getArguments().getInt("key_selected_photo_file_index", 0);
    }

    private AttachedFile getCurrentPhotoFile() {
        // The adapter was built from this same argument list, so the page at position N is list
        // entry N.
        return getPhotoFiles().get(viewPagerPhotos.getCurrentItem());
    }

    private boolean isThumbnail() {
        // Defaults to true when the key is missing, so a fragment without this argument behaves as
        // a thumbnail.
        return getArguments().getBoolean("key_is_thumbnail", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_photo_display;
    }

    @Override
    protected boolean shouldUseController() {
        return !isThumbnail();
    }

    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater layoutInflater) {

        List<BordaFloatingActionButton> floatingActionButtons = new ArrayList<>();

        floatingActionButtons.add(
                BordaFloatingActionButton.inflate(
                        getContext(),
                        layoutInflater,
                        R.layout.layout_borda_floating_action_button_yellow,
                        R.drawable.ic_remove_circle_outline_white_24dp,
                        R.string.asset_photo_delete,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Acts on the page visible at the moment of the click, not on the
                                // page the fragment opened on.
                                getController().deletePhoto(getCurrentPhotoFile());
                            }
                        }));

        floatingActionButtons.add(
                BordaFloatingActionButton.inflate(
                        getContext(),
                        layoutInflater,
                        R.layout.layout_borda_floating_action_button_blue,
                        R.drawable.ic_photo_camera_white_24dp,
                        R.string.asset_photo_set_thumbnail,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getController().setThumbnailPhoto(getCurrentPhotoFile());
                            }
                        }));

        return floatingActionButtons;
    }

    @Override
    protected void setupViews() {
        viewPagerPhotos.setAdapter(new FileAdapter(getActivity(), getPhotoFiles()));
        // The adapter is set first so the pager has pages to move to.
        viewPagerPhotos.setCurrentItem(getSelectedPhotoIndex());
        // Starts the indicator on the same index so the highlighted dot and the shown page agree
        // from the start.
        pageIndicator.setViewPager(viewPagerPhotos, getSelectedPhotoIndex());

        pageIndicator.setVisibility(isThumbnail() ? View.GONE : View.VISIBLE);
    }

}
