/*
 * Wraps a FixedAsset as an ItemHolder keyed by name and adds a selected flag. setItem and getItem
 * forward to the asset accessors.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.handheld.emdk.inventory.Item;
import com.lanvolia.handheld.emdk.inventory.ItemHolder;

public class AssetSelection extends Entity implements ItemHolder {

    public String name;
    public boolean selected;

    @Override
    public String getKey () {

        return this.name;
    }

    public FixedAsset asset;

    public void setAsset (FixedAsset asset) {

        this.asset = asset;
    }

    public FixedAsset getAsset () {

        return this.asset;
    }

    @Override
    public void setItem (Item item) {

        // The cast means any Item passed in must be a FixedAsset, or a ClassCastException is
        // thrown.
        this.setAsset((FixedAsset) item);
    }


    @Override
    public Item getItem () {

        return this.getAsset();
    }
}
