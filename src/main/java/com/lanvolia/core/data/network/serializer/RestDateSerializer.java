/*
 * Gson adapter that writes a Date as a string of the form /Date(<millis><offset>)/ and reads the
 * same form back. Serializing takes the milliseconds from DateUtils.toMillis and the time-zone
 * offset from a shared "Z" formatter. Parsing keeps only the millisecond digits and drops the
 * offset.
 */
package com.lanvolia.core.data.network.serializer;

import com.lanvolia.core.codec.DateUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RestDateSerializer implements JsonDeserializer, JsonSerializer<Date> {
    private static final SimpleDateFormat offsetFormat = new SimpleDateFormat("Z", Locale.ENGLISH);
    /**
     * Group 1 captures the unsigned digit run before the sign; the sign and offset digits must be
     * present but are not captured, so "/Date(1000)/" does not match.
     */
    private static final Pattern datePattern = Pattern.compile("^\\/Date\\(([0-9]+)[\\+|\\-][0-9]+\\)\\/$");

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        String offset;
        // The formatter is one static instance shared by all threads, and SimpleDateFormat keeps
        // mutable state, so each use locks on it.
        synchronized (offsetFormat) {
            offset = offsetFormat.format(src);
        }
        // For example, if toMillis returns 1000 and the default zone is two hours ahead, the
        // output is "/Date(1000+0200)/".
        return new JsonPrimitive(String.format(Locale.ENGLISH, "/Date(%d%s)/", DateUtils.toMillis(src), offset));
    }

    public Date parseDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        String dateStr = primitive.getAsString();
        Matcher matcher = datePattern.matcher(dateStr);
        if (matcher.matches()) {
            // Parsing "/Date(1000+0200)/" gives new Date(1000); a digit run too large for a long
            // makes Long.valueOf throw NumberFormatException.
            return new Date(Long.valueOf(matcher.group(1)));
        } else {
            // Any string that does not match, including a negative millisecond value, gives null
            // rather than an exception.
            return null;
        }
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseDate(json, typeOfT, context);
    }
}
