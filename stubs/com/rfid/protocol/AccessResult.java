// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Result of one tag access (read, write or lock) inside a tag-data reply. */
public class AccessResult {
    public String operation;
    public String status;
    public String data;
}
