/*
 * Lists the current count's excluded locations as a searchable tree and lets the user pick one by
 * tapping it, scanning a barcode or reading an RFID tag. The list comes from the counting
 * context's target when newInstance runs, and is stored in the fragment arguments. While the
 * fragment is resumed, it listens to the device manager and the barcode scanner. A tag read stops
 * the session and searches the list by the tag value, while a scanned barcode goes to the
 * controller as an entered code. onResume registers both listeners and sends the antenna
 * configuration. onPause undoes this in reverse and sends back the power saved by onPowerChanged.
 */
package com.lanvolia.handheld.inventory;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.ui.BaseTreeViewHolder;
import com.lanvolia.core.ui.TreeExpander;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.SearchListFragment;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.device2.DeviceSessionListener;
import com.lanvolia.handheld.device.command.AntennaConfigCommand;
import com.lanvolia.handheld.device.command.SetAntennaPowerCommand;
import com.lanvolia.handheld.emdk.scanner.BarcodeScanner;
import com.lanvolia.handheld.emdk.scanner.ScanListener;
import com.lanvolia.handheld.model.Count;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.ui.entity.LocationSummaryExpandableHolder;

import java.io.Serializable;
import java.util.List;

public class InventoryLocationSelectionFragment extends SearchListFragment<Location, InventoryLookupView> {

    /**
     * Last power reported by onPowerChanged; onPause sends it back as the antenna power.
     */
    private int savedPower;

    /**
     * Registered only while the fragment is resumed and the scanner is ready; each scan is handed
     * to the controller exactly like a typed code.
     */
    private ScanListener barcodeListener = new ScanListener() {
        @Override
        public void onBarcodeScanned(String barcode) {
            getController().onCodeEntered(barcode);
        }
    };

    /**
     * Shared between onResume and onPause so that the same instance is added, stopped and removed.
     */
    private DeviceSessionListener eventListener = new DeviceSessionListener() {
        @Override
        public void onTagFound(String rfid) {
            // The session is stopped before searching, so further tag reads do not start new
            // searches over the current one.
            stop();
            searchItems(rfid);
        }

        @Override
        public void onPowerChanged(short power, int tari) {
            savedPower = power;
            // Every power change sends a fixed antenna power of 120.
            DeviceManager.getInstance().sendCommand(new SetAntennaPowerCommand((short) 120));
        }

        @Override
        public void start() {
            super.start();
        }
    };

    /**
     * The excluded locations are read from the counting context once, here; the cast to
     * Serializable throws ClassCastException if that list's runtime type is not serializable.
     */
    public static InventoryLocationSelectionFragment newInstance() {
        Bundle args = new Bundle();
        Count count = ContextRegistry.getInstance().getCountingContext().getTarget();
        InventoryLocationSelectionFragment fragment = new InventoryLocationSelectionFragment();
        args.putSerializable("key_location_list", (Serializable) count.excludedLocations);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseTreeViewHolder<Location> createViewHolder(View view, int viewType, TreeExpander<Location> expander) {
        return new LocationSummaryExpandableHolder(view, expander);
    }

    @Override
    protected List<Location> getAllItems() {
        // Reads back the list stored by newInstance under the same key; the cast is unchecked.
        return (List<Location>) getArguments().getSerializable("key_location_list");
    }

    @Override
    protected void onItemClicked(Location item) {
        getController().onEntitySelected(item);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_entity_location_with_inventory_summary;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.asset_no_location_found;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_location_selection;
    }

    @Override
    protected void showResults(List<Location> itemList) {
        // After the base class renders the filtered list, the controller is told to refresh.
        super.showResults(itemList);
        getController().onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added before the antenna configuration is sent, so events caused by that
        // command reach this fragment.
        DeviceManager.getInstance().addListener(eventListener);
        DeviceManager.getInstance().sendCommand(new AntennaConfigCommand());
        // When the scanner is not ready, barcode input is skipped, and onPause makes the same
        // check before removing the listener.
        if (BarcodeScanner.isReady()) {
            BarcodeScanner.getInstance().addListener(barcodeListener);
            BarcodeScanner.getInstance().startScanning();
        }
    }


    @Override
    public void onPause() {
        // The session is stopped before the listener is removed, and the saved power is then
        // restored.
        eventListener.stop();
        DeviceManager.getInstance().removeListener(eventListener);
        DeviceManager.getInstance().sendCommand(new SetAntennaPowerCommand((short) savedPower));
        if (BarcodeScanner.isReady()) {
            BarcodeScanner.getInstance().removeListener(barcodeListener);
            BarcodeScanner.getInstance().stopScanning();
        }
        // The base pause runs last, after all device and scanner teardown has been done.
        super.onPause();
    }

}
