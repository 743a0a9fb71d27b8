/*
 * Records one keyed change: its update time, a set of selected ids without duplicates, and a dirty
 * flag that starts false.
 */
package com.lanvolia.handheld.session;

import java.util.Date;
import java.util.HashSet;

public class PendingChange {

    public String key;
    public Date updatedAt;
    public HashSet<Integer> selectedIds = new HashSet<>();
    public boolean dirty = false;
}
