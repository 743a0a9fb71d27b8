/*
 * Reads asset card types from the local SQLite store, joined to their category, brand, model and
 * type parameter. The finders pass a WHERE fragment to the inherited query methods, which use
 * getTableName and getColumns and send each row through mapRow to mapCursor.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.AssetCardType;
import com.lanvolia.handheld.model.ParentAssetCard;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class AssetCardQuery extends DatabaseTable {

    /**
     * Order matters: mapCursor reads these by index 0 to 10, so inserting or moving an entry
     * shifts every later field.
     */
    private static final String[] columns = new String[]{
            "AssetCards.ID",
            "AssetCards.Name",
            "AssetCards.AssetCardTypeID",
            "Parameters.SystemID",
            "AssetCards.CategoryID",
            "FixedAssetCategories.Name",
            "AssetCards.BrandID",
            "Brands.Name",
            "AssetCards.ModelID",
            "Models.Name",
            "AssetCards.NumberOfVoucherItemsSaved",
    };

    public AssetCardQuery(SQLiteDatabase db) {

        super(db);
    }

    @Override
    protected Object mapRow(Cursor cursor) {

        return mapCursor(cursor);

    }

    public List<AssetCardType> findByCategoryBrandAndModel(int categoryId, int brandId, int modelId) {

        // All three ids must match; each is bound as text to its placeholder in the order written.
        return queryAll("AssetCards.CategoryID = ? AND AssetCards.BrandID = ? AND AssetCards.ModelID = ?",
                Integer.toString(categoryId),
                Integer.toString(brandId),
                Integer.toString(modelId));

    }

    /**
     * Runs one query per card, keyed on the card's secondParentAssetCardId, so the result has one
     * entry per input card in the same order; an empty input gives an empty list without touching
     * the database.
     */
    public List<AssetCardType> findByIds(List<ParentAssetCard> assetCards) {

        List list = new ArrayList<>();

        for (ParentAssetCard card : assetCards) {

            list.add(queryFirst("AssetCards.ID = ?", new String[]{Integer.toString(card.secondParentAssetCardId)}));

        }

        return list;

    }

    @Override
    protected String getTableName()
    {

        // Inner joins: a card lacking a matching category, brand, model or type parameter row is
        // left out of every result.
        return "AssetCards\n" +
                "inner join FixedAssetCategories on FixedAssetCategories.ID = AssetCards.CategoryID\n" +
                "inner join Brands on Brands.ID = AssetCards.BrandID\n" +
                "inner join Models on Models.ID = AssetCards.ModelID\n" +
                "inner join Parameters on Parameters.ID = AssetCards.AssetCardTypeID";

    }

    @Override
    protected String[] getColumns()
    {

        return columns;

    }

    protected AssetCardType mapCursor(Cursor cursor) {

        AssetCardType record = new AssetCardType();

        record.id = cursor.getInt(0);
        record.name = cursor.getString(1);
        record.assetCardTypeId = cursor.getInt(2);
        // The type's SystemID comes from the Parameters row joined on AssetCardTypeID.
        record.assetCardTypeSystemId = cursor.getInt(3);
        record.categoryId = cursor.getInt(4);
        record.categoryName = cursor.getString(5);
        record.brandId = cursor.getInt(6);
        record.brandName = cursor.getString(7);
        record.modelId = cursor.getInt(8);
        record.modelName = cursor.getString(9);
        record.numberOfVoucherItemsSaved = cursor.getInt(10);

        return record;

    }

}
