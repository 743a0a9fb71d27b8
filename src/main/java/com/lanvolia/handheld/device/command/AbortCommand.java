/*
 * Builds the abort request that MemoryBankCommand encodes into the text sent to the reader.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.AbortRequest;
import com.rfid.protocol.Request;

public class AbortCommand extends MemoryBankCommand {

    @Override
    protected Request buildMessage() {
        return new AbortRequest();
    }
}
