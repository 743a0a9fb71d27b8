/*
 * Shows the included roles of the current counting target, read from ContextRegistry each time the
 * adapter is built. Role taps do nothing. The controller type is RoleListView.
 */
package com.lanvolia.handheld.inventory;

import android.view.View;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.Role;
import com.lanvolia.handheld.ui.entity.RoleHolder;

import java.util.List;

public class RoleListFragment extends BaseRecyclerFragment<Role, RoleListView> {
    public static RoleListFragment newInstance() {
        return new RoleListFragment();
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.inventory_no_role_found;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_assigned_role_list;
    }

    @Override
    protected BaseListAdapter<Role> createAdapter() {
        // The roles are read when the adapter is created, so later changes to the target appear
        // only in a new adapter. A null anywhere in the chain throws NullPointerException.
        final List<Role> roles = ContextRegistry.getInstance().getCountingContext().getTarget().includedRoles;
        return new BaseListAdapter<Role>(roles) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_role;
            }

            @Override
            protected ItemViewHolder<Role> createViewHolder(View itemView, int itemViewType) {
                return new RoleHolder(itemView);
            }

            @Override
            protected void onItemClicked(Role item, View clickedView, int clickedIndex) {
                onRoleClicked((Role) item, clickedView, clickedIndex);
            }

            // The body is empty, so role taps have no effect.
            protected void onRoleClicked(Role role, View clickedView, int clickedIndex) {}
        };
    }
}
