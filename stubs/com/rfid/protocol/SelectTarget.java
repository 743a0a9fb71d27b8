// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Query parameter: which select flag the tags must have. */
public enum SelectTarget {
    SL_ALL
}
