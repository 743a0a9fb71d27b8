// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Notification: the outcome of a tag write. Line: "notify epc=3034... ok=true". */
public class TagNotifyResponse implements Response {
    public String result;
    public boolean tag;
}
