/*
 * Reads the items of one voucher with their category, brand and model names. findItemsByVoucher
 * passes a WHERE fragment to the inherited queryAll, which builds the query from getTableName and
 * getColumns and maps each row through mapRow to mapCursor by column index.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.VoucherItem;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class VoucherItemQuery extends DatabaseTable {

    /**
     * Aliases give the joined ids and names distinct result names; mapCursor reads them by index 0
     * to 10.
     */
    private static final String[] columns = new String[] {
            "VoucherItems.ID",
            "VoucherItems.VoucherID",
            "VoucherItems.ItemNo",
            "VoucherItems.Unit",

            "Category.ID as CategoryID",
            "Category.Name as CategoryName",
            "Brands.ID as BrandID",
            "Brands.Name as BrandName",
            "Models.ID as ModelID",
            "Models.Name as ModelName",

            "VoucherItems.WarrantyDuration",
    };

    public VoucherItemQuery(SQLiteDatabase db) {

        super(db);

    }
    @Override
    protected Object mapRow(Cursor cursor) {

        return mapCursor(cursor);

    }

    public List<VoucherItem> findItemsByVoucher(int voucherId) {

        // VoucherID is unqualified, which works while only VoucherItems has such a column among
        // the joined tables.
        return queryAll("VoucherID = ?", Integer.toString(voucherId));

    }

    @Override
    protected String getTableName() {

        // The brand is reached through the model, not through the item; inner joins drop any item
        // whose category, model or model's brand is missing.
        return "VoucherItems\n" +
                "inner join FixedAssetCategories Category on VoucherItems.CategoryID = Category.ID\n" +
                "inner join Models on VoucherItems.ModelID = Models.ID\n" +
                "inner join Brands on Models.BrandID = Brands.ID";

    }

    @Override
    protected String[] getColumns()
    {

        return columns;

    }

    /**
     * Index order follows the columns array, so both must change together.
     */
    protected VoucherItem mapCursor(Cursor cursor) {

        VoucherItem record = new VoucherItem();

        record.id = cursor.getInt(0);
        record.voucherId = cursor.getInt(1);
        record.itemNo = cursor.getString(2);
        record.unit = cursor.getInt(3);
        record.categoryId = cursor.getInt(4);
        record.categoryName = cursor.getString(5);
        record.brandId = cursor.getInt(6);
        record.brandName = cursor.getString(7);
        record.modelId = cursor.getInt(8);
        record.modelName = cursor.getString(9);
        record.warrantyDuration = cursor.getInt(10);

        return record;

    }

}
