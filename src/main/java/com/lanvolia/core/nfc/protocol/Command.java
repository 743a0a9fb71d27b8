/*
 * Holds one outgoing request: a function id byte and its optional payload bytes.
 */
package com.lanvolia.core.nfc.protocol;

public class Command {
    public final byte function;
    public final byte[] data;

    public Command(byte function, byte[] data) {
        this.function = function;
        this.data = data;
    }
}
