// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Notification: the trigger was pressed or released. Line: "trigger event=press" or "trigger event=release". */
public class TriggerResponse implements Response {
    public TriggerEvent event;
}
