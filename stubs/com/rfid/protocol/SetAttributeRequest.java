// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: set a reader attribute. Line: "setattr attribute=140 type=B value=3". */
public class SetAttributeRequest extends Request {
    public SetAttributeRequest() { super("setattr"); }
    public void setAttribute(int attribute) { set("attribute", attribute); }
    public void setType(String type) { set("type", type); }
    public void setValue(int value) { set("value", value); }
}
