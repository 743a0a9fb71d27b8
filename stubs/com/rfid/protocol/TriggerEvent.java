// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Trigger event of the reader's handle. */
public enum TriggerEvent {
    TRIGGER_PRESS,
    TRIGGER_RELEASE
}
