// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: query parameters (tag population, select flag, session, target). Line: "query timeout=600 selecttarget=SL_ALL session=SESSION_S0 targetflag=AB_FLIP". */
public class QueryRequest extends Request {
    public QueryRequest() { super("query"); }
    public void setTimeout(int value) { set("timeout", value); }
    public void setSelectTarget(SelectTarget value) { set("selecttarget", value); }
    public void setSession(Session value) { set("session", value); }
    public void setTargetFlag(TargetFlag value) { set("targetflag", value); }
}
