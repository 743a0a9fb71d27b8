// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/**
 * The reader's echo of the command it is answering ("cmd command=changeconfig"). The connection
 * keeps the last one and hands it back to ProtocolCodec.decode, which reads a following "status"
 * line without a command as the answer to it.
 */
public class DecodeContext implements Response {
    public final String command;

    public DecodeContext(String command) { this.command = command; }
}
