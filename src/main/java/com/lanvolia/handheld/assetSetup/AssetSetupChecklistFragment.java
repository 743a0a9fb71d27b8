/*
 * Displays one fixed asset's details above a list of checklist entries and lets the user change
 * the setup location and save the results. newInstance packs the asset, its details, the setup
 * location and the checklist list into the fragment arguments, and every getter reads them back
 * from there, so the arguments bundle is where this data lives. setupViews fills the header views
 * and spinner from those arguments, createAdapter lists the stored checklist, and the spinner
 * touch and save button hand control to the presenter. resetChecklistForLocation clears every
 * entry's results, writes the list back into the arguments, redraws the list and selects the new
 * location.
 */
package com.lanvolia.handheld.assetSetup;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.codec.AsyncUtils;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.BordaSpinner;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.ChecklistWithResults;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.ui.entity.ChecklistAssetHolder;

import java.io.Serializable;
import java.util.List;

/**
 * The view fields below are filled by the matching view binder and cleared by its unbind, so they
 * are valid only while the view exists.
 */
public class AssetSetupChecklistFragment  extends BaseRecyclerFragment<ChecklistWithResults,AssetSetupChecklistPresenter> {
    @BindView(R.id.fragment_asset_setup_checklist_asset_qr)
    protected BordaTextView textViewAssetQr;

    @BindView(R.id.fragment_asset_setup_checklist_asset_rfid)
    protected BordaTextView textViewAssetRfid;

    @BindView(R.id.fragment_asset_setup_checklist_asset_name)
    protected BordaTextView textViewAssetName;

    @BindView(R.id.fragment_asset_setup_checklist_asset_brand_model)
    protected BordaTextView textViewAssetBrandModel;

    @BindView(R.id.fragment_asset_setup_checklist_asset_serial)
    protected BordaTextView textViewAssetSerial;

    @BindView(R.id.fragment_asset_setup_checklist_asset_lh_serial)
    protected BordaTextView textViewAssetLhSerial;

    @BindView(R.id.fragment_asset_setup_checklist_setup_location_spinner)
    protected BordaSpinner spinnerSetupLocation;

    @BindView(R.id.fragment_asset_setup_checklist_asset_code)
    protected BordaTextView textViewAssetCode;

    @BindView(R.id.fragment_asset_setup_checklist_asset_mac_id)
    protected BordaTextView textViewAssetMacId;


    private static final String KEY_ASSET = "key_asset";
    private static final String KEY_ASSET_DETAIL = "key_asset_detail";
    private static final String KEY_SETUP_LOCATION = "key_setup_location";
    private static final String KEY_CHECKLIST_ASSET_DATA_LIST = "key_checklist_asset_data_list";

    /**
     * Each list argument is cast to Serializable, so the call fails with a ClassCastException if
     * the list implementation is not serializable.
     */
    public static AssetSetupChecklistFragment newInstance(FixedAsset asset, AssetDetails assetDetails, Location location,
                                                          List<ChecklistWithResults> checklistAssetDataList ) {
        AssetSetupChecklistFragment checklistFragment = new AssetSetupChecklistFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_ASSET,asset);
        arguments.putSerializable(KEY_ASSET_DETAIL,assetDetails);
        arguments.putSerializable(KEY_SETUP_LOCATION,location);

