/*
 * Defines the drawer entries, each pairing an icon drawable, a title string and an activity class.
 * allItems exposes every entry in declaration order as a read-only list built once when the class
 * loads, so reordering the constants reorders allItems.
 */
package com.lanvolia.handheld.ui;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.assetSetup.AssetSetupActivity;
import com.lanvolia.handheld.assetVoucher.AssetVoucherActivity;
import com.lanvolia.handheld.consumableVoucher.ConsumableVoucherActivity;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.database.DatabaseActivity;
import com.lanvolia.handheld.device.DeviceSettingsActivity;
import com.lanvolia.handheld.inventory.InventoryActivity;
import com.lanvolia.handheld.location.LocationActivity;
import com.lanvolia.handheld.mergeLocation.MergeLocationActivity;
import com.lanvolia.handheld.tag.TagActivity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public enum DrawerMenuItem {
    /**
     * The asset voucher and consumable voucher entries share the receipt icon; each other entry
     * has its own drawable.
     */
    MENU_DASHBOARD(R.drawable.ic_home_black_24dp, R.string.drawer_dashboard, DashboardActivity.class),
    MENU_ASSET(R.drawable.ic_weekend_black_24dp, R.string.drawer_asset, AssetActivity.class),
    MENU_ASSET_MERGE(R.drawable.ic_library_add_black_24dp, R.string.drawer_asset_merge, MergeLocationActivity.class),
    MENU_ASSET_SETUP(R.drawable.ic_build_black_24dp, R.string.drawer_asset_setup, AssetSetupActivity.class),
    MENU_ASSET_VOUCHER(R.drawable.ic_receipt_black_24dp, R.string.drawer_asset_voucher, AssetVoucherActivity.class),
    MENU_CONSUMABLE_VOUCHER(R.drawable.ic_receipt_black_24dp, R.string.consumable_voucher, ConsumableVoucherActivity.class),
    MENU_LOCATION(R.drawable.ic_place_black_24dp, R.string.drawer_location, LocationActivity.class),
    MENU_INVENTORY(R.drawable.ic_assignment_black_24dp, R.string.drawer_inventory, InventoryActivity.class),
    MENU_TAG_READ(R.drawable.ic_nfc_black_24dp, R.string.drawer_tag_reading, TagActivity.class),
    MENU_SETTINGS_DEVICE(R.drawable.ic_settings_remote_black_24dp, R.string.drawer_devices, DeviceSettingsActivity.class),
    MENU_SETTINGS_DATABASE(R.drawable.ic_settings_black_24dp, R.string.drawer_database, DatabaseActivity.class);

    /**
     * This is filled in the static block below, and Java creates enum constants before that block
     * runs, so values() is already complete there.
     */
    public static final List<DrawerMenuItem> allItems;

    static {
        List<DrawerMenuItem> menuItemList = new LinkedList<>();
        for (DrawerMenuItem menuItem : DrawerMenuItem.values()) {
            menuItemList.add(menuItem);
        }
        // Wrapping the list lets callers read it but not add, remove or reorder entries; any such
        // attempt throws UnsupportedOperationException.
        allItems = Collections.unmodifiableList(menuItemList);
    }

    private int iconRes;
    private int titleRes;
    /**
     * This is a raw Class, so the compiler does not check that it is an Activity subtype.
     */
    private Class activityClass;

    /**
     * Enum constructors are implicitly private, so entries come only from the constants declared
     * above.
     */
    DrawerMenuItem(int iconRes, int titleRes, Class activityClass) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.activityClass = activityClass;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public Class getActivityClass() {
        return activityClass;
    }
}
