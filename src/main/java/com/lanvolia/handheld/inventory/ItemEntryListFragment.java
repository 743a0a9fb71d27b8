/*
 * Selectable list of scanned item holders stored in the fragment's arguments. A scanned entry is
 * added only when it is not already selected. Adding appends to the stored list and writes it back
 * through onSelectionChanged, which is also how the base class reports selection changes. A long
 * press opens a one-item menu that asks the controller, cast to ItemEntryListener, to locate that
 * entry. Plain taps do nothing.
 */
package com.lanvolia.handheld.inventory;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.SelectionListFragment;
import com.lanvolia.handheld.emdk.inventory.ItemHolder;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.ui.BordaInputSelectorDialog;
import com.lanvolia.handheld.ui.entity.InventoryItemEntryHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemEntryListFragment extends SelectionListFragment {
    private static final String KEY_INVENTORY_ITEM_ENTRY_LIST = "key_inventory_item_entry_list";

    /**
     * Unchecked cast of the list last stored under KEY_INVENTORY_ITEM_ENTRY_LIST.
     */
    private List<ItemHolder> getEntries() {
        return (List<ItemHolder>) getArguments().getSerializable(KEY_INVENTORY_ITEM_ENTRY_LIST);
    }

    public static ItemEntryListFragment newInstance(List<ItemHolder> itemEntryList) {
        ItemEntryListFragment fragment = new ItemEntryListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_INVENTORY_ITEM_ENTRY_LIST, (Serializable) itemEntryList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Membership uses List.contains, so ItemHolder.equals decides.
     */
    protected boolean containsItem(ItemHolder fixedAsset) {
        return getEntries().contains(fixedAsset);
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.inventory_no_tag_found;
    }

    /**
     * Appends the entry, then passes the same list to onSelectionChanged, which stores it back
     * under the key.
     */
    protected void addEntry(ItemHolder fixedAsset) {
        List<ItemHolder> entryList = getEntries();
        entryList.add(fixedAsset);
        onSelectionChanged(entryList);
    }

    private void setItemEntries(List<ItemHolder> itemEntries) {
        getArguments().putSerializable(KEY_INVENTORY_ITEM_ENTRY_LIST, (Serializable) itemEntries);
    }

    /**
     * The list passed in replaces the stored entries.
     */
    @Override
    protected void onSelectionChanged(List deselectedItems) {
        setItemEntries(deselectedItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_item_entry_list;
    }

    /**
     * Entries that are already selected are ignored, so scanning the same tag twice adds it once.
     */
    public void onItemScanned(ItemHolder<FixedAsset> entry) {
        if (!isItemSelected(entry)) {
            addItem(entry);
        }
    }

    /**
     * Only entries already in the stored list can be selected. canSelectItem checks this through
     * containsItem.
     */
    @Override
    protected boolean canSelectItem(Object item) {
        return containsItem((ItemHolder) item);
    }

    @Override
    protected void onItemAdded(Object item) {
        addEntry((ItemHolder) item);
    }

    @Override
    protected BaseListAdapter<ItemHolder> createAdapter() {
        return new BaseListAdapter<ItemHolder>(getEntries()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_inventory_item_entry;
            }

            @Override
            protected ItemViewHolder<ItemHolder> createViewHolder(View itemView, int itemViewType) {
                return new InventoryItemEntryHolder(itemView);
            }

            @Override
            protected void onItemClicked(ItemHolder item, View clickedView, int clickedIndex) {
                onEntryClicked((ItemHolder) item, clickedView, clickedIndex);
            }

            // The body is empty, so a plain tap on an entry has no effect.
            protected void onEntryClicked(ItemHolder itemEntry, View clickedView, int clickedIndex) {}

            @Override
            protected boolean handleLongClick(ItemHolder item, View clickedView, int clickedIndex) {
                return onEntryLongClicked((ItemHolder) item, clickedView, clickedIndex);
            }

            protected boolean onEntryLongClicked(final ItemHolder itemEntry, View clickedView, int clickedIndex) {
                showLocateMenu(itemEntry);
                return true;
            }

        };
    }

    /**
     * The menu has one item, and the listener ignores selectedIndex, so any selection calls
     * onLocateItem for this entry. The controller must implement ItemEntryListener or the cast
     * throws.
     */
    private void showLocateMenu(ItemHolder entry) {
        List<Object> itemEntryMenu = new ArrayList<>();
        BordaInputSelectorDialog dialog = new BordaInputSelectorDialog(getActivity());
        itemEntryMenu.add(getString(R.string.inventory_asset_locate_tag));

        dialog.setItems(itemEntryMenu);
        dialog.setOnItemSelectedListener(new BordaInputSelectorDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object selectedItem, int selectedIndex) {
                ((ItemEntryListener) getController()).onLocateItem(entry);
            }
        });
        dialog.show();
    }
}
