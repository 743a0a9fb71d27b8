/*
 * Builds a SettingResponse as the outgoing request, with enabled and disabled always set as
 * opposites, for MemoryBankCommand to encode.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.Request;
import com.rfid.protocol.SettingResponse;

public class SetDynamicPowerCommand extends MemoryBankCommand {

    private boolean enabled;

    public SetDynamicPowerCommand(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected Request buildMessage() {
        SettingResponse param = new SettingResponse();
        param.setEnabled(enabled);
        param.setDisabled(!enabled);
        return param;
    }
}
