// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Reply: status of a command. Line: "status command=changeconfig status=OK" (without command=, the one of the last "cmd" line). */
public class ConfigResponse implements Response {
    public String command;
    public String status;
}
