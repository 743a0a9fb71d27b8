/*
 * Looks up voucher movement definitions in the local SQLite store, joined to their type
 * parameters, category links and source and target locations. The two finders pass a WHERE
 * fragment to the inherited queryAll, which uses getTableName and getColumns for the rest of the
 * query and hands each row to mapRow, so mapCursor depends on the order of the columns array. Both
 * finders keep only definitions whose voucher type parameter has SystemID 3901 and collapse the
 * join rows to one per definition.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.VoucherDefinition;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class VoucherDefinitionQuery extends DatabaseTable {

    /**
     * mapCursor reads these by index 0 to 13, so inserting or moving an entry shifts every later
     * field.
     */
    private static final String[] columns = new String[]{
            "VoucherMovementDefinitions.ID",
            "VoucherMovementDefinitions.DefinitionCode",
            "VoucherMovementDefinitions.MovementTypeID",
            "MovementTypeParameters.ParameterTR as MovementKind",
            "MovementTypeParameters.ParameterEN as MovementKind",
            "VoucherMovementDefinitions.MovementKindID",
            "MovementKindParameters.ParameterTR as MovementType",
            "MovementKindParameters.ParameterEN as MovementType",
            "VoucherMovementDefinitions.VoucherTypeID",
            "VoucherTypeParameters.SystemID as VoucherTypeSystemID",
            "VoucherMovementDefinitions.IsNewFixedAsset",
            "VoucherMovementDefinitions.IsFixedAssetTransfer",
            "VoucherMovementDefinitions.IsFirmCodeSelected",
            "VoucherMovementDefinitions.FixedAssetStatusID",
    };

    public VoucherDefinitionQuery(SQLiteDatabase db) {

        super(db);

    }

    @Override
    protected Object mapRow(Cursor cursor) {

        return mapCursor(cursor);

    }

    // Definitions whose target location is the given location or one of its ancestors
    public List<VoucherDefinition> findByLocation(int locationId) {

        // The recursive CTE seeds a (parent, self) row for every location, then pairs each parent
        // with the children of the current descendant, so rows for the given descendant list all
        // its ancestors. With 1 as root, 2 under 1, 3 under 2 and locationId 3: seeds
        // (null,1),(1,2),(2,3), then (1,3),(null,2),(null,3), so the subquery yields 2, 1 and
        // null, and the OR adds 3 itself. GROUP BY removes repeats caused by several category rows
        // per definition. The id is bound twice, once per placeholder.
        return queryAll("(TargetLocation.LocationID in \n" +
                "(\n" +
                "with descendants as\n" +
                    "(\n" +
                    "select ParentLocationID, ID as descendant\n" +
                "from Locations\n" +
                    "union all\n" +
                    "select d.ParentLocationID, s.ID\n" +
                "from descendants as d\n" +
                    "join Locations s\n" +
                "on d.descendant = s.ParentLocationID\n" +
                    ")\n" +
                    "select ParentLocationID\n" +
                "from descendants\n" +
                    "where descendant = ?\n" +
                ")\n" +
                "OR TargetLocation.LocationID = ?)\n" +
                "AND VoucherTypeParameters.SystemID = 3901\n" +
                "GROUP BY VoucherMovementDefinitions.ID",
                Integer.toString(locationId),
                Integer.toString(locationId));

    }

    // Same as findByLocation, additionally limited to the given category or one of its ancestors
    public List<VoucherDefinition> findByCategoryAndLocation(int categoryId, int locationId) {

        // Arguments bind by position: the category id fills the two placeholders of the category
        // block, then the location id fills the two of the location block, so reordering the
        // blocks means reordering the arguments. The category CTE walks FixedAssetCategories the
        // way the location CTE walks Locations, giving the category's ancestors. A definition
        // matches when any of its category rows and any of its target location rows pass, under
        // the same voucher type filter and grouping.
        return queryAll("(VoucherMovementCategories.CategoryID in" +
                "(" +
                    "WITH descendants AS \n" +
                    "(\n" +
                    "SELECT ParentCategoryID, ID as descendant\n" +
                "from FixedAssetCategories\n" +
                    "union all\n" +
                    "select d.ParentCategoryID, s.ID\n" +
                    "from descendants as d\n" +
                    "join FixedAssetCategories s\n" +
                    "on d.descendant = s.ParentCategoryID and s.ParentCategoryID is not '' \n" +
                    ")\n" +
                    "select ParentCategoryID\n" +
                    "from descendants\n" +
                    "where descendant = ?\n" +
                ")\n" +
                "OR VoucherMovementCategories.CategoryID = ?)" +
                "AND \n" +
                "(TargetLocation.LocationID in \n" +
                "(\n" +
                "with descendants as\n" +
                "(\n" +
                "select ParentLocationID, ID as descendant\n" +
                "from Locations\n" +
                "union all\n" +
                "select d.ParentLocationID, s.ID\n" +
                "from descendants as d\n" +
                "join Locations s\n" +
                "on d.descendant = s.ParentLocationID\n" +
                ")\n" +
                "select ParentLocationID\n" +
                "from descendants\n" +
                "where descendant = ?\n" +
                ")\n" +
                "OR TargetLocation.LocationID = ?)\n" +
                "AND VoucherTypeParameters.SystemID = 3901\n" +
                "GROUP BY VoucherMovementDefinitions.ID",
                Integer.toString(categoryId),
                Integer.toString(categoryId),
                Integer.toString(locationId),
                Integer.toString(locationId));

    }

    @Override
    protected String getTableName() {

        // All joins are left joins, so a definition missing a parameter, category or location row
        // keeps its row with nulls there; the two joins on VoucherMovementLocations split source
        // from target by IsTargetLocation, and the finders filter on TargetLocation only.
        return "VoucherMovementDefinitions\n" +
                "left join Parameters as VoucherTypeParameters on VoucherTypeParameters.ID = VoucherMovementDefinitions.VoucherTypeID\n" +
                "left join Parameters as MovementTypeParameters on MovementTypeParameters.ID = VoucherMovementDefinitions.MovementTypeID\n" +
                "left join Parameters as MovementKindParameters on MovementKindParameters.ID = VoucherMovementDefinitions.MovementKindID\n" +
                "left join VoucherMovementCategories on VoucherMovementCategories.VoucherMovementDefinitionID = VoucherMovementDefinitions.ID\n" +
                "left join VoucherMovementLocations as SourceLocation on SourceLocation.VoucherMovementDefinitionID = VoucherMovementDefinitions.ID AND SourceLocation.IsTargetLocation = 0\n" +
                "left join VoucherMovementLocations as TargetLocation on TargetLocation.VoucherMovementDefinitionID = VoucherMovementDefinitions.ID AND TargetLocation.IsTargetLocation = 1";

    }

    @Override
    protected String[] getColumns()
    {

        return columns;

    }

    /**
     * Fields are read by position; the three flags are kept as raw integers, not converted to
     * booleans.
     */
    protected VoucherDefinition mapCursor(Cursor cursor) {

        VoucherDefinition record = new VoucherDefinition();

        record.definitionId = cursor.getInt(0);
        record.definitionCode = cursor.getString(1);
        record.movementTypeId = cursor.getInt(2);
        record.movementTypeNameTr = cursor.getString(3);
        record.movementTypeNameEn = cursor.getString(4);
        record.movementKindId = cursor.getInt(5);
        record.movementKindNameTr = cursor.getString(6);
        record.movementKindNameEn = cursor.getString(7);
        record.voucherTypeId = cursor.getInt(8);
        record.voucherTypeSystemId = cursor.getInt(9);
        record.isNewFixedAsset = cursor.getInt(10);
        record.isFixedAssetTransfer = cursor.getInt(11);
        record.isFirmCodeSelected = cursor.getInt(12);
        record.fixedAssetStatusId = cursor.getInt(13);

        return record;

    }

}
