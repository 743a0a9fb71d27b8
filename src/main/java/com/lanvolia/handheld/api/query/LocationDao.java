/*
 * Reads rows of Locations into Location objects. Plain lookups hand a WHERE clause to the base
 * class. findByCountAssignmentId walks the ParentLocationID tree downward with a recursive CTE,
 * and findAncestors walks it upward. Each query returns columns in the same order, which
 * readLocation reads by position.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.Location;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class LocationDao extends DatabaseTable {

    public LocationDao(final SQLiteDatabase database) {
        super(database);
    }

    public List<Location> findByCountAssignmentId(final int id) {
        // Expands the locations assigned to the count assignment into all their descendants. The
        // outer query filters Locations with IN, so a location reached twice, say when both it and
        // its child are assigned, appears once. A parent outside the set is replaced by an empty
        // value, so the roots do not point outside the list. For example, if location 10 is
        // assigned, with parent 1 and child 11, the result holds 10 with no parent and 11 with
        // parent 10, ordered by ID.
        return mapAll(rawQuery("""
                WITH RECURSIVE
                AssignedLocations(ID) AS
                (
                SELECT CountAssignmentLocations.LocationID
                FROM CountAssignmentLocations
                WHERE CountAssignmentLocations.CountAssignmentID = ?
                ),
                ChildLocations(ID) AS
                (
                SELECT ID FROM Locations
                WHERE ID IN AssignedLocations
                UNION ALL
                SELECT Locations.ID
                FROM Locations, ChildLocations
                WHERE Locations.ParentLocationID = ChildLocations.ID
                )
                SELECT\s
                Locations.LocalLocationID,
                Locations.ID,
                Locations.BranchID,
                CASE WHEN (Locations.ParentLocationID IN ChildLocations) THEN Locations.ParentLocationID
                ELSE '' END ParentLocationID,
                Locations.LocationType,
                Locations.Name,
                Locations.Code,
                Locations.RFID,
                Locations.HumanReadableRFID
                FROM Locations
                WHERE ID IN ChildLocations
                ORDER BY ID""", String.valueOf(id)));
    }

    public List<Location> findByVoucherMovement(final int id, int isTargetLocation) {
        // Returns the locations listed for the voucher movement definition whose IsTargetLocation
        // equals the given flag.
        return queryAll("ID in (\n" +
                "SELECT LocationID FROM VoucherMovementLocations\n" +
                "WHERE VoucherMovementLocations.VoucherMovementDefinitionID = ?\n" +
                "AND VoucherMovementLocations.IsTargetLocation = ?)", String.valueOf(id), String.valueOf(isTargetLocation));
    }

    public Location findById(final int id) {
        return (Location) queryFirst("ID = ?", new String[]{String.valueOf(id)});
    }

    public Location findByRfid(final String rfid) {
        return (Location) queryFirst("RFID = ?", new String[]{rfid});
    }

    public Location findByCode(final String code) {
        return (Location) queryFirst("Code = ?", new String[]{code});
    }

    @Override
    protected Object mapRow(final Cursor cursor) {
        return readLocation(cursor);
    }

    @Override
    protected String getTableName() {
        return "Locations";
    }

    public List<Location> findAncestors(final int locationId) {
        // The CTE pairs each location with every ancestor. Each base row pairs a location with its
        // own parent, and each step carries that ancestor down to the next child. For the chain 1
        // to 5 to 12, it yields (5,12) and then (1,12), so filtering on descendant 12 returns
        // locations 1 and 5. A null or missing top parent matches no ID.
        return queryAll("""
                ID in (
                with descendants as
                (
                select ParentLocationID, ID as descendant
                from Locations
                union all
                select d.ParentLocationID, s.ID
                from descendants as d
                join Locations s
                on d.descendant = s.ParentLocationID
                )
                select ParentLocationID
                from descendants
                where descendant = ?
                )
                """, String.valueOf(locationId));
    }

    // Column 0 (LocalLocationID) is not mapped.
    protected Location readLocation(final Cursor cursor) {
        // Positions 1 to 8 match both the columns array and the explicit select list in
        // findByCountAssignmentId, which keeps the same order.
        Location result = new Location();

        result.id = cursor.getInt(1);
        result.branchId = cursor.getInt(2);
        result.parentLocationId = cursor.getInt(3);
        result.locationType = cursor.getInt(4);
        result.name = cursor.getString(5);
        result.code = cursor.getString(6);
        result.rfid = cursor.getString(7);
        result.humanReadableRfid = cursor.getString(8);

        return result;
    }

    public List<Location> searchByName(final String name) {
        // Substring match on name or code. Any % or _ in the input also acts as a LIKE wildcard.
        return queryAll("Locations.Name LIKE ? OR Locations.Code LIKE ?", "%" + name + "%", "%" + name + "%");
    }

    @Override
    protected String[] getColumns() {
        return columns;
    }

    private static final String[] columns = new String[]{
            "LocalLocationID",
            "ID",
            "BranchID",
            "ParentLocationID",
            "LocationType",
            "Name",
            "Code",
            "RFID",
            "HumanReadableRFID",
    };
}
