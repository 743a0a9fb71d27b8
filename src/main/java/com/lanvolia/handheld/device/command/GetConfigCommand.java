package com.lanvolia.handheld.device.command;

import com.e.a.ae;
import com.e.a.f;

/**
 * Sent by DeviceSessionListener.stop when a session ends.
 */
public class GetConfigCommand extends MemoryBankCommand {

    @Override
    protected f buildMessage() {
        return new ae();
    }
}
