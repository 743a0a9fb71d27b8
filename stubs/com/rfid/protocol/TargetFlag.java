// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Query parameter: target inventoried state. */
public enum TargetFlag {
    AB_FLIP
}
