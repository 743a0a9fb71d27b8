/*
 * Mutable state of one item: status code, home location, last scanned location and time.
 * resolveStatus computes a status against a target location by following location group ids
 * upward, and ItemManager applies it through update when isUpdatable allows. Statuses 4 and 6
 * count as inactive and are never re-resolved.
 */
package com.lanvolia.handheld.emdk.inventory;

import com.lanvolia.handheld.model.search.LocationIdComparator;
import com.lanvolia.handheld.model.search.SortedSearch;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ItemState implements Serializable {

    private static final LocationIdComparator locationComparator = new LocationIdComparator();

    private int status;
    private int location;
    private int lastLocation;
    private Date timestamp;

    public ItemState(int status, int location) {
        this.status = status;
        this.location = location;
        // Stays -1 until update sets a last location.
        this.lastLocation = -1;
    }

    // Follows the group chain of the location upwards until the target is found
    private boolean reachesLocation(List<Location> locations, int targetId, int locId) {
        boolean result = false;

        // A location that is not found ends the walk with false; otherwise its group id is
        // searched next. Example: location 12 is in group 5, group 5 is in group 1, and the target
        // is 1; 12 yields 5, 5 yields 1, so the result is true.
        int index = SortedSearch.findExact(locations, locationComparator, locId);
        if (index != -1) {
            Location loc = locations.get(index);
            int groupId = loc.getGroupId();
            if (groupId == targetId)
                result = true;
            else
                result = reachesLocation(locations, targetId, groupId);
        }
        return result;
    }

    public int getStatus() {
        return status;
    }

    public int resolveStatus(List<Location> locations, int targetId) {
        // Computes the status without changing any state; ItemManager applies it through update.
        int result = status;

       // statuses 4 and 6 are kept; otherwise 1: at the target, 3: target reached through groups, 2: elsewhere
       if (status != 4 && status != 6) {
            if (location == targetId)
                result = 1;
            else if (reachesLocation(locations, targetId, location))
                result = 3;
            else
                result = 2;
        }
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void update(int status, int lastLocation, Date timestamp) {
        // A null timestamp makes hasTimestamp false, which sends later unindexing to the home
        // location.
        setStatus(status);
        this.lastLocation = lastLocation;
        this.timestamp = timestamp;
    }

    public boolean isActive() {
        return status != 6 && status != 4;
    }

    public boolean isUpdatable(int targetId) {
        boolean active = isActive();
        boolean available = status != 1 && status != 5;
        boolean inCurrentLocation = lastLocation == targetId;

        // Example: status 2 last scanned at 7 is updatable for target 9 but not for target 7;
        // statuses 1, 4, 5 and 6 are never updatable.
        return active && available && (!inCurrentLocation);
    }

    public boolean hasTimestamp() {
        return timestamp != null;
    }

    public int getLastLocation() {
        return lastLocation;
    }

    public Date getTimestamp() {
        return timestamp;
    }

}
