// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/**
 * Reply: tag data. A plain inventory read is "tag epc=3034..."; the result of a tag access adds it:
 * "tag epc=3034... operation=read status=OK data=...".
 */
public class TagResponse implements Response {
    public String epc;
    /** Empty for a plain read. */
    public AccessResult[] accessResults;
}
