// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: start settings (delay, lock and persistence flags). Line: "timing starttime=0 locked=false unlocked=true persistent=true notpersistent=false". */
public class TimingRequest extends Request {
    public TimingRequest() { super("timing"); }
    public void setStartTime(long value) { set("starttime", value); }
    public void setLocked(boolean value) { set("locked", value); }
    public void setUnlocked(boolean value) { set("unlocked", value); }
    public void setPersistent(boolean value) { set("persistent", value); }
    public void setNotPersistent(boolean value) { set("notpersistent", value); }
}
