/*
 * Reads asset card matches joined to their detail rows and maps each joined row to a
 * ParentAssetCard. findByParentAssetCard filters on the parent card ID through the base class's
 * queryAll, which works from getTableName and getColumns. mapRow hands every row to fromCursor.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.AssetCardType;
import com.lanvolia.handheld.model.ParentAssetCard;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class AssetCardMatchDao extends DatabaseTable {
	private static final String[] assetCardMatchColumns = new String[] {
		"AssetCardMatches.ID",
		"AssetCardMatches.ParentAssetCardID",
		"AssetCardMatchDetails.ChildAssetCardID",
	};

	public AssetCardMatchDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected Object mapRow(Cursor cursor) {
		return fromCursor(cursor);
	}

	@Override
	protected String getTableName() {
		// The inner join yields one row per detail, so a match with three details comes back three
		// times and a match with no details is not returned at all.
		return "AssetCardMatches\ninner join AssetCardMatchDetails on AssetCardMatchDetails.AssetCardMatchID = AssetCardMatches.ID";
	}

	public List<ParentAssetCard> findByParentAssetCard(AssetCardType assetCard) {
		return queryAll(
			"AssetCardMatches.ParentAssetCardID = ?", Integer.toString(assetCard.id)
		);
	}

	protected ParentAssetCard fromCursor(Cursor cursor) {
		ParentAssetCard card = new ParentAssetCard();
		// Cursor indexes follow the order of assetCardMatchColumns; index 2 is the detail row's
		// ChildAssetCardID.
		card.id = cursor.getInt(0);
		card.parentAssetCardId = cursor.getInt(1);
		card.secondParentAssetCardId = cursor.getInt(2);
		return card;
	}

	@Override
	protected String[] getColumns() {
		return assetCardMatchColumns;
	}
}
