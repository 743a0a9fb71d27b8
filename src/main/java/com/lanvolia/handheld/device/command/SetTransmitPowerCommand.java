package com.lanvolia.handheld.device.command;

import com.e.a.f;
import com.e.a.k;

public class SetTransmitPowerCommand extends MemoryBankCommand {

    @Override
    protected f buildMessage() {
        com.e.a.k param = new k();
        // Always sends the fixed value 140; there is no way to pass another.
        param.a(140);
        return param;
    }
}
