// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: inventory (stop) parameters. Line: "inventoryparams select=false pause=false ... rounds=1". */
public class InventoryParamsRequest extends Request {
    public InventoryParamsRequest() { super("inventoryparams"); }
    public void setSelect(boolean value) { set("select", value); }
    public void setPause(boolean value) { set("pause", value); }
    public void setNoPause(boolean value) { set("nopause", value); }
    public void setTimeoutA(long value) { set("timeouta", value); }
    public void setFlagE(boolean value) { set("flage", value); }
    public void setNoFlagE(boolean value) { set("noflage", value); }
    public void setTimeoutB(long value) { set("timeoutb", value); }
    public void setFlagG(boolean value) { set("flagg", value); }
    public void setNoFlagG(boolean value) { set("noflagg", value); }
    public void setTimeoutC(long value) { set("timeoutc", value); }
    public void setFlagI(boolean value) { set("flagi", value); }
    public void setRounds(int value) { set("rounds", value); }
}
