// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Notification while locating: the tag's proximity in percent. Line: "proximity percent=57". */
public class CountResponse implements Response {
    public String percent;
}
