/*
 * Shows a searchable list of brands that is passed in when the fragment is created, and reports
 * the brand the user taps to the controller through onBrandSelected. newInstance stores the list
 * in the fragment arguments. getAllItems reads it back each time it is needed, and both the
 * adapter's first rows and the filter work from it. A tap goes from onItemClicked through
 * handleLongClick to the controller.
 */
package com.lanvolia.handheld.asset;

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

public class AssetBrandSelectionFragment extends
        BaseRecyclerSearchFragment<NamedItem, AssetBrandView> {

    /**
     * The list must be Serializable (an ArrayList, for example), or the cast throws
     * ClassCastException. Keeping it in the arguments lets getAllItems find it again after Android
     * recreates the fragment.
     */
    public static AssetBrandSelectionFragment newInstance(
            final List<NamedItem> brands) {
        final AssetBrandSelectionFragment fragment = new AssetBrandSelectionFragment();

        final Bundle args = new Bundle();
        args.putSerializable("key_brand_list", (Serializable) brands);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected final List<NamedItem> getAllItems() {
        return (List<NamedItem>) getArguments().getSerializable(
                "key_brand_list");
    }

    /**
     * Keeps each item for which StringUtils.containsIgnoreCase(name, filter) holds, in the order
     * of currentItems. It returns a new list, empty when nothing matches, and leaves currentItems
     * as it was.
     */
    @Override
    protected final List<NamedItem> filterItems(
            final List<NamedItem> currentItems, final String filter) {
        final List<NamedItem> matchingItems = new ArrayList<>();
        for (final NamedItem item : currentItems) {
            if (StringUtils.containsIgnoreCase(item.name, filter)) {
                matchingItems.add(item);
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
        return R.layout.fragment_asset_brand_selection;
    }

    @Override
    protected final BaseListAdapter<NamedItem> createAdapter() {
        // The adapter is built from the full argument list. Because BaseListAdapter is used as a
        // raw type, onItemClicked receives an Object and must cast it to NamedItem.
        return new BaseListAdapter(getAllItems()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_brand;
            }

            @Override
            protected ItemViewHolder<NamedItem> createViewHolder(
                    final View view, final int viewType) {
                return new BrandHolder(view);
            }

            protected void handleLongClick(final NamedItem item,
                                           final View view,
                                           final int position) {
                getController().onBrandSelected(item);
            }

            @Override
            protected void onItemClicked(final Object obj, final View view,
                                         final int position) {
                handleLongClick((NamedItem) obj, view, position);
            }
        };
    }
}
