// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: start an inventory; the reader then reports each tag it reads. Line: "inventory". */
public class InventoryStartRequest extends Request {
    public InventoryStartRequest() { super("inventory"); }
}
