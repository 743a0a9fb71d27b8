// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: report flags. Line: "flags enabled=false disabled=true sessionflag=true ...". */
public class FlagsRequest extends Request {
    public FlagsRequest() { super("flags"); }
    public void setEnabled(boolean value) { set("enabled", value); }
    public void setDisabled(boolean value) { set("disabled", value); }
    public void setSessionFlag(boolean value) { set("sessionflag", value); }
    public void setToggleFlag(boolean value) { set("toggleflag", value); }
    public void setRepeat(boolean value) { set("repeat", value); }
    public void setDynamicQ(boolean value) { set("dynamicq", value); }
    public void setCrcCheck(boolean value) { set("crccheck", value); }
}
