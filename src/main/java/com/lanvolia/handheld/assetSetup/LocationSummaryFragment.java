/*
 * Shows per-location asset counts and lets the user upload setups, search for an asset or change
 * location. newInstance stores the count list in the arguments, and createAdapter lists it with
 * LocationAssetPlanHolder rows. Three floating buttons and the barcode scanner all forward to the
 * presenter, and scanned codes arrive there as search queries. The scanner listener is registered
 * and scanning started in onResume and undone in onPause, so scans reach this screen only while it
 * is resumed and the scanner was ready.
 */
package com.lanvolia.handheld.assetSetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.LocationAssetCount;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.emdk.scanner.BarcodeScanner;
import com.lanvolia.handheld.emdk.scanner.ScanListener;
import com.lanvolia.handheld.ui.entity.LocationAssetPlanHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationSummaryFragment extends BaseRecyclerFragment<LocationAssetCount,LocationSummaryPresenter> {

    private static final String KEY_LOCATION_ASSET_PLAN = "key_location_asset_plan";

    /**
     * One listener instance is kept in a field so that removeListener in onPause gets the same
     * object that onResume added.
     */
    private ScanListener searchListener = new ScanListener() {
        @Override
        public void onBarcodeScanned(String barcode) {
            getController().onSearchQuery(barcode);
        }
    };



    /**
     * Reads the list stored by newInstance; without arguments this throws.
     */
    private List<LocationAssetCount> getLocationAssetPlan() {
        return (List<LocationAssetCount>) getArguments().getSerializable(KEY_LOCATION_ASSET_PLAN);
    }


    public static LocationSummaryFragment newInstance(List<LocationAssetCount> locationAssetPlan) {
        LocationSummaryFragment fragment = new LocationSummaryFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_LOCATION_ASSET_PLAN, (Serializable)locationAssetPlan);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Buttons are added in the order upload, search, change location, each with its own colour
     * layout, icon and label, and each click only calls the matching presenter method.
     */
    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {
        List<BordaFloatingActionButton> buttons = new ArrayList<>();
        buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_green,
                R.drawable.ic_done_white_24dp, R.string.asset_setup_upload_setups, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getController().onUploadClicked();
                    }
                }));
        buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_yellow,
                R.drawable.ic_search_white_24dp, R.string.asset_setup_search_asset, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getController().onSearchClicked();
                    }
                }));
        buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_blue,
                R.drawable.ic_navigation_white_24dp, R.string.asset_setup_change_location, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getController().onChangeLocationClicked();
                    }
                }));
        return buttons;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.asset_setup_no_asset_or_plan_found;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_setup_location_summary;
    }

    /**
     * Raw-typed adapter over the stored list; item taps are cast to LocationAssetCount and passed
     * to handleLongClick.
     */
    @Override
    protected BaseListAdapter<LocationAssetCount> createAdapter() {
        return new BaseListAdapter(getLocationAssetPlan()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_location_asset_plan;
            }

            @Override
            protected ItemViewHolder<LocationAssetCount> createViewHolder(View itemView, int itemType) {
                return new LocationAssetPlanHolder(itemView);
            }

            protected void handleLongClick(LocationAssetCount item, View itemView, int position) {
            }

            @Override
            protected void onItemClicked(Object item, View itemView, int position) {
                handleLongClick((LocationAssetCount)item, itemView, position);
            }
        };
    }

    @Override
    protected boolean shouldUseController() {
        return true;
    }

    /**
     * The listener is added before scanning starts so it is in place when the first code arrives;
     * if the scanner is not ready, nothing is registered.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(BarcodeScanner.isReady()) {
            BarcodeScanner.getInstance().addListener(searchListener);
            BarcodeScanner.getInstance().startScanning();
        }
    }

    /**
     * Stops scanning, then removes the listener, then calls super.onPause, reversing the onResume
     * order so no code is delivered to a listener that is being detached.
     */
    @Override
    public void onPause() {
        if(BarcodeScanner.isReady()) {
            BarcodeScanner.getInstance().stopScanning();
            BarcodeScanner.getInstance().removeListener(searchListener);
        }
        super.onPause();
    }
}
