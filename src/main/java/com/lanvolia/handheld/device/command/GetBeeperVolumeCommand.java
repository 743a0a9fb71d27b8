/*
 * Builds an attribute-info request for attribute 140, the same attribute SetSoundCommand writes,
 * for encoding by MemoryBankCommand.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.AttributeInfoRequest;
import com.rfid.protocol.Request;

public class GetBeeperVolumeCommand extends MemoryBankCommand {

    @Override
    protected Request buildMessage() {
        com.rfid.protocol.AttributeInfoRequest param = new AttributeInfoRequest();
        param.setAttribute(140);
        return param;
    }
}
