// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

import java.util.LinkedHashMap;
import java.util.Map;

/** One access filter: match (or not) data under a mask at a position of a memory bank. Written as "match:true,data:...,mask:...,bank:EPC,start:2,length:6". */
public class AccessFilter {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setMatch(boolean match) { values.put("match", ProtocolCodec.format(match)); }
    public void setData(byte[] data) { values.put("data", ProtocolCodec.format(data)); }
    public void setMask(byte[] mask) { values.put("mask", ProtocolCodec.format(mask)); }
    public void setBank(MemoryBankType bank) { values.put("bank", ProtocolCodec.format(bank)); }
    public void setStart(short start) { values.put("start", ProtocolCodec.format(start)); }
    public void setLength(short length) { values.put("length", ProtocolCodec.format(length)); }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> value : values.entrySet()) {
            text.append(text.length() == 0 ? "" : ",").append(value.getKey()).append(":").append(value.getValue());
        }
        return text.toString();
    }
}
