package com.lanvolia.core.protocol;

import com.lanvolia.core.nfc.protocol.Command;

/**
 * Wraps exactly one Command, and the command reference cannot be reassigned after construction.
 */
public class CommandRequest {

    private static byte reserved = 0;
    public final Command command;

    public CommandRequest(Command command) {
        this.command = command;
    }
}
