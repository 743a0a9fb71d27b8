// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of every request: a command word and the parameters set on it, in the order they were set.
 * ProtocolCodec.encode writes it as one line. Each setter adds key=value, the key being the
 * setter's property in lower case. Requests the reader answers in the same shape (antenna
 * configuration, dynamic power) also come back decoded into their request class.
 */
public abstract class Request implements Response {
    final String command;
    private final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String command) { this.command = command; }
    protected void set(String key, Object value) { params.put(key, ProtocolCodec.format(value)); }
    protected String get(String key) { return params.get(key); }

    Map<String, String> params() { return params; }
}
