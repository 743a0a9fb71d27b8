/*
 * Binds the asset detail fragment's merge card, merge tag texts, photo card, load-photos button
 * and photo grid from the layout onto the fragment's fields, after the base binder has bound its
 * own shared views. The base bind hands back a holder, which is cast to AssetDetailBinderHolder;
 * createHolder is overridden to build that type. The load-photos button view is kept in that
 * holder, and its clicks are forwarded to the fragment's onLoadAssetPhotosButtonClick.
 */
package com.lanvolia.handheld.asset;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseAssetDetailFragment$$ViewBinder;

public class AssetDetailFragment$$ViewBinder<T extends AssetDetailFragment> extends BaseAssetDetailFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast needs the base bind to return the holder that createHolder made; any other
        // holder type would throw ClassCastException here.
        AssetDetailBinderHolder holder = (AssetDetailBinderHolder) super.bind(finder, target, source);

        target.cardViewMerge = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_detail_merge_card, "field 'cardViewMerge'"), R.id.fragment_asset_detail_merge_card, "field 'cardViewMerge'");
        target.textViewAssetMergeQr = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_detail_tag_merge_qr, "field 'textViewAssetMergeQr'"), R.id.fragment_asset_detail_tag_merge_qr, "field 'textViewAssetMergeQr'");
        target.textViewAssetMergeRfid = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_detail_tag_merge_rfid, "field 'textViewAssetMergeRfid'"), R.id.fragment_asset_detail_tag_merge_rfid, "field 'textViewAssetMergeRfid'");
        target.textViewLhSerialMerge = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_detail_lh_serial_no_merge, "field 'textViewLhSerialMerge'"), R.id.fragment_asset_detail_lh_serial_no_merge, "field 'textViewLhSerialMerge'");
        target.cardViewPhoto = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_detail_photo_card, "field 'cardViewPhoto'"), R.id.fragment_asset_detail_photo_card, "field 'cardViewPhoto'");
        // One lookup serves both the field and the click method, so the description names both,
        // and that is the text used if the view is missing from the layout.
        View v = finder.findRequiredView(source, R.id.fragment_asset_detail_load_photos_button, "field 'buttonShowPhotos' and method 'onLoadAssetPhotosButtonClick'");
        target.buttonShowPhotos = finder.castView(v, R.id.fragment_asset_detail_load_photos_button, "field 'buttonShowPhotos'");
        // The holder keeps the raw button view it wired, alongside the fields the base holder
        // tracks.
        holder.loadPhotosButton = v;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap starts one photo
        // load.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoadAssetPhotosButtonClick();
            }
        });
        target.recyclerViewPhoto = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_detail_photo_recycler_view, "field 'recyclerViewPhoto'"), R.id.fragment_asset_detail_photo_recycler_view, "field 'recyclerViewPhoto'");

        return holder;
    }

    @Override
    protected AssetDetailBinderHolder<T> createHolder(T target) {
        return new AssetDetailBinderHolder<>(target);
    }

    /**
     * Adds only the load-photos button reference to the base detail holder.
     */
    protected static class AssetDetailBinderHolder<T extends AssetDetailFragment> extends BaseAssetDetailFragment$$ViewBinder.AssetDetailHolder<T> {

        protected AssetDetailBinderHolder(T target) {
            super(target);
        }

        View loadPhotosButton;
    }

}
