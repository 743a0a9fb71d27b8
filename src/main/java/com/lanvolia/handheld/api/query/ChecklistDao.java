/*
 * Finds the checklists that apply to a category, brand and model. buildCategoryQuery produces a
 * parenthesised subquery, and findChecklists selects checklistColumns from it and maps every row
 * through fromCursor. getTableName supplies the same subquery built with all three ids at 0 for
 * the base class's own queries.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.Checklist;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class ChecklistDao extends DatabaseTable {
	private static final String[] checklistColumns = new String[] {
		"ID",
		"Title",
		"CategoryID",
		"BrandID",
		"ModelID",
	};

	public ChecklistDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected Object mapRow(Cursor cursor) {
		return fromCursor(cursor);
	}

	@Override
	protected String getTableName() {
		return buildCategoryQuery(0, 0, 0);
	}

	protected String buildCategoryQuery(int categoryId, int brandId, int modelId) {
		// ParentCategories starts at the given category and follows ParentCategoryID upward, so
		// for category 12 under 4 under 1 it holds 12, 4 and 1, and checklists attached to any of
		// those qualify. A checklist must also have empty brand and model, or the given brand with
		// an empty model, or both the given brand and model.
		return ("(\n" +
			"with recursive\n" +
			"ParentCategories(ID) as\n" +
			"(\n" +
			"select FixedAssetCategories.ID\n" +
			"from FixedAssetCategories\n" +
			"where FixedAssetCategories.ID = {CATEGORY_ID}\n" +
			"union all\n" +
			"select FixedAssetCategories.ParentCategoryID\n" +
			"from FixedAssetCategories, ParentCategories\n" +
			"where FixedAssetCategories.ID = ParentCategories.ID\n" +
			")\n" +
			"select *\n" +
			"from Checklists\n" +
			"where Checklists.CategoryID in ParentCategories and (\n" +
			"(Checklists.BrandID = \"\" and Checklists.ModelID =\"\") or " +
			"(Checklists.BrandID = {BRAND_ID} and Checklists.ModelID = \"\") or " +
			"(Checklists.BrandID = {BRAND_ID} and Checklists.ModelID = {MODEL_ID})\n" +
			")\n" +
			"order by Checklists.BrandID desc, Checklists.ModelID desc)")
			.replace("{CATEGORY_ID}", Integer.toString(categoryId))
			.replace("{BRAND_ID}", Integer.toString(brandId))
			.replace("{MODEL_ID}", Integer.toString(modelId));
	}

	public List<Checklist> findChecklists(int categoryId, int brandId, int modelId) {
		return mapAll(
			rawQuery(String.format(
				"select %s from %s",
				StringUtils.join(",", checklistColumns),
				buildCategoryQuery(categoryId, brandId, modelId)
			))
		);
	}

	/**
	 * Only ID and Title are read; the category, brand and model columns are selected but left
	 * unmapped.
	 */
	protected Checklist fromCursor(Cursor cursor) {
		Checklist checklist = new Checklist();
		checklist.id = cursor.getInt(0);
		checklist.title = cursor.getString(1);
		return checklist;
	}

	@Override
	protected String[] getColumns() {
		return checklistColumns;
	}
}
