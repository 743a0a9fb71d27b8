package com.lanvolia.handheld.device.command;

import com.e.a.f;
import com.e.a.n;

/**
 * Sent by DeviceSessionListener.start when a session begins.
 */
public class InventoryStartCommand extends MemoryBankCommand {

    @Override
    protected f buildMessage() {
        return new n();
    }
}
