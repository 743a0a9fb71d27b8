/*
 * Describes a user-defined field and converts, checks and formats the values it holds. parseValue
 * turns raw text into a Boolean, Date, Integer or Double according to fieldType, and isValid
 * checks a value against the mandatory flag. formatValue and toDate read values back, and they
 * cope with values that are still raw strings as well as parsed ones.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.core.codec.DateUtils;
import com.lanvolia.core.codec.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CustomFieldDefinition extends Entity {

    @SerializedName("FieldName")
    public String fieldName;

    @SerializedName("DisplayLabel")
    public String name;

    @SerializedName("FieldType")
    public int fieldType;

    @SerializedName("IsMandatory")
    public boolean isMandatory;

    /**
     * Only null and strings that StringUtils.isEmpty accepts count as empty; a Boolean false or an
     * Integer 0 is not empty.
     */
    private boolean isEmptyValue(Object value) {
        boolean isEmpty;
        if (value == null) {
            isEmpty = true;
        } else if (value instanceof String) {
            isEmpty = StringUtils.isEmpty((String) value);
        } else {
            isEmpty = false;
        }

        return isEmpty;
    }

    // Converts the raw text into the type given by the field type; on failure the text is kept.
    public Object parseValue(String value) {
        Object result = value;

        try {
            // Boolean.parseBoolean never throws, so any text other than a case-insensitive "true"
            // becomes false; types other than 2 to 5 keep the raw string.
            if (fieldType == 2) {
                result = Boolean.parseBoolean(value);
            } else if (fieldType == 3) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("GMT"));
                result = f.parse(value);
            } else if (fieldType == 4) {
                // E.g. "12" gives Integer 12, while "12.5" throws and the string "12.5" is
                // returned unchanged.
                result = Integer.parseInt(value);
            } else if (fieldType == 5) {
                result = Double.parseDouble(value);
            }
        } catch (Exception e) {
        }

        return result;
    }

    public boolean isValid(Object value) {
        boolean isEmpty = isEmptyValue(value);

        if (isMandatory && isEmpty) {
            return false;
        }

        if (!isMandatory && isEmpty) {
            return true;
        }

        // Reached only with a non-empty value: type 1 also requires it to be a String, and every
        // other type accepts it.
        return fieldType != 1 || (value instanceof String && !StringUtils.isEmpty((String) value));
    }

    public String formatValue(Object value) {
        String result = "-";

        // Null shows as "-"; for type 3 a value that is still a String fails the Date cast and
        // falls back to its own text.
        if (value != null) {
            try {
                if (fieldType == 3) {
                    result = DateUtils.formatDate((Date) value);
                } else {
                    result = value.toString();
                }
            } catch (Exception e) {
                result = value.toString();
            }
        }

        return result;
    }

    public Date toDate(Object value) {
        Object result = value;

        // Non-String values skip parsing, so a Date is returned as is and any other type gives
        // null; a string that neither pattern accepts also gives null.
        if (value instanceof String) {
            // Tries the default-locale pattern first, then the fixed GMT pattern from parseValue.
            SimpleDateFormat f = new SimpleDateFormat();
            try {
                result = f.parse((String) value);
            } catch (Exception e) {
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
                iso.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    result = iso.parse((String) value);
                } catch (Exception ignored) {
                }
            }
        }

        return result instanceof Date ? (Date) result : null;
    }

}
