/*
 * Keeps inventory items indexed by status, both overall and per location, and moves them between
 * statuses as keys are acquired at the current location. Holders live in a key-sorted list;
 * acquireAt finds or creates a holder, gets its item from the repository, then resolves and
 * applies a new status under the object lock. Reindexing always removes an item before its state
 * changes and adds it back afterwards. setCurrentLocation must be called before any acquire or
 * loadAsync, and the index-building task posted by initialize must have run first. loadAsync runs
 * acquire asynchronously and drops duplicate requests using pendingKeys and loadedKeys.
 */
package com.lanvolia.handheld.emdk.inventory;

import android.util.SparseArray;

import com.lanvolia.core.codec.AsyncUtils;
import com.lanvolia.core.codec.ListUtils;
import com.lanvolia.handheld.emdk.BaseService;
import com.lanvolia.handheld.model.search.RoleIdComparator;
import com.lanvolia.handheld.model.search.CategoryIdComparator;
import com.lanvolia.handheld.model.search.KeyComparator;
import com.lanvolia.handheld.model.search.SortedSearch;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class ItemManager extends BaseService {

    /**
     * Holds every item in a status bucket, regardless of location; null until initIndexes runs.
     */
    private StateIndex allIndex;
    /**
     * Keyed by location node id; an item indexed under an id with no entry here is only in
     * allIndex.
     */
    private SparseArray<StateIndex> locationIndexes;

    /**
     * Kept sorted by key so lookups can binary search; findEntry, insertEntrySorted and
     * removeEntry access it under this lock.
     */
    private List<ItemHolder> entries;
    /**
     * Also passed to ItemState.resolveStatus, which walks location groups through it.
     */
    private List<Location> locations;
    private List<Category> categories;
    private List<Role> roles;
    private ItemRepository repository;
    private boolean locationRulesEnabled;
    private boolean roleRulesEnabled;

    /**
     * Keys passed to markLoaded; acquireAt returns null for them and loadAsync skips them. Each
     * setCurrentLocation replaces the set.
     */
    private HashSet<String> loadedKeys;
    /**
     * Keys with a loadAsync still in flight, so a repeated request for the same key is dropped
     * until delivery.
     */
    private final HashSet<String> pendingKeys = new HashSet<>();

    private int currentLocationId;

    /**
     * Receives the holder, or null when acquire rejected the key, plus the number of loads still
     * pending.
     */
    public interface LoadCallback<T extends Item> {
        void onLoaded(ItemHolder<T> entry, int pending);
    }

    public <TEntry extends ItemHolder, TLocation extends Location,TCategory extends  Category,TRole extends Role> ItemManager(
            ItemRepository repository,
            List<TEntry> entries, List<TLocation> locations,boolean locationRulesEnabled,
            List<TCategory> categories, boolean roleRulesEnabled, List<TRole> roles) {

        this.repository = repository;
        // Nothing is indexed yet; the indexes are built only when initialize's posted task runs.
        this.entries = ListUtils.castList(entries);
        this.locations = ListUtils.castList(locations);
        this.locationRulesEnabled = locationRulesEnabled;
        this.categories = ListUtils.castList(categories);
        this.roleRulesEnabled = roleRulesEnabled;
        this.roles =  ListUtils.castList(roles);
    }

    private void unindexItem(Item item) {
        ItemState state = item.getState();
        // Removal finds the bucket from the current status, so this must run before the state
        // changes.
        allIndex.remove(item);
        // Must mirror where indexItem placed the item: under its last location once timestamped
        // and not hidden, otherwise under its home location.
        StateIndex stateIndex = state.hasTimestamp() && state.getStatus() != 5 ? locationIndexes.get(state.getLastLocation()) : locationIndexes.get(item.getLocationId());
        if (stateIndex != null)
            stateIndex.remove(item);
    }

    private void indexItem(Item item, int targetId) {
        // Runs after the state change so the item lands in its new status bucket; a targetId
        // without an index leaves the item in allIndex only.
        StateIndex stateIndex = locationIndexes.get(targetId);
        allIndex.add(item);
        if (stateIndex != null)
            stateIndex.add(item);
    }

    private void createLocationIndexes(List<Location> locations) {
        // Indexes are keyed by getNodeId, and that is the id that targetId and currentLocationId are
        // looked up with.
        for (Location loc : locations)
            locationIndexes.put(loc.getNodeId(), new LocationIndex(loc.getNodeId()));
    }

    private void indexForCurrentLocation(Item item) {
        indexItem(item, this.currentLocationId);
    }

    private void insertEntrySorted(ItemHolder entry) {
        synchronized (this) {
            // The insertion position from lowerBound keeps entries ordered by key, as findEntry's
            // exact search requires.
            int index = SortedSearch.lowerBound(entries, new KeyComparator(), entry.getKey());
            if (index < entries.size())
                entries.add(index, entry);
            else
                entries.add(entry);
        }
    }

    private boolean hasCategory(Item item) {
        int findExact = SortedSearch.findExact(categories, new CategoryIdComparator(),
                item.getCategoryId());
        return findExact != -1;
    }

    private boolean hasRole(Item item) {
        RoleIdComparator roleComparator = new RoleIdComparator();
        List<Role> itemRoles;
        // Repository reads are done under this lock, as in acquireAt's findItem.
        synchronized (this) {
            itemRoles = repository.getRoles(item.getOwnerId());
        }

        // True on the first owner role found among the allowed roles; an owner with no roles gives
        // false.
        for(Role role:itemRoles){
            int findExact = SortedSearch.findExact(roles, roleComparator, role.getId());
            if( findExact != -1 )
                return true;
        }
        return false;
    }

    private void initIndexes() {
        allIndex = new StateIndex();
        locationIndexes = new SparseArray<>();
        createLocationIndexes(locations);

        for (ItemHolder holder : entries) {
            Item item = holder.getItem();
            if (item != null) {
                StateIndex stateIndex = locationIndexes.get(item.getLocationId());
                // Each item starts at status 0 with no last location or timestamp, so it is
                // indexed, and later unindexed, under its home location.
                ItemState state = new ItemState(0, item.getLocationId());
                item.setState(state);

                if (stateIndex != null)
                    stateIndex.add(item);
                allIndex.add(item);
            }
        }
    }

    private boolean isRestricted(Item item) {
        // Example: with both rule sets on, an item whose category is absent and whose owner has no
        // allowed role is restricted; a matching category alone makes it unrestricted and skips
        // the repository role lookup.
        return locationRulesEnabled && roleRulesEnabled && !hasCategory(item) && !hasRole(item);
    }



    public <T extends ItemHolder> T acquire(String key) {
        return acquireAt(key, new Date());
    }

    public <T extends ItemHolder> T acquireAt(String key, Date timestamp) {

        boolean loaded;
        synchronized (this) {
            // A key already marked loaded skips all work and yields null.
            loaded = loadedKeys.contains(key);
        }

        T result = null;
        T entry = null;
        Item item = null;
        if (!loaded) {
            // An existing holder reuses its item; otherwise a new holder is created and its item
            // is resolved through the repository.
            entry = (T) findEntry(key);
            if (entry == null) {
                entry = (T) repository.createEntry(key);


                synchronized (this) {
                    item = repository.findItem(key);
                }

                ItemState newState;
                // If the item is not found locally, it is loaded and gets status 4, which is
                // inactive. If loadItem also returns null, the holder is still inserted without an
                // item and null is returned.
                if (item == null) {
                    item = repository.loadItem(key);
                    if (item != null) {
                        entry.setItem(item);
                        newState = new ItemState(4, item.getLocationId());
                        item.setState(newState);
                    }
                } else {
                    // A found item gets status 6 when restricted, otherwise -1. Neither status has
                    // an index bucket, and -1 is resolved just below.
                    if(isRestricted(item)){
                        entry.setItem(item);
                        newState = new ItemState(6, item.getLocationId());
                    }else{
                        entry.setItem(item);
                        newState = new ItemState(-1, item.getLocationId());
                    }
                    item.setState(newState);
                }
                insertEntrySorted(entry);
            }else
                 item = entry.getItem();

            synchronized (this) {
                // Example: currentLocationId 9 and an item at status 0 homed at 9 with no last
                // location. The item is updatable and resolves to 1. It is removed from index 9
                // bucket 0, updated with last location 9 and the timestamp, and added to index 9
                // bucket 1.
                if (item != null) {
                    ItemState state = item.getState();
                    // currentLocationId serves as the location id for both resolution and indexing.
                    if (state.isUpdatable(this.currentLocationId)) {
                        int newStatus = state.resolveStatus(locations, this.currentLocationId);
                        if (newStatus != -1) {
                            unindexItem(item);
                            state.update(newStatus, this.currentLocationId, timestamp);
                            indexForCurrentLocation(item);
                        }
                        result = entry;
                    } else if (!state.isActive() || state.getLastLocation() == this.currentLocationId)
                        result = entry;
                }
            }
        }
        return result;
    }

    public <T extends Item> void loadAsync(final String key, final LoadCallback<T> callback) {
        boolean loading;
        synchronized (this) {
            // The check and the mark share one lock, so concurrent calls for the same key start at
            // most one load.
            loading = loadedKeys.contains(key) || pendingKeys.contains(key);
            if (!loading)
                pendingKeys.add(key);
        }
        if (!loading) {
            AsyncUtils.executeAsync(new AsyncUtils.AsyncCallback<String, ItemHolder<T>>() {
                @Override
                public ItemHolder<T> compute(String key) {
                    return acquire(key);
                }

                @Override
                public void deliver(String key, ItemHolder<T> entry) {
                    synchronized (ItemManager.this) {
                        pendingKeys.remove(key);
                    }
                    // Excludes this key, which was just removed, so 0 means no other loads are
                    // outstanding.
                    callback.onLoaded(entry, pendingKeys.size());
                }
            }, key);
        }
    }

    public void markLoaded(ItemHolder loadedEntry) {
        synchronized (this) {
            loadedKeys.add(loadedEntry.getKey());
        }
    }

    public ItemHolder findEntry(String key) {
        ItemHolder entry = null;
        synchronized (this) {
            // Binary search on the key-sorted entries; the result is null when the key is absent.
            int index = SortedSearch.findExact(entries, new KeyComparator(), key);
            if (index != -1)
                entry = entries.get(index);
        }
        return entry;
    }

    public StateIndex getAllIndex() {
        return allIndex;
    }

    public StateIndex getLocationIndex(int targetId) {
        // Null when that location has no index.
        return locationIndexes.get(targetId);
    }

    public StateIndex getCurrentIndex() {
        return locationIndexes.get(this.currentLocationId);
    }

    /**
     * locationId must have a location index.
     */
    public <T extends Item> List<T> getItemsAt(int locationId) {
        StateIndex locationIndex = locationIndexes.get(locationId);
        return locationIndex.getAll();
    }

    public void hideItem(String key) {
        ItemHolder entry = findEntry(key);
        if (entry != null) {
            Item item = entry.getItem();
            if (item != null) {
                ItemState state = item.getState();
                synchronized (this) {
                    // Status 5 is the only status that unindexItem always looks up under the home
                    // location, matching the indexItem call below.
                    if (state != null && state.getStatus() != 5) {
                        unindexItem(item);
                        state.setStatus(5);
                        indexItem(item, item.getLocationId());
                    }
                }
            }
        }
    }

    public <T extends Item>  List<T> getAllItems() {
        return allIndex.getAll();
    }

    public void resetItem(String key) {
        ItemHolder entry = findEntry(key);
        if (entry != null) {
            Item item = entry.getItem();
            if (item != null) {
                ItemState state = item.getState();
                synchronized (this) {
                    if(state!=null && state.getStatus()!=0){
                        unindexItem(item);
                        // With no timestamp, later unindexing uses the home location, matching the
                        // indexItem call below.
                        state.update(0, 0, null);
                        indexItem(item, item.getLocationId());
                    }
                }
            }
        }
    }

    public void removeEntry(String key) {
        ItemHolder entry = findEntry(key);
        if (entry != null) {
            Item item = entry.getItem();
            synchronized (this) {
                // The item leaves the indexes before its holder leaves entries; a holder without
                // an item is only removed from the list.
                if (item != null)
                    unindexItem(item);
                entries.remove(entry);
            }
        }
    }

    public void initialize() {
        // initIndexes is posted to the calling thread's looper, and repository.load is posted to
        // the main thread only after the indexes are built.
        runThen(new Runnable() {
            @Override
            public void run() {
                initIndexes();
            }
        },new Runnable() {
            @Override
            public void run() {
                repository.load();
            }
        });

    }

    /**
     * Must be called before acquire or loadAsync, because loadedKeys is null until then; changing
     * the location forgets every loaded key.
     */
    public void setCurrentLocation(int currentLocationId) {
        this.currentLocationId= currentLocationId;
        loadedKeys = new HashSet<>();
    }

}
