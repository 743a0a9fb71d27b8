// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: stop the running operation (inventory, locate). Line: "abort". */
public class AbortRequest extends Request {
    public AbortRequest() { super("abort"); }
}
