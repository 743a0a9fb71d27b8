/*
 * Shows a selectable list of fixed assets that is kept in the fragment's arguments bundle and can
 * also listen for reader sessions to refresh the inventory. newInstance stores the asset list and
 * a reader flag. The adapter is built on the list read from the arguments, and selection changes
 * and additions write that list back. When the flag is set, a DeviceSessionListener is registered
 * in onResume, removed in onPause and replaced by setAssets. Taps open asset detail, and long
 * presses open a menu; both send their choices to the controller cast to InventoryAssetCallbacks.
 */
package com.lanvolia.handheld.inventory;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.SelectionListFragment;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.device2.DeviceSessionListener;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.ui.BordaInputSelectorDialog;
import com.lanvolia.handheld.ui.entity.FixedAssetHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetListFragment extends SelectionListFragment {
    /**
     * The listener currently registered with DeviceManager, or null when none is registered;
     * registerReaderListener and unregisterReaderListener keep it in step with the registration.
     */
    private DeviceSessionListener readerListener;

    private static final String KEY_ASSET_LIST = "key_asset_list";
    private static final String KEY_READER_ENABLED = "key_reader_enabled";

    /**
     * The flag is stored in the arguments rather than a field, so onResume reads the value last
     * set by setAssets and not only the one given to newInstance.
     */
    private void setReaderEnabled(boolean enabled) {
        getArguments().putBoolean(KEY_READER_ENABLED, enabled);
    }

    /**
     * Unchecked cast of whatever list was last stored under KEY_ASSET_LIST by newInstance,
     * setAssetList or setAssets.
     */
    private List<FixedAsset> getAssetList() {
        return (List<FixedAsset>) getArguments().getSerializable(KEY_ASSET_LIST);
    }

    /**
     * The asset list must be Serializable, or the cast throws ClassCastException. The reader flag
     * decides whether a device listener is registered in onResume() and setAssets.
     */
    public static AssetListFragment newInstance(List<FixedAsset> assets, boolean readerEnabled) {
        Bundle args = new Bundle();

        AssetListFragment fragment = new AssetListFragment();

        args.putSerializable(KEY_ASSET_LIST, (Serializable) assets);
        // readerEnabled is autoboxed to a Boolean here, and isReaderEnabled reads it back with
        // getBoolean.
        args.putSerializable(KEY_READER_ENABLED, readerEnabled);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * getBoolean gives false when the key was never stored, so no listener is registered in that
     * case.
     */
    private boolean isReaderEnabled() {
        return getArguments().getBoolean(KEY_READER_ENABLED);
    }

    /**
     * Every session update makes the controller refresh the whole inventory. The controller must
     * implement InventoryAssetCallbacks, or the cast throws. A listener registered before is
     * removed first, so only one is ever registered.
     */
    private void registerReaderListener() {
        unregisterReaderListener();
        readerListener = new DeviceSessionListener() {
            @Override
            public void onStart() {
                ((InventoryAssetCallbacks) getController()).refreshInventory();
            }
        };
        DeviceManager.getInstance().addListener(readerListener);
    }

    /**
     * The null check makes repeated calls harmless. Resetting the field to null lets the next
     * registerReaderListener start fresh.
     */
    private void unregisterReaderListener() {
        if (readerListener != null) {
            DeviceManager.getInstance().removeListener(readerListener);
            readerListener = null;
        }
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.inventory_no_asset_found;
    }

    /**
     * Item 0 is always the display option. The ignore option is added only when the asset's state
     * status is not 6, so for status 6 the menu has one entry.
     */
    private void showAssetMenu(FixedAsset asset) {
        List<Object> assetSelectionItems = new ArrayList<>();
        BordaInputSelectorDialog dialog = new BordaInputSelectorDialog(getActivity());
        assetSelectionItems.add(getString(R.string.inventory_asset_display_asset));

        if (asset.getState().getStatus() != 6) {
            assetSelectionItems.add(getString(R.string.inventory_asset_ignore));
        }

        dialog.setItems(assetSelectionItems);
        dialog.setOnItemSelectedListener(new BordaInputSelectorDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object selectedItem, int selectedIndex) {
                // Index 0 opens the detail. Any other index can only be the ignore option, since
                // the menu has at most two items.
                if (selectedIndex == 0) {
                    ((InventoryAssetCallbacks) getController()).onShowAssetDetail(asset);
                } else {
                    ((InventoryAssetCallbacks) getController()).onAssetIgnored(asset);
                    // The controller is told about the ignore first, and then the asset is taken
                    // out of the list through SelectionListFragment.removeItem.
                    removeItem(asset);
                }
            }
        });
        dialog.show();
    }

    private void setAssetList(List<FixedAsset> assets) {
        getArguments().putSerializable(KEY_ASSET_LIST, (Serializable) assets);
    }

    /**
     * Whatever list the base class reports replaces the stored asset list, so the arguments follow
     * the current selection.
     */
    @Override
    protected void onSelectionChanged(List selectedItems) {
        setAssetList(selectedItems);
    }

    /**
     * Assets that are already selected are skipped, so scanning or choosing the same asset twice
     * does not add it twice.
     */
    public void onAssetSelected(FixedAsset asset) {
        if (!isItemSelected(asset)) {
            addItem(asset);
        }
    }

    /**
     * Replaces the shown assets and the reader setting together. The listener is removed first, so
     * passing false leaves no listener behind. It is added back only when the new flag is true.
     */
    public void setAssets(List<FixedAsset> assetList, boolean enableDeviceListener) {
        unregisterReaderListener();

        setSelectedItems(assetList);
        setAssetList(assetList);
        setReaderEnabled(enableDeviceListener);

        if (enableDeviceListener) {
            registerReaderListener();
        }
    }

    /**
     * Membership uses List.contains, so FixedAsset.equals decides whether an asset counts as
     * present.
     */
    protected boolean containsAsset(FixedAsset fixedAsset) {
        return getAssetList().contains(fixedAsset);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_asset_list;
    }

    protected void addAsset(FixedAsset fixedAsset) {
        getAssetList().add(fixedAsset);
    }

    @Override
    protected BaseListAdapter<FixedAsset> createAdapter() {
        // The adapter holds the list that getAssetList returns at creation time.
        return new BaseListAdapter<FixedAsset>(getAssetList()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_fixed_asset;
            }

            @Override
            protected ItemViewHolder<FixedAsset> createViewHolder(View itemView, int itemViewType) {
                return new FixedAssetHolder(itemView);
            }

            @Override
            protected void onItemClicked(FixedAsset item, View clickedView, int clickedIndex) {
                // Tapping a row opens that asset's detail through the controller. No selection
                // change happens here.
                onAssetClicked((FixedAsset) item, clickedView, clickedIndex);
            }

            protected void onAssetClicked(FixedAsset fixedAsset, View clickedView, int clickedIndex) {
                ((InventoryAssetCallbacks) getController()).onShowAssetDetail(fixedAsset);
            }

            @Override
            protected boolean handleLongClick(FixedAsset item, View clickedView, int clickedIndex) {
                return onAssetLongClicked((FixedAsset) item, clickedView, clickedIndex);
            }

            // A long press opens the display/ignore menu for the pressed asset instead of changing
            // the selection.
            protected boolean onAssetLongClicked(final FixedAsset asset, View clickedView, int clickedIndex) {
                showAssetMenu(asset);
                return true;
            }
        };
    }

    /**
     * Only assets already in the stored list can be selected. canSelectItem checks this through
     * containsAsset.
     */
    @Override
    protected boolean canSelectItem(Object item) {
        return containsAsset((FixedAsset) item);
    }

    @Override
    protected void onItemAdded(Object item) {
        // A newly added item is appended to the stored asset list.
        addAsset((FixedAsset) item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration here is paired with onPause(), which removes the listener.
        if (isReaderEnabled()) {
            registerReaderListener();
        }
    }

    @Override
    public void onPause() {
        // The listener is removed before super.onPause() runs.
        unregisterReaderListener();
        // super.onPause() runs after the listener has been removed.
        super.onPause();
    }
}
