/*
 * Shows the asset categories of the current counting target, taken from ContextRegistry whenever
 * the adapter is built. Tapping a category has no effect. The controller type is
 * InventoryBaseView.
 */
package com.lanvolia.handheld.inventory;

import android.view.View;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.ui.entity.FixedAssetCategoryHolder;

import java.util.List;

public class CategoryListFragment extends BaseRecyclerFragment<AssetCategory, InventoryBaseView> {


    public static CategoryListFragment newInstance() {
        return new CategoryListFragment();
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.inventory_no_category_found;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_assigned_category_list;
    }

    @Override
    protected BaseListAdapter<AssetCategory> createAdapter() {
        // Reads the target's assignments list through the registry's counting context on each
        // adapter creation. The list therefore reflects the target at that time. A null anywhere
        // in the chain throws NullPointerException.
        final List<AssetCategory> categories = ContextRegistry.getInstance().getCountingContext().getTarget().assignments;
        return new BaseListAdapter<AssetCategory>(categories) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_fixed_asset_category;
            }

            @Override
            protected ItemViewHolder<AssetCategory> createViewHolder(View itemView, int itemViewType) {
                return new FixedAssetCategoryHolder(itemView);
            }

            @Override
            protected void onItemClicked(AssetCategory item, View clickedView, int clickedIndex) {
                onCategoryClicked((AssetCategory) item, clickedView, clickedIndex);
            }

            // The body is empty, so category taps do nothing.
            protected void onCategoryClicked(AssetCategory category, View clickedView, int clickedIndex) {}
        };
    }
}
