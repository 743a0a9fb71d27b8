/*
 * Checks that RestDateSerializer, registered with Gson for Date, writes and reads the WCF date
 * string form, and yields null for malformed strings.
 */
package com.lanvolia.core.data.network.serializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import org.junit.Test;

/** WCF "/Date(ms±hhmm)/" dates through Gson, both ways. */
public class RestDateSerializerTest {

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new RestDateSerializer()).create();

    @Test
    public void writesAndReadsWcfDates() {
        String json = gson.toJson(new Date(1500000000000L));
        // The four offset digits depend on the local time zone, so only their shape is checked.
        assertTrue(json, json.matches("\"/Date\\(1500000000000[+-][0-9]{4}\\)/\""));
        assertEquals(new Date(1500000000000L), gson.fromJson(json, Date.class));
        // The server's escaped form; the offset is dropped.
        assertEquals(new Date(1500000000000L), gson.fromJson("\"\\/Date(1500000000000-0500)\\/\"", Date.class));
    }

    @Test
    public void malformedValueGivesNull() {
        assertNull(gson.fromJson("\"/Date(abc+0100)/\"", Date.class));
        // A value with no offset part counts as malformed and gives null, not an exception.
        assertNull(gson.fromJson("\"/Date(1500000000000)/\"", Date.class));
    }
}
