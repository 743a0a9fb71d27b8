/*
 * Lets the user pick a model, represented by the Brand type, from the list handed to newInstance,
 * and reports it to the ModelSelectionView controller. The list is stored under model_list and
 * read back by getAllItems for the adapter's rows. filterItems narrows any list it is given by a
 * name match that ignores letter case. A click casts the row to Brand and calls onModelSelected.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerSearchFragment;
import com.lanvolia.handheld.model.Brand;
import com.lanvolia.handheld.ui.entity.ModelNameHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Searchable list of models, typed as Brand, passed via newInstance. Loading is off, so only the
 * passed list is shown.
 */
public class ModelSelectionFragment extends BaseRecyclerSearchFragment<Brand, ModelSelectionView> {

    public static ModelSelectionFragment newInstance(List<Brand> modelList) {
        ModelSelectionFragment detailsFragment = new ModelSelectionFragment();
        Bundle args = new Bundle();
        // This key must match the one read in getAllItems, and the list must implement
        // Serializable for the cast to succeed.
        args.putSerializable("model_list", (Serializable) modelList);
        detailsFragment.setArguments(args);
        return detailsFragment;
    }

    @Override
    protected List<Brand> getAllItems() {
        return (List<Brand>) getArguments().getSerializable("model_list");
    }

    @Override
    protected List<Brand> filterItems(List<Brand> allItems, String keyword) {
        List<Brand> filteredList = new ArrayList<>();
        for (Brand model : allItems) {
            // Keeps order and ignores case; e.g. keyword "pro" keeps "Pro 2" and "ZPRO" and drops
            // "Mini".
            if (StringUtils.containsIgnoreCase(model.name, keyword)) {
                filteredList.add(model);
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
        return R.layout.fragment_asset_model_selection;
    }

    @Override
    protected BaseListAdapter<Brand> createAdapter() {
        return new BaseListAdapter(getAllItems()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_model;
            }

            @Override
            protected ItemViewHolder<Brand> createViewHolder(View view, int viewType) {
                return new ModelNameHolder(view);
            }

            protected void selectModel(Brand model, View view, int position) {
                getController().onModelSelected(model);
            }

            @Override
            protected void onItemClicked(Object item, View view, int position) {
                selectModel((Brand) item, view, position);
            }
        };
    }
}
