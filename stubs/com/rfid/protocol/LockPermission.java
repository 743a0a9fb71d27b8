// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Lock permission of a tag memory area. */
public enum LockPermission {
    PERM_ACCESSIBLE,
    SECURED_ACCESSIBLE
}
