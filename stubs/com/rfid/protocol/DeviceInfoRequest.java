// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: device information; with the battery included the reader answers with a "battery" line. Line: "getdeviceinfo includebattery=true". */
public class DeviceInfoRequest extends Request {
    public DeviceInfoRequest() { super("getdeviceinfo"); }
    public void setIncludeBattery(boolean includeBattery) { set("includebattery", includeBattery); }
}
