/*
 * Lets the user pick one brand from the list handed to newInstance and reports the choice to the
 * BrandSelectionView controller. The list is stored in the fragment's arguments under
 * key_brand_list. getAllItems reads it back for the adapter's rows, and filterItems narrows
 * whatever list it is given by keyword. Clicking a row casts it to NamedItem and calls
 * onBrandSelected.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerSearchFragment;
import com.lanvolia.handheld.model.NamedItem;
import com.lanvolia.handheld.ui.entity.BrandHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Searchable flat list of brands, built from the list passed to newInstance. Nothing is loaded,
 * so the shown brands are exactly those passed in.
 */
public class BrandSelectionFragment extends BaseRecyclerSearchFragment<NamedItem, BrandSelectionView> {

    public static BrandSelectionFragment newInstance(List<NamedItem> brandList) {
        BrandSelectionFragment detailsFragment = new BrandSelectionFragment();
        Bundle args = new Bundle();
        // The list is cast to Serializable, so the caller must pass a list type that implements
        // it, such as ArrayList, or this line throws ClassCastException.
        args.putSerializable("key_brand_list", (Serializable) brandList);
        detailsFragment.setArguments(args);
        return detailsFragment;
    }

    @Override
    protected List<NamedItem> getAllItems() {
        return (List<NamedItem>) getArguments().getSerializable("key_brand_list");
    }

    @Override
    protected List<NamedItem> filterItems(List<NamedItem> allItems, String keyword) {
        List<NamedItem> filteredList = new ArrayList<>();
        for (NamedItem brand : allItems) {
            // Keeps items whose name contains the keyword in any letter case, in their original
            // order; e.g. keyword "tal" keeps "Metal" and "TALON" but drops "Steel".
            if (StringUtils.containsIgnoreCase(brand.name, keyword)) {
                filteredList.add(brand);
            }
        }
        return filteredList;
    }

    @Override
    public boolean isKeptOnPause() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_brand_selection;
    }

    @Override
    protected BaseListAdapter<NamedItem> createAdapter() {
        return new BaseListAdapter(getAllItems()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_brand;
            }

            @Override
            protected ItemViewHolder<NamedItem> createViewHolder(View view, int viewType) {
                return new BrandHolder(view);
            }

            protected void selectBrand(NamedItem brand, View view, int position) {
                getController().onBrandSelected(brand);
            }

            // The adapter is untyped, so each row arrives as Object and is cast to NamedItem
            // before it reaches the controller.
            @Override
            protected void onItemClicked(Object item, View view, int position) {
                selectBrand((NamedItem) item, view, position);
            }
        };
    }
}
