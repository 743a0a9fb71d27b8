package com.lanvolia.handheld.device.command;

import com.e.a.f;
import com.e.a.w;

public class SetReportCommand extends MemoryBankCommand {

    private boolean enabled;

    public SetReportCommand(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected f buildMessage() {
        w param = new w();
        param.a(enabled);
        // The two flags are always set to opposite values.
        param.b(!enabled);
        return param;
    }
}
