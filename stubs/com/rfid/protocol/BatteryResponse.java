// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Notification: battery state. Line: "battery level=80 charging=false". */
public class BatteryResponse implements Response {
    public int level;
    public boolean charging;
}
