/*
 * Builds a change-config request in save mode. DeviceManager sends it last among the init commands
 * after connecting.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.ChangeConfigMode;
import com.rfid.protocol.ChangeConfigRequest;
import com.rfid.protocol.Request;

public class SaveConfigCommand extends MemoryBankCommand {

    @Override
    protected Request buildMessage() {
        ChangeConfigRequest param = new ChangeConfigRequest();
        param.setMode(ChangeConfigMode.SAVE_CONFIG);
        return param;
    }
}
