/*
 * Tree-list search fragment for Location items. Each row uses LocationExpandableHolder, and a tap
 * passes the location to the controller's showItem. While the fragment is resumed, a ready barcode
 * scanner feeds scanned values into the keyword search.
 */
package com.lanvolia.handheld.core;

import android.view.View;

import com.lanvolia.core.ui.BaseTreeViewHolder;
import com.lanvolia.core.ui.TreeExpander;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.emdk.scanner.BarcodeScanner;
import com.lanvolia.handheld.emdk.scanner.ScanListener;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.ui.entity.LocationExpandableHolder;

public abstract class LocationListFragment<TController extends ItemListController> extends SearchListFragment<Location, TController> {

    @Override
    protected BaseTreeViewHolder<Location> createViewHolder(View convertView, int viewType, TreeExpander<Location> expander) {
        // Every row is a LocationExpandableHolder whatever the viewType.
        return new LocationExpandableHolder(convertView, expander);
    }

    @Override
    protected void onItemClicked(Location item) {
        // The controller is the attached activity, cast in BordaFragment.onAttach.
        getController().showItem(item);
    }

    @Override
    public boolean isKeptOnPause() {
        // Returns false, unlike the BordaFragment default of true.
        return false;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_entity_location_expandable;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.inventory_no_location_found;
    }

    /**
     * Writes the scanned value into the keyword field and runs the search, as if the user had
     * typed it and pressed search; it is registered only between onResume and onPause.
     */
    private ScanListener keywordListener = new ScanListener() {
        @Override
        public void onBarcodeScanned(String barcodeValue) {
            editTextKeyword.setText(barcodeValue);
            onSearchButtonClick();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Scanning is set up only when BarcodeScanner is ready. The listener is added and scanning
        // started in onResume(). In onPause() scanning is stopped and the listener removed before super.onPause().
        if (BarcodeScanner.isReady()) {
            BarcodeScanner.getInstance().addListener(keywordListener);
            BarcodeScanner.getInstance().startScanning();
        }
    }

    @Override
    public void onPause() {
        if (BarcodeScanner.isReady()) {
            BarcodeScanner.getInstance().stopScanning();
            BarcodeScanner.getInstance().removeListener(keywordListener);
        }

        super.onPause();
    }
}
