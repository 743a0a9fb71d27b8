/*
 * Reads rows of Models for one brand, mapping each into a Brand object holding the model id, its
 * brand id and its name.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.Brand;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class ModelDao extends DatabaseTable {

    public ModelDao(final SQLiteDatabase database) {
        super(database);
    }

    public List<Brand> findByBrandId(final int brandId) {
        // Returns every model whose BrandID equals the given brand.
        return queryAll("BrandID = ?", String.valueOf(brandId));
    }

    @Override
    protected Object mapRow(final Cursor cursor) {
        return readModel(cursor);
    }

    @Override
    protected String getTableName() {
        return "Models";
    }

    protected Brand readModel(final Cursor cursor) {
        // Positions follow the columns array: id at 0, BrandID at 1, Name at 2.
        Brand result = new Brand();

        result.id = cursor.getInt(0);
        result.brandId = cursor.getInt(1);
        result.name = cursor.getString(2);

        return result;
    }

    @Override
    protected String[] getColumns() {
        return columns;
    }

    private static final String[] columns = new String[]{
            "ID",
            "BrandID",
            "Name",
    };
}
