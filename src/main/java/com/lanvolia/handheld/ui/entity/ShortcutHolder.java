/*
 * Dashboard shortcut tile with an icon and a title, both taken from resource ids stored on a
 * DashboardItem.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;
import android.widget.ImageView;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.DashboardItem;

public class ShortcutHolder extends ItemViewHolder {

    private ImageView icon;
    private BordaTextView title;

    public ShortcutHolder(View itemView) {
        super(itemView);

        this.title = itemView.findViewById(R.id.layout_entity_shortcut_title);
        this.icon = itemView.findViewById(R.id.layout_entity_shortcut_icon);
    }

    @Override
    protected void onBindItem(Object item) {

        bindShortcut((DashboardItem)item);
    }

    protected void bindShortcut(DashboardItem shortcut) {

        // Both fields are resource ids, not values. The title uses the setText(int) overload,
        // which looks up a string resource, so titleResourceId must name an existing string or
        // Resources.NotFoundException is thrown.
        icon.setImageResource(shortcut.iconResourceId);
        title.setText(shortcut.titleResourceId);
    }
}
