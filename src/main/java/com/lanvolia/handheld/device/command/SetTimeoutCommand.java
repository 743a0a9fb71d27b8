package com.lanvolia.handheld.device.command;

import com.e.a.f;
import com.e.a.u;

public class SetTimeoutCommand extends MemoryBankCommand {

    /**
     * Sent with value 300 as part of DeviceManager's init sequence.
     */
    public static final SetTimeoutCommand DEFAULT = new SetTimeoutCommand((short) 300);

    private short timeout;

    public SetTimeoutCommand(short timeout) {
        this.timeout = timeout;
    }

    @Override
    protected f buildMessage() {
        u param = new u();
        param.a(timeout);
        return param;
    }
}
