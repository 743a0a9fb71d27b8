// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/**
 * Request: write tag memory (the data goes into the bank; the word count is where it starts, mode
 * is the access-criteria index). Line: "write bank=EPC password=0 data=3034... wordcount=2 mode=1".
 */
public class ReadRequest extends Request {
    public ReadRequest() { super("write"); }
    public void setBank(MemoryBankType bank) { set("bank", bank); }
    public void setPassword(long password) { set("password", password); }
    public void setData(byte[] data) { set("data", data); }
    public void setWordCount(short wordCount) { set("wordcount", wordCount); }
    public void setMode(short mode) { set("mode", mode); }
}
