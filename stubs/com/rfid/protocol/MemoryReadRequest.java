// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: read tag memory. Line: "read bank=RESV offset=0 wordcount=0 password=0 mode=1" (mode: access-criteria index). */
public class MemoryReadRequest extends Request {
    public MemoryReadRequest() { super("read"); }
    public void setBank(MemoryBankType bank) { set("bank", bank); }
    public void setOffset(short offset) { set("offset", offset); }
    public void setWordCount(short wordCount) { set("wordcount", wordCount); }
    public void setPassword(long password) { set("password", password); }
    public void setMode(short mode) { set("mode", mode); }
}
