package com.lanvolia.handheld.contexts;

import com.lanvolia.core.lifecycle.Module;
import com.lanvolia.handheld.emdk.inventory.ItemManager;
import com.lanvolia.handheld.model.Count;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.session.SyncState;

/**
 * Context for storing information about an active count
 */
public class CountingContext extends Module {

    /**
     * The data holder for this module
     */
    private SyncState data;

    /**
     * Sets the current count target for the session
     *
     * @param target the target that is being counted
     */
    public void setTarget(Count target) {
        // The count id and the count object are stored together so getCount and getTarget agree. A
        // null target throws here.
        data.flags = target.id;
        data.count = target;
    }

    /**
     * Gets the current count session for this context
     *
     * @return the current session
     */
    public Location getSession() {
        return data.location;
    }

    /**
     * Clears the active session tracked by this context
     */
    public void clearSession() {
        // Only the session is cleared. The target, count id and filter remain.
        data.location = null;
    }

    /**
     * Gets the current count ID for this context
     *
     * @return the ID for the target being counted
     */
    public int getCount() {
        return data.flags;
    }

    /**
     * Gets the current count target for this context
     *
     * @return the target being counted
     */
    public Count getTarget() {
        return data.count;
    }

    /**
     * Sets the current filter for this context
     *
     * @param filter the filter to store
     */
    public void setFilter(ItemManager filter) {
        data.itemManager = filter;
    }

    /**
     * Gets the current filter for this context
     *
     * @return the current filter
     */
    public ItemManager getFilter() {
        return data.itemManager;
    }

    /**
     * Sets the current session for this module to track
     *
     * @param session the session to track
     */
    public void setSession(Location session) {
        data.location = session;
    }

    @Override
    protected Class<SyncState> valueType() {
        return SyncState.class;
    }

    protected SyncState newData() {
        SyncState data = new SyncState();
        // A count id of -1 means no count has been selected, and getCount returns it until
        // setTarget runs.
        data.flags = -1;
        return data;
    }

    protected SyncState currentData() {
        return data;
    }

    /**
     * Sets the data holder for this module to consume
     *
     * @param data the data object to use
     */
    protected void setData(SyncState data) {
        this.data = data;
    }

    @Override
    protected void apply(Object data) {
        setData((SyncState) data);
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
        return "ContextCounting";
    }

}
