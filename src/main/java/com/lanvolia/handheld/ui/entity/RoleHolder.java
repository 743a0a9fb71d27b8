/*
 * List row that shows a role name. onBindItem casts the item to Role, and bindRole sets roleName
 * on the single text view.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.Role;

public class RoleHolder extends ItemViewHolder {

    private BordaTextView roleName;

    public RoleHolder(View itemView) {
        super(itemView);

        this.roleName = itemView.findViewById(R.id.layout_entity_role_name);
    }

    @Override
    protected void onBindItem(Object item) {

        // Unchecked cast; the adapter using this holder must hold Role items only.
        bindRole((Role)item);
    }

    protected void bindRole(Role role) {

        roleName.setText((role.roleName));
    }
}
