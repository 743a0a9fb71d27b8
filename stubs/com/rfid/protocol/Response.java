// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** What ProtocolCodec.decode returns for one reply line: a reply, a notification or a decode context. */
public interface Response {
}
