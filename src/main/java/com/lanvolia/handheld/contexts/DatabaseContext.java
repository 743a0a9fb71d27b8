package com.lanvolia.handheld.contexts;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.lifecycle.Module;
import com.lanvolia.handheld.session.PendingChange;

import java.util.Date;
import java.util.HashSet;

/**
 * Context for storing database file details
 */
public class DatabaseContext extends Module {

    /**
     * The data holder for this module
     */
    private PendingChange data;

    /**
     * Gets the name of the currently tracked database
     *
     * @return the database name
     */
    public String getName() {
        return data.key;
    }

    /**
     * Gets the database date
     *
     * @return the date of the database
     */
    public Date getDate() {
        return data.updatedAt;
    }

    /**
     * Determines if a database is tracked
     *
     * @return true if the database name is set, false otherwise
     */
    public boolean isOpen() {
        // An empty or null name means no database is tracked.
        return !StringUtils.isEmpty(data.key);
    }

    /**
     * Determines if a database is open and not marked dirty
     *
     * @return true if the database is open but not marked dirty
     */
    public boolean needsSync() {
        // Returns true only when a database is open and markDirty has not been called since
        // openDatabaseAt.
        return isOpen() && !isDirty();
    }

    /**
     * Determines if this context is actively tracking keys
     *
     * @return true if keys are being tracked
     */
    public boolean hasTrackedKeys() {
        // A set that was created but later emptied by untrackKey also counts as no tracked keys.
        return data.selectedIds != null && data.selectedIds.size() > 0;
    }

    /**
     * Determines if the current database is marked dirty
     *
     * @return true if the database is dirty
     */
    public boolean isDirty() {
        return data.dirty;
    }

    /**
     * Sets the current dirty state for this context
     */
    public void markDirty() {
        data.dirty = true;
    }

    /**
     * Sets the context for tracking a specific database
     *
     * @param name the name of the file being tracked
     */
    public void openDatabase(String name) {
        // Uses the current time as the snapshot date.
        openDatabaseAt(name, new Date());
    }

    /**
     * Sets the context for tracking a specific database at the specified date
     *
     * @param name the name of the file being tracked
     * @param date the date to set the snapshot to
     */
    public void openDatabaseAt(String name, Date date) {
        data.key = name;
        data.updatedAt = date;
        // Opening any database, including the same name again, resets the dirty flag.
        data.dirty = false;
    }

    /**
     * Tracks a client key
     *
     * @param key the key to track
     */
    public void trackKey(String key) {

        // make sure we have the data collection
        if (data.selectedIds == null) {
            // The set is created lazily, so it stays null until the first key is tracked.
            data.selectedIds = new HashSet<>();
        }

        // store the key's hash
        data.selectedIds.add(key.hashCode());

    }

    /**
     * Removes a client key previously being tracked
     *
     * @param key the client key to remove
     */
    public void untrackKey(String key) {
        if (data.selectedIds != null) {
            // Only hash codes are stored. Two keys with equal hashCode share one entry, and
            // untracking either one removes it. A null key throws NullPointerException.
            data.selectedIds.remove(key.hashCode());
        }
    }

    @Override
    protected Class<PendingChange> valueType() {
        return PendingChange.class;
    }

    protected PendingChange newData() {
        return new PendingChange();
    }

    protected PendingChange currentData() {
        return data;
    }

    /**
     * Sets the data holder for this module to consume
     *
     * @param data the data object to use
     */
    protected void setData(PendingChange data) {
        this.data = data;
    }

    @Override
    protected void apply(Object data) {
        setData((PendingChange) data);
    }

    @Override
    protected Object defaultValue() {
        return newData();
    }

    @Override
    protected Object fallbackValue() {
        return currentData();
    }

    @Override
    protected String storageKey() {
        return "ContextDatabase";
    }

}
