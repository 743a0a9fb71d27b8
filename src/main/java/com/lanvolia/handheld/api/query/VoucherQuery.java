/*
 * Loads a voucher by its number together with its movement definition and the parameters that
 * describe it. findByVoucherNo runs the inherited queryFirst, and mapCursor fills a Voucher by
 * column index, then issues follow-up lookups on the same database. Those lookups fetch the source
 * and target locations through a LocationDao and parse the stored custom field text into a list,
 * so mapping one row can cost up to two more queries plus a parse.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.Voucher;

import android.database.sqlite.SQLiteDatabase;

public class VoucherQuery extends DatabaseTable {

    /**
     * mapCursor reads these by index 0 to 20; inserting or moving an entry shifts every later
     * field.
     */
    private static final String[] columns = new String[] {
            "Vouchers.ID",
            "Vouchers.VoucherNo",
            "Vouchers.TargetLocationID",
            "Vouchers.SourceLocationID",
            "Vouchers.FirmID",
            "Vouchers.FirmCode",
            "Vouchers.CustomFieldDictionary",
            "VoucherMovementDefinitions.DefinitionCode",

            "MovementKindParameter.ID as MovementKindID",
            "MovementKindParameter.SystemID as MovementKindSystemID",
            "MovementKindParameter.ParameterEN as MovementKindNameEN",
            "MovementKindParameter.ParameterTR as MovementKindNameTR",

            "MovementTypeParameter.ID as MovementTypeID",
            "MovementTypeParameter.SystemID as MovementTypeSystemID",
            "MovementTypeParameter.ParameterEN as MovementTypeNameEN",
            "MovementTypeParameter.ParameterTR as MovementTypeNameTR",

            "VoucherTypeParameter.ID as VoucherTypeID",
            "VoucherTypeParameter.SystemID as VoucherTypeSystemID",
            "VoucherMovementDefinitions.IsNewFixedAsset",
            "VoucherMovementDefinitions.IsFixedAssetTransfer",
            "FixedAssetStatusParameter.ID as FixedAssetStatusID",
    };

    /**
     * Helpers created on the same database in the constructor and reused for every mapped row.
     */
    private LocationDao parameterQuery;
    private CustomFieldTextParser customFieldParser;

    public VoucherQuery(SQLiteDatabase db)
    {

        super(db);

        parameterQuery = new LocationDao(db);
        customFieldParser = new CustomFieldTextParser(db);

    }

    @Override
    protected Object mapRow(Cursor cursor) {

        return mapCursor(cursor);

    }

    public Voucher findByVoucherNo(String voucherNo) {

        // The cast holds because mapRow returns the Voucher from mapCursor; the number is bound as
        // the single argument.
        return (Voucher) queryFirst("Vouchers.VoucherNo = ?", new String[]{voucherNo});

    }

    @Override
    protected String getTableName() {

        // Inner join: a voucher without a movement definition is never found; the parameter joins
        // are left joins, so missing parameters leave nulls.
        return "Vouchers\n" +
                "inner join VoucherMovementDefinitions on VoucherMovementDefinitions.ID = Vouchers.VoucherMovementDefinitionID\n" +
                "left join Parameters MovementTypeParameter on VoucherMovementDefinitions.MovementTypeID = MovementTypeParameter.ID\n" +
                "left join Parameters MovementKindParameter on VoucherMovementDefinitions.MovementKindID = MovementKindParameter.ID\n" +
                "left join Parameters FixedAssetStatusParameter on VoucherMovementDefinitions.FixedAssetStatusID = FixedAssetStatusParameter.ID\n" +
                "left join Parameters VoucherTypeParameter on VoucherMovementDefinitions.VoucherTypeID = VoucherTypeParameter.ID";

    }

    @Override
    protected String[] getColumns()
    {

        return columns;

    }

    protected Voucher mapCursor(Cursor cursor) {

        Voucher record = new Voucher();

        record.id = cursor.getInt(0);
        record.voucherNo = cursor.getString(1);
        record.targetLocationId = cursor.getInt(2);
        record.sourceLocationId = cursor.getInt(3);
        record.firmId = cursor.getInt(4);
        record.firmCode = cursor.getString(5);
        record.customFieldDictionary = cursor.getString(6);
        record.definitionCode = cursor.getString(7);

        record.movementKindId = cursor.getInt(8);
        record.movementKindSystemId = cursor.getInt(9);
        record.movementKindNameEn = cursor.getString(10);
        record.movementKindNameTr = cursor.getString(11);

        record.movementTypeId = cursor.getInt(12);
        record.movementTypeSystemId = cursor.getInt(13);
        record.movementTypeNameEn = cursor.getString(14);
        record.movementTypeNameTr = cursor.getString(15);

        record.voucherTypeId = cursor.getInt(16);
        record.voucherTypeSystemId = cursor.getInt(17);

        // Flags become booleans by comparing with 1, so any other stored value reads as false.
        record.isAddingAssetAllowed = cursor.getInt(18) == 1;
        record.isTransferringAssetAllowed = cursor.getInt(19) == 1;
        record.fixedAssetStatusId = cursor.getInt(20);

        // An id of 0 is taken as no location, and the lookup is skipped, leaving the location
        // field unset.
        if (record.targetLocationId != 0) {

            record.targetLocation = parameterQuery.findById(record.targetLocationId);

        }

        if (record.sourceLocationId != 0) {

            record.sourceLocation = parameterQuery.findById(record.sourceLocationId);

        }

        // Parsing runs only when the stored text is not empty by StringUtils.isEmpty; otherwise
        // customFieldList is left as it was.
        if (!StringUtils.isEmpty(record.customFieldDictionary)) {

            record.customFieldList = customFieldParser.parseFields(record.customFieldDictionary);

        }

        return record;

    }

}
