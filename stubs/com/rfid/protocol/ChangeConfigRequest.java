// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: change the reader configuration, e.g. save it. Line: "changeconfig mode=SAVE_CONFIG". */
public class ChangeConfigRequest extends Request {
    public ChangeConfigRequest() { super("changeconfig"); }
    public void setMode(ChangeConfigMode mode) { set("mode", mode); }
}
