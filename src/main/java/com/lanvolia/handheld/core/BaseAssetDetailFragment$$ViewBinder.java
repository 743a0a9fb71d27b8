/*
 * Binds the asset detail views of a BaseAssetDetailFragment with Butterknife. bind looks up each
 * required view by id in the source, casts it to the field's type and writes it into the
 * fragment's protected fields. It also wires the thumbnail image to onAssetThumbnailPhotoClick. It
 * returns an AssetDetailHolder, which remembers the fragment and the clickable image view so that
 * unbind can later null every field and detach the listener. The binder sits in the fragment's
 * package so it can write those protected fields directly, and bind needs the fragment's layout to
 * exist.
 */
package com.lanvolia.handheld.core;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;

public class BaseAssetDetailFragment$$ViewBinder<T extends BaseAssetDetailFragment> implements ViewBinder<T> {
   /**
    * The holder is created first so the click view can be stored in it as soon as it is found;
    * createHolder is a protected hook a subclass binder may override to return its own holder
    * type.
    */
   public Unbinder bind(Finder finder, final T target, Object source) {
      BaseAssetDetailFragment$$ViewBinder.AssetDetailHolder<T> unbinder = this.createHolder(target);
      // findRequiredView throws an IllegalStateException naming the quoted field and method when
      // the id is absent, so every view listed here must exist in the fragment's layout.
      View view = (View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_image, "field 'imageViewAssetImage' and method 'onAssetThumbnailPhotoClick'");
      target.imageViewAssetImage = (ImageView)finder.castView(view, R.id.fragment_base_asset_detail_asset_image, "field 'imageViewAssetImage'");
      // Kept so that unbind can remove the click listener from this exact view.
      unbinder.rootView = view;
      // DebouncingOnClickListener drops clicks that arrive before it has been re-enabled after the
      // previous one, so a rapid double tap calls the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onAssetThumbnailPhotoClick();
         }
      });
      // Each remaining line repeats the same find, cast and assign pattern; castView throws an
      // IllegalStateException if the found view is not of the declared field type.
      target.textViewAssetRfid = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_rfid, "field 'textViewAssetRfid'"), R.id.fragment_base_asset_detail_asset_rfid, "field 'textViewAssetRfid'");
      target.textViewAssetQr = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_qr, "field 'textViewAssetQr'"), R.id.fragment_base_asset_detail_asset_qr, "field 'textViewAssetQr'");
      target.textViewAssetName = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_name, "field 'textViewAssetName'"), R.id.fragment_base_asset_detail_asset_name, "field 'textViewAssetName'");
      target.textViewAssetModel = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_brand_model, "field 'textViewAssetModel'"), R.id.fragment_base_asset_detail_asset_brand_model, "field 'textViewAssetModel'");
      target.textViewAssetDefaultLocation = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_default_location, "field 'textViewAssetDefaultLocation'"), R.id.fragment_base_asset_detail_asset_default_location, "field 'textViewAssetDefaultLocation'");
      target.textViewAssetSerial = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_serial, "field 'textViewAssetSerial'"), R.id.fragment_base_asset_detail_asset_serial, "field 'textViewAssetSerial'");
      target.textViewAssetLHSerial = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_lh_serial, "field 'textViewAssetLHSerial'"), R.id.fragment_base_asset_detail_asset_lh_serial, "field 'textViewAssetLHSerial'");
      target.textViewAssetMacId = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_mac_id, "field 'textViewAssetMacId'"), R.id.fragment_base_asset_detail_mac_id, "field 'textViewAssetMacId'");
      target.textViewAssetCode = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_code, "field 'textViewAssetCode'"), R.id.fragment_base_asset_detail_asset_code, "field 'textViewAssetCode'");
      // The three card views are bound so setupViews can hide or show whole groups: last reading,
      // active tag and asset info.
      target.cardViewLastRead = (CardView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_last_read_card, "field 'cardViewLastRead'"), R.id.fragment_base_asset_last_read_card, "field 'cardViewLastRead'");
      target.textViewAssetLastReadingTime = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_last_read_date, "field 'textViewAssetLastReadingTime'"), R.id.fragment_base_asset_detail_asset_last_read_date, "field 'textViewAssetLastReadingTime'");
      target.textViewAssetLastReadingLocation = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_last_read_location, "field 'textViewAssetLastReadingLocation'"), R.id.fragment_base_asset_detail_asset_last_read_location, "field 'textViewAssetLastReadingLocation'");
      target.textViewAssignedPersonnel = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_assigned_personnel, "field 'textViewAssignedPersonnel'"), R.id.fragment_base_asset_detail_asset_assigned_personnel, "field 'textViewAssignedPersonnel'");
      target.textViewAssetCondition = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_condition, "field 'textViewAssetCondition'"), R.id.fragment_base_asset_detail_asset_condition, "field 'textViewAssetCondition'");
      target.cardViewActiveTag = (CardView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_active_tag, "field 'cardViewActiveTag'"), R.id.fragment_base_asset_active_tag, "field 'cardViewActiveTag'");
      target.textViewActiveTagDeviceId = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_active_tag_device_id, "field 'textViewActiveTagDeviceId'"), R.id.fragment_base_asset_detail_asset_active_tag_device_id, "field 'textViewActiveTagDeviceId'");
      target.cardViewAssetInfo = (CardView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_asset_detail_asset_info_card, "field 'cardViewAssetInfo'"), R.id.fragment_base_asset_detail_asset_info_card, "field 'cardViewAssetInfo'");
      return unbinder;
   }

   protected BaseAssetDetailFragment$$ViewBinder.AssetDetailHolder<T> createHolder(T target) {
      return new BaseAssetDetailFragment$$ViewBinder.AssetDetailHolder(target);
   }

   /**
    * Per-binding state: the fragment whose fields were set and the image view carrying the click
    * listener; a null fragment marks the bindings as cleared.
    */
   public static class AssetDetailHolder<T extends BaseAssetDetailFragment> implements Unbinder {
      View rootView;
      private T fragment;

      protected AssetDetailHolder(T fragment) {
         this.fragment = fragment;
      }

      @Override
      public void unbind() {
         // A second unbind on the same holder throws, because the first call nulls the fragment
         // reference at its end.
         if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
         T fragment = this.fragment;
         // Fields are nulled so the fragment keeps no references to views of a torn-down layout;
         // this list must match the fields set in bind.
         fragment.imageViewAssetImage = null;
         fragment.textViewAssetRfid = null;
         fragment.textViewAssetQr = null;
         fragment.textViewAssetName = null;
         fragment.textViewAssetModel = null;
         fragment.textViewAssetDefaultLocation = null;
         fragment.textViewAssetSerial = null;
         fragment.textViewAssetLHSerial = null;
         fragment.textViewAssetMacId = null;
         fragment.textViewAssetCode = null;
         fragment.cardViewLastRead = null;
         fragment.textViewAssetLastReadingTime = null;
         fragment.textViewAssetLastReadingLocation = null;
         fragment.textViewAssignedPersonnel = null;
         fragment.textViewAssetCondition = null;
         fragment.cardViewActiveTag = null;
         fragment.textViewActiveTagDeviceId = null;
         fragment.cardViewAssetInfo = null;

         // The listener is removed before the view reference is dropped, otherwise the anonymous
         // listener would keep the fragment reachable from the view.
         rootView.setOnClickListener(null);
         rootView = null;

         this.fragment = null;
      }
   }
}
