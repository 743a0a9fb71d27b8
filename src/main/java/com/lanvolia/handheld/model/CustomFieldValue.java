/*
 * Holds one custom field value with its definition and forwards checking, formatting and date
 * conversion to that definition, so definition must be set before those calls.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CustomFieldValue extends Entity {

    @SerializedName("CustomFieldDefinitionID")
    public int customFieldDefinitionId;

    @SerializedName("Value")
    public Object value;

    @SerializedName("Definition")
    public CustomFieldDefinition definition;

    public boolean isValid() {
        return definition.isValid(value);
    }

    public String getFormattedValue() {
        return definition.formatValue(value);
    }

    public String getValueAsString() {
        if (value != null) {
            return value.toString();
        }
        return "";
    }

    public Date getValueAsDate() {
        return definition.toDate(value);
    }

    /**
     * Plain cast: throws ClassCastException if the value is not a Boolean, and returns null for a
     * null value.
     */
    public Boolean getValueAsBoolean() {
        return (Boolean) value;
    }

}
