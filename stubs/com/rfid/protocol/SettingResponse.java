// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request and reply: dynamic power on or off. Line: "dynamicpower enabled=true disabled=false". */
public class SettingResponse extends Request {
    public SettingResponse() { super("dynamicpower"); }
    public void setEnabled(boolean enabled) { set("enabled", enabled); }
    public void setDisabled(boolean disabled) { set("disabled", disabled); }
    public boolean isEnabled() { return Boolean.parseBoolean(get("enabled")); }
}
