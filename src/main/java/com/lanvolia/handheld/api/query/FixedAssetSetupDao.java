/*
 * Stores and reads the link between a fixed asset and the location it is set up at, in
 * FixedAssetSetups. Writes use raw SQL with bound parameters and touch only the two key columns.
 * Reads go through the base class against that table inner-joined with Locations, so each
 * FixedAssetLocation also carries the location's code and name.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.FixedAssetLocation;

import android.database.sqlite.SQLiteDatabase;

public class FixedAssetSetupDao extends DatabaseTable {

    public FixedAssetSetupDao(final SQLiteDatabase database) {
        super(database);
    }

    /**
     * Returns the first matching setup for the asset, mapped by readFixedAssetSetup.
     */
    public FixedAssetLocation findByFixedAssetId(final int id) {
        return (FixedAssetLocation) queryFirst("FixedAssetID = ?", new String[]{String.valueOf(id)});
    }

    public void insert(final FixedAssetLocation location) {
        execSql("insert into FixedAssetSetups(FixedAssetID, LocationID) VALUES(?, ?)",
                new Object[]{String.valueOf(location.fixedAssetId), String.valueOf(location.locationId)});
    }

    /**
     * Removes every setup row of the asset, not just one.
     */
    public void deleteByFixedAssetId(final int id) {
        execSql("delete from FixedAssetSetups where FixedAssetID = ?", new Object[]{String.valueOf(id)});
    }

    @Override
    protected Object mapRow(final Cursor cursor) {
        return readFixedAssetSetup(cursor);
    }

    @Override
    protected String getTableName() {
        // The join is inner, so a setup whose location id has no Locations row is never returned.
        return """
                FixedAssetSetups
                inner join Locations on FixedAssetSetups.LocationID = Locations.ID""";
    }

    /**
     * Positions follow the columns array: ids at 0 and 1, code at 2, name at 3.
     */
    protected FixedAssetLocation readFixedAssetSetup(final Cursor cursor) {
        FixedAssetLocation result = new FixedAssetLocation();

        result.fixedAssetId = cursor.getInt(0);
        result.locationId = cursor.getInt(1);
        result.locationCode = cursor.getString(2);
        result.locationName = cursor.getString(3);

        return result;
    }

    @Override
    protected String[] getColumns() {
        return columns;
    }

    private static final String[] columns = new String[]{
            "FixedAssetSetups.FixedAssetID",
            "FixedAssetSetups.LocationID",
            "Locations.Code AS LocationCode",
            "Locations.Name AS LocationName",
    };
}
