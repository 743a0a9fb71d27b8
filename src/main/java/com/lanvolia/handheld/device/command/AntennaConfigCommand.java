/*
 * Encodes a set-antenna-configuration command for the current configuration directly, without
 * building a Request object.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.CommandType;
import com.rfid.protocol.ConfigType;

public class AntennaConfigCommand extends DeviceCommand{

    @Override
    public String toCommandString() {
        return com.rfid.protocol.ProtocolCodec.encode(CommandType.COMMAND_SETANTENNACONFIGURATION, ConfigType.CURRENT);
    }
}
