package com.lanvolia.core.protocol;

import com.lanvolia.core.nfc.protocol.Command;

/**
 * Wraps exactly one Command, and the packet reference cannot be reassigned after construction.
 */
public class CommandRequest {

    private static byte reserved = 0;
    public final Command packet;

    public CommandRequest(Command packet) {
        this.packet = packet;
    }
}
