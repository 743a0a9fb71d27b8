/*
 * Shows a searchable list of models, held as Brand objects and passed in when the fragment is
 * created, and reports the tapped one to the controller through onModelSelected. The list lives in
 * the fragment arguments under model_list. getAllItems reads it back for the adapter's first rows,
 * and filterItems narrows it by name. A tap travels from onItemClicked through handleLongClick to
 * the controller.
 */
package com.lanvolia.handheld.asset;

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

public class AssetModelSelectionFragment extends
        BaseRecyclerSearchFragment<Brand, AssetModelView> {

    /**
     * The list must be Serializable (an ArrayList, for example), or the cast throws
     * ClassCastException.
     */
    public static AssetModelSelectionFragment newInstance(final List<Brand> models) {
        final AssetModelSelectionFragment fragment = new AssetModelSelectionFragment();

        final Bundle args = new Bundle();
        args.putSerializable("model_list", (Serializable) models);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected final List<Brand> getAllItems() {
        return (List<Brand>) getArguments().getSerializable("model_list");
    }

    /**
     * Keeps each model for which StringUtils.containsIgnoreCase(name, filter) holds, in the order
     * of currentItems. It returns a new list, empty when nothing matches, and does not change
     * currentItems.
     */
    @Override
    protected final List<Brand> filterItems(List<Brand> currentItems,
                                            final String filter) {
        List<Brand> matchingItems = new ArrayList<Brand>();
        for (final Brand model : currentItems) {
            if (StringUtils.containsIgnoreCase(model.name, filter)) {
                matchingItems.add(model);
            }
        }
        return matchingItems;
    }

    @Override
    public final boolean isKeptOnPause() {
        // Not kept: BaseActivity pops this fragment whenever the activity pauses.
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_asset_model_selection;
    }

    @Override
    protected final BaseListAdapter<Brand> createAdapter() {
        // The adapter is built from the full argument list. Because BaseListAdapter is used as a
        // raw type, onItemClicked receives an Object and casts it to Brand.
        return new BaseListAdapter(getAllItems()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_model;
            }

            @Override
            protected ItemViewHolder<Brand> createViewHolder(final View view,
                                                                final int viewType) {
                return new ModelNameHolder(view);
            }

            protected void handleLongClick(final Brand item, final View view,
                                           final int position) {
                getController().onModelSelected(item);
            }

            @Override
            protected void onItemClicked(final Object obj, final View view,
                                         final int position) {
                handleLongClick((Brand) obj, view, position);
            }
        };
    }
}
