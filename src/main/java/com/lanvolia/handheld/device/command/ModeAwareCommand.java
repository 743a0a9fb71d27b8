/*
 * Encodes a command type and configuration mode pair. Subclasses give the command type and may
 * override getMode, which defaults to CURRENT.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.CommandType;
import com.rfid.protocol.ConfigType;

public abstract class ModeAwareCommand extends DeviceCommand {

    @Override
    public String toCommandString() {
        CommandType commandType = getCommandType();
        ConfigType mode = getMode();
        return com.rfid.protocol.ProtocolCodec.encode(commandType, mode);
    }

    protected ConfigType getMode(){
        return ConfigType.CURRENT;
    }

    protected abstract CommandType getCommandType();
}
