package com.lanvolia.core.nfc.protocol;

public class Command {
    public final byte code;
    public final byte[] data;

    public Command(byte code, byte[] data) {
        this.code = code;
        this.data = data;
    }
}
