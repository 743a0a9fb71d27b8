// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/**
 * Request and reply: antenna configuration. Sent, it sets the transmit power in tenths of a dBm
 * ("antenna power=300"); the reader reports it as "antenna power=300 tari=25".
 */
public class PowerResponse extends Request {
    public PowerResponse() { super("antenna"); }
    public void setPower(short power) { set("power", power); }
    public short getPower() { return Short.parseShort(get("power")); }
    public int getTari() { return Integer.parseInt(get("tari")); }
}
