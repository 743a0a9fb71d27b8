package com.lanvolia.handheld.device.command;

import com.e.a.f;
import com.e.a.l;

/**
 * Sent every minute by DeviceManager polling while connected.
 */
public class PingCommand extends MemoryBankCommand {

    @Override
    protected f buildMessage() {
        l param = new l();
        param.a(true);
        return param;
    }
}
