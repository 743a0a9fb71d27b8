/*
 * Shows the locations passed to newInstance as a searchable expandable tree and reports the tapped
 * one to the SourceLocationView controller as the source location. The list is stored under
 * key_location_list and read back by getAllItems, and rows use LocationExpandableHolder with the
 * base class's TreeExpander. While the fragment is resumed and BarcodeScanner is ready,
 * keywordListener is registered and scanning runs, so each scan fills the keyword box and runs a
 * search. onPause undoes this only if the scanner is still ready at that point.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.ui.TreeExpander;
import com.lanvolia.core.ui.BaseTreeViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.SearchListFragment;
import com.lanvolia.handheld.emdk.scanner.BarcodeScanner;
import com.lanvolia.handheld.emdk.scanner.ScanListener;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.ui.entity.LocationExpandableHolder;

import java.io.Serializable;
import java.util.List;

/**
 * Expandable location tree for choosing the source location. Between onResume and onPause, scanned barcodes
 * feed the search box.
 */
public class SourceLocationFragment extends SearchListFragment<Location, SourceLocationView> {

    // A scanned barcode becomes the search keyword
    private ScanListener keywordListener = new ScanListener() {
        @Override
        public void onBarcodeScanned(String barcode) {
            // The text is set before the search is triggered, so the search runs on the scanned
            // code through the same path as the search button, without a tap.
            editTextKeyword.setText(barcode);
            onSearchButtonClick();
        }
    };

    public static SourceLocationFragment newInstance(List<Location> locations) {
        Bundle args = new Bundle();
        SourceLocationFragment detailsFragment = new SourceLocationFragment();
        // The list must implement Serializable for this cast, and getAllItems reads it back under
        // the same key.
        args.putSerializable("key_location_list", (Serializable) locations);
        detailsFragment.setArguments(args);
        return detailsFragment;
    }

    @Override
    protected BaseTreeViewHolder<Location> createViewHolder(final View view, int viewType, TreeExpander<Location> treeExpander) {
        return new LocationExpandableHolder(view, treeExpander);
    }

    @Override
    protected List<Location> getAllItems() {
        return (List<Location>) getArguments().getSerializable("key_location_list");
    }

    @Override
    protected void onItemClicked(final Location location) {
        // Forwards the tapped location unchanged; the fragment stores no selection.
        getController().onSourceLocationSelected(location);
    }

    @Override
    public boolean isKeptOnPause() {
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consumable_voucher_source_location_selection;
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume() runs first, so the base class's setup comes before scanning. If the
        // scanner is not ready, nothing is registered. Each resume adds the same keywordListener
        // instance, and onPause removes it again.
        if (BarcodeScanner.isReady()) {
            BarcodeScanner.getInstance().addListener(keywordListener);
            BarcodeScanner.getInstance().startScanning();
        }
    }

    @Override
    public void onPause() {
        // Reverse order of onResume: scanning stops before the listener is removed, and both happen
        // before super.onPause(). The same field instance that was added is removed.
        if (BarcodeScanner.isReady()) {
            BarcodeScanner.getInstance().stopScanning();
            BarcodeScanner.getInstance().removeListener(keywordListener);
        }
        super.onPause();
    }

}
