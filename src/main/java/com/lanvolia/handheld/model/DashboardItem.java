/*
 * Lists the dashboard entries, each pairing an icon and a title resource with the activity class
 * it targets. The static items list is built once when the class loads. It holds five entries in
 * the order added: asset, location, asset count, RFID reader and database settings.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.database.DatabaseActivity;
import com.lanvolia.handheld.device.DeviceSettingsActivity;
import com.lanvolia.handheld.inventory.InventoryActivity;
import com.lanvolia.handheld.location.LocationActivity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DashboardItem extends Entity {

    @SerializedName("IconResourceID")
    public int iconResourceId;

    @SerializedName("TitleResourceID")
    public int titleResourceId;

    @SerializedName("TargetActivityClass")
    public Class targetActivityClass;

    /**
     * No-argument constructor, which Gson uses when creating instances from JSON.
     */
    public DashboardItem() {}

    /**
     * Resource ids are taken as given; nothing here checks that they exist.
     */
    public DashboardItem(int iconResourceId, int titleResourceId, Class targetActivityClass) {
        this.iconResourceId = iconResourceId;
        this.titleResourceId = titleResourceId;
        this.targetActivityClass = targetActivityClass;
    }

    /**
     * Shared by every caller in the process, so any change to it is seen by all later readers.
     */
    public static final List<DashboardItem> items;

    static {
        items = new ArrayList<>();
        items.add(new DashboardItem(R.drawable.ic_weekend_black_36dp, R.string.dashboard_asset,
                AssetActivity.class));
        items.add(new DashboardItem(R.drawable.ic_place_black_36dp, R.string.dashboard_location,
                LocationActivity.class));
        items.add(new DashboardItem(R.drawable.ic_assignment_black_36dp,
                R.string.dashboard_asset_count, InventoryActivity.class));
        items.add(new DashboardItem(R.drawable.ic_settings_remote_black_36dp,
                R.string.dashboard_rfid_reader, DeviceSettingsActivity.class));
        items.add(new DashboardItem(R.drawable.ic_settings_black_36dp,
                R.string.dashboard_database_settings, DatabaseActivity.class));
    }
}
