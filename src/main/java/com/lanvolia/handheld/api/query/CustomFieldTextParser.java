/*
 * Turns tagged text into custom field values. parseFields finds each tag and value pair and looks
 * up the definition by tag name through CustomFieldDefinitionDao. The definition then parses the
 * text into a value.
 */
package com.lanvolia.handheld.api.query;

import com.lanvolia.handheld.model.CustomFieldDefinition;
import com.lanvolia.handheld.model.CustomFieldValue;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomFieldTextParser
{
	/**
	 * Matches text of the form <name>text</...>; the text may contain no angle brackets, and the
	 * closing tag's name is not compared with the opening one.
	 */
	private static final Pattern tagPattern = Pattern.compile("<([^>]+)>([^<>]+)<\\/[^>]+>");
	private CustomFieldDefinitionDao definitionDao;

	public CustomFieldTextParser(SQLiteDatabase database) {
		this.definitionDao = new CustomFieldDefinitionDao(database);
	}

	public List<CustomFieldValue> parseFields(String value) {
		List<CustomFieldValue> fieldValues = new ArrayList<>();
		Matcher matcher = tagPattern.matcher(value);
		// For "<Color>Red</Color><Size>4</Size>" the loop runs twice, giving Color with Red and
		// Size with 4; each match costs one database lookup.
		while (matcher.find()) {
			String tag = matcher.group(1);
			CustomFieldValue customField = new CustomFieldValue();
			String tagValue = matcher.group(2);
			CustomFieldDefinition fieldDefinition = definitionDao.findByFieldName(tag);
			// Tags with no definition are dropped, so the list can be shorter than the number of
			// matches.
			if (fieldDefinition != null) {
				customField.definition = fieldDefinition;
				customField.value = fieldDefinition.parseValue(tagValue);
				fieldValues.add(customField);
			}
		}
		return fieldValues;
	}
}
