// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Reply: a reader attribute and its value. Line: "attrinfo attribute=140 value=1". */
public class TagReadResponse implements Response {
    public int code;
    public int level;
}