        arguments.putSerializable(KEY_CHECKLIST_ASSET_DATA_LIST, (Serializable) checklistAssetDataList);
        checklistFragment.setArguments(arguments);
        return checklistFragment;
    }

    /**
     * These getters assume the fragment was built by newInstance; without arguments getArguments
     * returns null and each call throws.
     */
    private FixedAsset getAsset() {
        return (FixedAsset)getArguments().getSerializable(KEY_ASSET);
    }

    private AssetDetails getAssetDetail() {
        return (AssetDetails)getArguments().getSerializable(KEY_ASSET_DETAIL);
    }

    private Location getSetupLocation() {
        return (Location)getArguments().getSerializable(KEY_SETUP_LOCATION);
    }

    @SuppressWarnings("unchecked")
    private List<ChecklistWithResults> getChecklistAssetDataList() {
        return (List<ChecklistWithResults>) getArguments().getSerializable(KEY_CHECKLIST_ASSET_DATA_LIST);
    }

    /**
     * Replaces the stored list in the arguments only; the adapter is not handed the new list here.
     */
    private void setChecklistAssetDataList(List<ChecklistWithResults> checklistAssetResults) {
        getArguments().putSerializable(KEY_CHECKLIST_ASSET_DATA_LIST,(Serializable)checklistAssetResults);
    }

    /**
     * compute calls resetResults on every entry of the list it receives and returns that same
     * list. deliver stores the result in the arguments, asks the adapter to redraw, and only then
     * moves the spinner to the new location. An empty list passes through unchanged and still
     * selects the location.
     */
    public void resetChecklistForLocation(final Location location) {
        runWithProgress(new AsyncUtils.AsyncCallback<List<ChecklistWithResults>, List<ChecklistWithResults>>() {
            @Override
            public List<ChecklistWithResults> compute(List<ChecklistWithResults> checklistAssetDataList) {
                for (ChecklistWithResults data : checklistAssetDataList) {
                    data.resetResults();
                }
                return checklistAssetDataList;
            }

            @Override
            public void deliver(List<ChecklistWithResults> originalList, List<ChecklistWithResults> resultList) {
                setChecklistAssetDataList(resultList);
                getAdapter().notifyDataSetChanged();
                spinnerSetupLocation.setSelectedItem(location);
            }
        },getChecklistAssetDataList());
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.asset_setup_no_checklist_found;
    }

    /**
     * Requires the asset and details in the arguments to be non-null; a null one throws on its
     * first field access.
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        final FixedAsset asset = getAsset();
        AssetDetails details = getAssetDetail();
        Location location = getSetupLocation();
        // Stops the recycler from dispatching nested scroll events to a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recyclerViewItems, false);
        // The QR field shows the asset's rfid run through ResourceResolver.resolve with the
        // current user's customer type, while the next line shows the raw rfid.
        textViewAssetQr.setText(ResourceResolver.resolve(asset.rfid, ContextRegistry.getInstance().getUserContext().getCustomerType()));
        textViewAssetRfid.setText(asset.rfid);
        textViewAssetName.setText(asset.name);
        textViewAssetBrandModel.setText(details.getBrandAndModel());
        // Each optional value passes through StringUtils.dashIfEmpty before it is inserted into
        // its string-resource format.
        textViewAssetSerial.setText(String.format(getString(R.string.asset_setup_asset_serial_format), StringUtils.dashIfEmpty(asset.serialNo)));
        textViewAssetLhSerial.setText(String.format(getString(R.string.asset_setup_asset_lh_serial_format), StringUtils.dashIfEmpty(asset.lhSerialNo)));
        textViewAssetCode.setText(String.format(getString(R.string.asset_setup_asset_code_format), StringUtils.dashIfEmpty(asset.code)));
        textViewAssetMacId.setText(String.format(getString(R.string.asset_setup_asset_mac_id_format), StringUtils.dashIfEmpty(asset.macId)));
        spinnerSetupLocation.setSelectedItem(location);
        // Touching the spinner changes nothing here; it only notifies the presenter through
        // onSetupLocationTouched.
        spinnerSetupLocation.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                getController().onSetupLocationTouched();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_setup_checklist;
    }

    @Override
    protected BaseListAdapter<ChecklistWithResults> createAdapter() {
        // Raw-typed adapter built over the list stored in the arguments at creation time; each row
        // uses ChecklistAssetHolder.
        return new BaseListAdapter(getChecklistAssetDataList()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_checklist_asset_data;
            }

            @Override
            protected ItemViewHolder<ChecklistWithResults> createViewHolder(View itemView, int itemType) {
                return new ChecklistAssetHolder(itemView);
            }

            protected void handleLongClick(ChecklistWithResults item, View itemView, int position) {
            }

            // Item taps are routed to handleLongClick with the item cast to ChecklistWithResults.
            @Override
            protected void onItemClicked(Object item, View itemView, int position) {
                handleLongClick((ChecklistWithResults)item, itemView, position);
            }
        };
    }

    /**
     * Saves with the asset from the arguments, the spinner's current selection cast to Location,
     * and the adapter's current items rather than the list stored in the arguments.
     */
    @OnClick
    protected void onSaveButtonClick(){
        getController().saveChecklist(getAsset(), (Location)spinnerSetupLocation.getSelectedItem(), getAdapter().getItems());
    }

}
