package com.lanvolia.handheld.device.command;

import com.e.a.aq;
import com.e.a.f;
import com.e.a.i;

/**
 * The last of DeviceManager's init commands.
 */
public class SaveConfigCommand extends MemoryBankCommand {

    @Override
    protected f buildMessage() {
        i param = new i();
        param.a(aq.SAVE_CONFIG);
        return param;
    }
}
