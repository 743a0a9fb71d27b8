/*
 * Fixed asset row with a remove icon. All display comes from FixedAssetHolder. A tap on the icon
 * reports the bound asset and its adapter position to the OnRemoveListener passed in at
 * construction.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;
import android.widget.ImageView;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.FixedAsset;

public class FixedAssetRemovableHolder extends FixedAssetHolder {

    private ImageView removeImage;

    public FixedAssetRemovableHolder(View itemView, final OnRemoveListener listener) {
        super(itemView);

        removeImage = (ImageView) itemView.findViewById(R.id.layout_entity_fixed_asset_removable_remove_image);
        removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the icon do nothing when tapped.
                if(listener != null) {
                    listener.onRemove((FixedAsset) getItem(), getAdapterPosition());
                }
            }
        });
    }

    public interface OnRemoveListener{
        void onRemove(FixedAsset asset, int position);
    }
}
