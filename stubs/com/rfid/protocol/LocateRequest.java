// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: locate one tag; the reader then reports its proximity ("proximity" lines). Line: "locate epc=3034...". */
public class LocateRequest extends Request {
    public LocateRequest() { super("locate"); }
    public void setEpc(byte[] epc) { set("epc", epc); }
}
