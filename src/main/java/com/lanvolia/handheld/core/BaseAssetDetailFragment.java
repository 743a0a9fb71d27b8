/*
 * Base screen that shows one fixed asset's identity, last reading, active tag, assigned personnel
 * and condition, plus its thumbnail. A caller stores a FixedAsset and its AssetDetails in the
 * arguments bundle through setFixedAsset and setFixedAssetDetail. setupViews later reads both
 * back, fills the views the Butterknife binder assigned, and then loads the image. Subclasses
 * choose which cards appear by overriding showLastRead and showAssetInfo, and can react to
 * thumbnail taps in onAssetThumbnailPhotoClick.
 */
package com.lanvolia.handheld.core;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.codec.DateUtils;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.image.HandheldImageLoader;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.FixedAsset;

public abstract class BaseAssetDetailFragment<TController extends FullAppView> extends BordaFragment<TController> {

    @BindView(R.id.fragment_base_asset_detail_asset_rfid)
    protected BordaTextView textViewAssetRfid;

    @BindView(R.id.fragment_base_asset_detail_asset_qr)
    protected BordaTextView textViewAssetQr;


    @BindView(R.id.fragment_base_asset_detail_asset_name)
    protected BordaTextView textViewAssetName;

    @BindView(R.id.fragment_base_asset_detail_asset_brand_model)
    protected BordaTextView textViewAssetModel;

    @BindView(R.id.fragment_base_asset_detail_asset_default_location)
    protected BordaTextView textViewAssetDefaultLocation;

    @BindView(R.id.fragment_base_asset_detail_asset_serial)
    protected BordaTextView textViewAssetSerial;

    @BindView(R.id.fragment_base_asset_detail_asset_lh_serial)
    protected BordaTextView textViewAssetLHSerial;
    
    @BindView(R.id.fragment_base_asset_detail_mac_id)
    protected BordaTextView textViewAssetMacId;

    @BindView(R.id.fragment_base_asset_detail_asset_code)
    protected BordaTextView textViewAssetCode;

    @BindView(R.id.fragment_base_asset_last_read_card)
    protected CardView cardViewLastRead;

    @BindView(R.id.fragment_base_asset_detail_asset_last_read_date)
    protected BordaTextView textViewAssetLastReadingTime;
    
    @BindView(R.id.fragment_base_asset_detail_asset_last_read_location)
    protected BordaTextView textViewAssetLastReadingLocation;
    
    @BindView(R.id.fragment_base_asset_detail_asset_assigned_personnel)
    protected BordaTextView textViewAssignedPersonnel;

    @BindView(R.id.fragment_base_asset_detail_asset_image)
    protected ImageView imageViewAssetImage;

    @BindView(R.id.fragment_base_asset_detail_asset_condition)
    protected BordaTextView textViewAssetCondition;

    @BindView(R.id.fragment_base_asset_active_tag)
    protected CardView cardViewActiveTag;

    @BindView(R.id.fragment_base_asset_detail_asset_active_tag_device_id)
    protected BordaTextView textViewActiveTagDeviceId;

    @BindView(R.id.fragment_base_asset_detail_asset_info_card)
    protected CardView cardViewAssetInfo;
    
    /**
     * Writes into the existing arguments bundle, so setArguments must already have been called,
     * and this must run before setupViews reads the asset.
     */
    protected void setFixedAsset(FixedAsset fixedAsset) {
        getArguments().putSerializable("key_fixed_asset", fixedAsset);
    }

    protected void setFixedAssetDetail(AssetDetails assetDetail) {
        getArguments().putSerializable("key_fixed_asset_detail", assetDetail);
    }
    
    /**
     * Uses the stored asset's thumbnail URL, so setFixedAsset must have run first.
     */
    protected void loadAssetImage() {
        HandheldImageLoader.getInstance().display(getActivity(), getFixedAsset().getThumbnailUrl(), imageViewAssetImage);
    }

    protected FixedAsset getFixedAsset() {
        return (FixedAsset) getArguments().getSerializable("key_fixed_asset");
    }

    protected AssetDetails getFixedAssetDetail() {
        return (AssetDetails) getArguments().getSerializable("key_fixed_asset_detail");
    }

    /**
     * Empty by default; the binder calls it on every tap of the thumbnail image, so subclasses
     * override it to act on the tap.
     */
    @OnClick
    protected void onAssetThumbnailPhotoClick() {
    }

