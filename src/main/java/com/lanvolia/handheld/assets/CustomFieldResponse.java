/*
 * Response to CustomFieldRequest. Gson fills customFields from the CustomFieldDefinitionList
 * entry, alongside whatever ErrorResponse carries.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.handheld.api.ErrorResponse;
import com.lanvolia.handheld.model.CustomFieldDefinition;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomFieldResponse extends ErrorResponse {
    @SerializedName(value = "CustomFieldDefinitionList")
    public List<CustomFieldDefinition> customFields;
}
