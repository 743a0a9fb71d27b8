/*
 * Groups the current count, location and item manager with an int of flags.
 */
package com.lanvolia.handheld.session;

import com.lanvolia.handheld.emdk.inventory.ItemManager;
import com.lanvolia.handheld.model.Count;
import com.lanvolia.handheld.model.Location;

public final class SyncState {

    /**
     * Marked transient, so Java serialization skips this field, as it does location and
     * itemManager; only flags is kept.
     */
    public transient Count count;

    public transient Location location;

    public transient ItemManager itemManager;

    public int flags;

}