    /**
     * Hook for subclasses: returning false hides the whole last reading card in setupViews.
     */
    protected boolean showLastRead() {
        return true;
    }

    /**
     * Hook for subclasses: returning false hides the asset info card.
     */
    protected boolean showAssetInfo() {
        return true;
    }

    public void reloadAssetImage() {
        // The bitmap is cleared first so the old picture is not left on screen while reloadImage
        // fetches the new one.
        imageViewAssetImage.setImageBitmap(null);
        requestFocusOnChild(imageViewAssetImage);
        HandheldImageLoader.getInstance().reloadImage(getActivity(), getFixedAsset().getThumbnailUrl(), imageViewAssetImage);
    }

    @Override
    protected void setupViews() {

        //load views
        FixedAsset asset = getFixedAsset();
        AssetDetails details = getFixedAssetDetail();

        // Both the asset and its details must be present; if either is null, the first field
        // access below throws a NullPointerException.
        textViewAssetRfid.setText(asset.rfid);
        textViewAssetName.setText(asset.name);
        // Model comes before brand with one space between them; for example, model X20 and brand
        // Acme show as "X20 Acme".
        textViewAssetModel.setText(details.modelName + " " + details.brandName);
        textViewAssetDefaultLocation.setText(asset.locationName);
        // The QR text is derived from the RFID value and the user context's customer type rather
        // than from a separate field.
        textViewAssetQr.setText(ResourceResolver.resolve(asset.rfid, ContextRegistry.getInstance().getUserContext().getCustomerType()));

        // Each value passes through StringUtils.dashIfEmpty before it is placed into its format
        // string resource.
        textViewAssetSerial.setText(String.format(getString(R.string.inventory_asset_serial_format), StringUtils.dashIfEmpty(asset.serialNo)));
        textViewAssetLHSerial.setText(String.format(getString(R.string.inventory_asset_lh_serial_format), StringUtils.dashIfEmpty(asset.lhSerialNo)));
        textViewAssetMacId.setText(String.format(getString(R.string.asset_setup_asset_mac_id_format), StringUtils.dashIfEmpty(asset.macId)));
        textViewAssetCode.setText(String.format(getString(R.string.inventory_asset_code_format), StringUtils.dashIfEmpty(asset.code)));

        // When the card is shown, a missing lastReadTime swaps in the no-reading text and hides
        // the location line, since there is no reading location to report.
        if (!showLastRead()) {
            cardViewLastRead.setVisibility(View.GONE);
        } else {
            cardViewLastRead.setVisibility(View.VISIBLE);

            if (asset.lastReadTime != null) {
                textViewAssetLastReadingTime.setText(DateUtils.formatDate(asset.lastReadTime));
                textViewAssetLastReadingLocation.setVisibility(View.VISIBLE);
                textViewAssetLastReadingLocation.setText(details.lastLocationName);
            } else {
                textViewAssetLastReadingTime.setText(getString(R.string.inventory_asset_no_last_reading));
                textViewAssetLastReadingLocation.setVisibility(View.GONE);
            }
        }

        // The active tag card appears only when the asset has a non-empty device id.
        if (StringUtils.isEmpty(asset.deviceId)) {
            cardViewActiveTag.setVisibility(View.GONE);
        } else {
            cardViewActiveTag.setVisibility(View.VISIBLE);
            textViewActiveTagDeviceId.setText(String.format(getString(R.string.inventory_asset_active_tag_device_id_format), asset.deviceId));
        }

        // The personnel name comes from the details, not from the asset.
        textViewAssignedPersonnel.setText(String.format(getString(R.string.inventory_asset_assigned_personnel_format),
                StringUtils.dashIfEmpty(details.getAssignedPersonnelFullName())));

        textViewAssetCondition.setText(String.format(getString(R.string.inventory_asset_condition_format), StringUtils.dashIfEmpty(details.conditionName)));

        if (!showAssetInfo()) {
            cardViewAssetInfo.setVisibility(View.GONE);
        } else {
            cardViewAssetInfo.setVisibility(View.VISIBLE);
        }

        // Image loading runs last, after all text views are filled.
        loadAssetImage();
    }

    public void setAssetCondition(String condition) {
        // The line is forced visible before its text is set, so an updated condition shows even if
        // a subclass had hidden it; it uses the same format as setupViews.
        textViewAssetCondition.setVisibility(View.VISIBLE);
        textViewAssetCondition.setText(String.format(getString(R.string.inventory_asset_condition_format), StringUtils.dashIfEmpty(condition)));
    }
}
