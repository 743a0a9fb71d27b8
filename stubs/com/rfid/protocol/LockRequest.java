// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: lock tag memory with the access password. Line: "lock password=... epcpermission=... accesspasswordpermission=... killpasswordpermission=...". */
public class LockRequest extends Request {
    public LockRequest() { super("lock"); }
    public void setPassword(long password) { set("password", password); }
    public void setEpcPermission(LockPermission permission) { set("epcpermission", permission); }
    public void setAccessPasswordPermission(LockPermission permission) { set("accesspasswordpermission", permission); }
    public void setKillPasswordPermission(LockPermission permission) { set("killpasswordpermission", permission); }
}
