/*
 * Reads per-location asset counts for one category and all of its descendant categories, one row
 * per location, category and model, each carrying actual, planned and set-up counts.
 * buildCountQuery returns a parenthesized derived table with the two ids written in as text, and
 * findCounts selects the columns array from it. readAssetCount then turns each row into a
 * LocationAssetCount by position. Because of that, the order of the columns array and the indices
 * in readAssetCount must change together.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.LocationAssetCount;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class AssetCountDao extends DatabaseTable {

    public AssetCountDao(final SQLiteDatabase database) {
        super(database);
    }

    // Derived table combining actual, planned and set asset counts per location, category and model.
    protected String buildCountQuery(final int locationId, final int categoryId) {
        // Both placeholders are replaced as plain text, so every occurrence gets the same number.
        // The recursive ChildCategories starts at the given category and adds children level by
        // level. Each union branch fills only its own count and zeros the other two, so the outer
        // max() per location, category and model merges them: model 7 with 3 unplaced assets and a
        // plan of 5 yields (3,0,0) and (0,5,0), collapsing to (3,5,0). An asset with a
        // FixedAssetSetups row leaves the actual count and enters SetAssetCount only where its
        // setup location matches. The inner joins drop groups lacking a Locations, category,
        // Models or Brands row.
        return """
                (
                select
                DefaultLocationID as LocationID,
                CategoryID,
                ModelID,
                max(ActualAssetCount) as ActualAssetCount,
                max(PlannedAssetCount) as PlannedAssetCount,
                max(SetAssetCount) as SetAssetCount
                from
                (
                with recursive
                ChildCategories(ID) as
                (
                select FixedAssetCategories.ID
                from FixedAssetCategories
                where FixedAssetCategories.ID = {CATEGORY_ID}
                union all
                select FixedAssetCategories.ID
                from FixedAssetCategories, ChildCategories
                where FixedAssetCategories.ParentCategoryID = ChildCategories.ID
                )
                select
                FixedAssets.DefaultLocationID,
                FixedAssets.CategoryID,
                FixedAssets.ModelID,
                count(1) as ActualAssetCount,
                0 as PlannedAssetCount,
                0 as SetAssetCount
                from\s
                FixedAssets
                where FixedAssets.DefaultLocationID = {LOCATION_ID} and FixedAssets.CategoryID in ChildCategories and
                (select FixedAssetID from FixedAssetSetups where FixedAssetSetups.FixedAssetID = FixedAssets.ID) is null
                group by FixedAssets.DefaultLocationID, FixedAssets.CategoryID, FixedAssets.ModelID
                union all
                select
                LocationAssetPlans.LocationID,
                LocationAssetPlans.CategoryID,
                LocationAssetPlans.ModelID,
                0 as ActualAssetCount,
                LocationAssetPlans.PlannedCount as PlannedAssetCount,
                0 as SetAssetCount
                from
                LocationAssetPlans
                where LocationAssetPlans.LocationID = {LOCATION_ID} and LocationAssetPlans.CategoryID in ChildCategories
                union all
                select
                FixedAssetSetups.LocationID as DefaultLocationID,
                FixedAssets.CategoryID,
                FixedAssets.ModelID,
                0 ActualAssetCount,
                0 as PlannedAssetCount,
                count(1) as SetAssetCount
                from
                FixedAssetSetups
                inner join FixedAssets on FixedAssetSetups.FixedAssetID = FixedAssets.ID and FixedAssetSetups.LocationID = {LOCATION_ID}
                where FixedAssets.CategoryID in ChildCategories
                group by FixedAssetSetups.LocationID, FixedAssets.CategoryID, FixedAssets.ModelID
                )
                group by DefaultLocationID, CategoryID, ModelID
                )
                inner join Locations on LocationID = Locations.ID
                inner join FixedAssetCategories on CategoryID = FixedAssetCategories.ID
                inner join Models on ModelID = Models.ID
                inner join Brands on Models.BrandID = Brands.ID
                order by PlannedAssetCount desc"""
                .replace("{LOCATION_ID}", String.valueOf(locationId))
                .replace("{CATEGORY_ID}", String.valueOf(categoryId));
    }

    /**
     * The outer ORDER BY follows the joins outside the parentheses, so the list comes back with
     * the highest planned count first.
     */
    public List<LocationAssetCount> findCounts(final int locationId, final int categoryId) {
        return mapAll(rawQuery(String.format("select %s from %s", StringUtils.join(",", columns), buildCountQuery(locationId, categoryId))));
    }

    @Override
    protected Object mapRow(final Cursor cursor) {
        return readAssetCount(cursor);
    }

    @Override
    protected String getTableName() {
        // Gives the base class the derived query built with location and category 0 as its table
        // text.
        return buildCountQuery(0, 0);
    }

    /**
     * Indices 0 to 11 follow the columns array one to one, so LocationID is read at 0 and
     * SetAssetCount at 11.
     */
    protected LocationAssetCount readAssetCount(final Cursor cursor) {
        LocationAssetCount result = new LocationAssetCount();

        result.locationId = cursor.getInt(0);
        result.locationName = cursor.getString(1);
        result.locationCode = cursor.getString(2);
        result.categoryId = cursor.getInt(3);
        result.categoryName = cursor.getString(4);
        result.brandId = cursor.getInt(5);
        result.brandName = cursor.getString(6);
        result.modelId = cursor.getInt(7);
        result.modelName = cursor.getString(8);
        result.actualAssetCount = cursor.getInt(9);
        result.plannedAssetCount = cursor.getInt(10);
        result.setAssetCount = cursor.getInt(11);

        return result;
    }

    @Override
    protected String[] getColumns() {
        return columns;
    }

    /**
     * Unqualified names refer to aliases of the derived table, while BrandID comes from the Models
     * join.
     */
    private static final String[] columns = new String[]{
            "LocationID",
            "Locations.Name as LocationName",
            "Locations.Code as LocationCode",
            "CategoryID",
            "FixedAssetCategories.Name as CategoryName",
            "Models.BrandID as BrandID",
            "Brands.Name as BrandName",
            "ModelID",
            "Models.Name as ModelName",
            "ActualAssetCount",
            "PlannedAssetCount",
            "SetAssetCount",
    };
}
