// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: read a reader attribute; answered by an "attrinfo" line (TagReadResponse). Line: "getattrinfo attribute=140". */
public class AttributeInfoRequest extends Request {
    public AttributeInfoRequest() { super("getattrinfo"); }
    public void setAttribute(int attribute) { set("attribute", attribute); }
}
