/*
 * Tree-list row for a location showing its name and code. The three id overrides give
 * BaseTreeViewHolder the card, the navigation icon used as the arrow, and the data container.
 * onBindNode fills the two text views on every bind, whatever the expanded state.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvolia.core.ui.BaseTreeViewHolder;
import com.lanvolia.core.ui.TreeExpander;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.Location;

public class LocationExpandableHolder extends BaseTreeViewHolder<Location> {

    private TextView nameText;
    private TextView codeText;

    private ImageView navIcon;

    /**
     * Two rotation animations, loaded once per holder from animation resources, so each row has
     * its own instances.
     */
    private RotateAnimation expandAnimation2;
    private RotateAnimation collapseAnimation2;

    public LocationExpandableHolder(View itemView, TreeExpander<Location> expander) {
        super(itemView, expander);

        nameText = (TextView) itemView.findViewById(R.id.layout_entity_location_expandable_name);
        codeText = (TextView) itemView.findViewById(R.id.layout_entity_location_expandable_code);
        navIcon = (ImageView)itemView.findViewById(R.id.layout_entity_location_expandable_child_navigation_icon);
        // loadAnimation returns an Animation. The cast requires each resource to define a rotate
        // animation, otherwise the constructor throws ClassCastException.
        expandAnimation2 = (RotateAnimation) AnimationUtils.loadAnimation(itemView.getContext(), R.anim.rotate_cw_zero_ninety);
        collapseAnimation2 = (RotateAnimation) AnimationUtils.loadAnimation(itemView.getContext(), R.anim.rotate_ccw_ninety_zero);

    }

    @Override
    protected int getCardId() {
        return R.id.layout_entity_location_expandable_card;
    }

    @Override
    protected int getArrowId() {
        return R.id.layout_entity_location_expandable_child_navigation_icon;
    }

    @Override
    protected int getToggleId() {
        return R.id.layout_entity_location_item_data_container;
    }

    @Override
    protected void onBindNode(Location location, boolean expanded) {

        nameText.setText(location.name);
        codeText.setText(location.code);
    }
}
