/*
 * Loads the display names that describe one asset. It joins FixedAssets to its location,
 * personnel, category, model, brand, parameter and zone tables, findById binds the asset ID, and
 * mapRow copies the single row into AssetDetails.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.handheld.core.LocaleUtils;
import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.AssetDetails;

import android.database.sqlite.SQLiteDatabase;

public class FixedAssetDetailDao extends DatabaseTable {

	/**
	 * Condition and status each come in a Turkish and an English column, and mapRow keeps one of
	 * each pair. The last location joins building, floor and zone names with '/', and SQLite's ||
	 * yields null if any of the three is missing.
	 */
	private static final String[] columns = new String[]{
		"DefaultLocation.Name as DefaultLocationName",
		"Building.Name || '/' || Floor.Name || '/' || Zones.Name as LastLocationName",
		"DebitPersonnel.FirstName as DebitPersonnelName",
		"DebitPersonnel.LastName as DebitPersonnelSurname",

		"Category.Name as CategoryName",
		"Model.Name as ModelName",
		"Brand.Name as BrandName",
		"Condition.ParameterTR as ConditionNameTR",
		"Condition.ParameterEN as ConditionNameEN",
		"Status.ParameterTR as StatusNameTR",
		"Status.ParameterEN as StatusNameEN"
	};

	public FixedAssetDetailDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected String getTableName() {
		// Every join is a left join, so a row comes back whenever the asset exists, with null
		// names for lookups that find nothing. Each Parameters join is limited to its own group
		// code, so condition and status IDs resolve in separate groups. The building is reached
		// through the zone's floor and then that floor's parent location.
		return "FixedAssets"
				+ "\nLEFT JOIN Locations DefaultLocation ON FixedAssets.DefaultLocationID = DefaultLocation.ID"
				+ "\nLEFT JOIN Personnels DebitPersonnel ON FixedAssets.DebitPersonnelID = DebitPersonnel.ID"
				+ "\nLEFT JOIN FixedAssetCategories Category ON FixedAssets.CategoryID = Category.ID"
				+ "\nLEFT JOIN Models Model ON FixedAssets.ModelID = Model.ID"
				+ "\nLEFT JOIN Brands Brand ON Model.BrandID = Brand.ID"
				+ "\nLEFT JOIN Parameters Condition ON FixedAssets.PhysicalConditionID = Condition.ID AND Condition.ParameterGroupCode = 3022"
				+ "\nLEFT JOIN Parameters Status ON FixedAssets.FixedAssetStatusID = Status.ID AND Status.ParameterGroupCode = 3001"
				+ "\nLEFT JOIN Zones ON FixedAssets.LocationID = Zones.ID"
				+ "\nLEFT JOIN Locations AS Floor ON Floor.ID = Zones.FloorID"
				+ "\nLEFT JOIN Locations AS Building ON Building.ID = Floor.ParentLocationID";
	}

	@Override
	protected String[] getColumns() {
		return columns;
	}

	public AssetDetails findById(int fixedAssetId) {
		return (AssetDetails) queryFirst("FixedAssets.ID = ?", Integer.toString(fixedAssetId));
	}

	@Override
	protected AssetDetails mapRow(Cursor cursor) {
		AssetDetails details = new AssetDetails();

		details.defaultLocationName = cursor.getString(0);
		details.lastLocationName = cursor.getString(1);
		details.assignedPersonnelName = cursor.getString(2);
		details.assignedPersonnelLastName = cursor.getString(3);
		details.categoryName = cursor.getString(4);
		details.modelName = cursor.getString(5);
		details.brandName = cursor.getString(6);
		// The locale is read once per row, so the condition and the status always come in the same
		// language.
		boolean turkish = LocaleUtils.isTurkishLocale();
		details.conditionName = turkish ? cursor.getString(7) : cursor.getString(8);
		details.statusName = turkish ? cursor.getString(9) : cursor.getString(10);

		return details;
	}
}
