/*
 * A ModeAwareCommand whose only specialization is the protocol command type it reports.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.CommandType;

public class GetDynamicPowerCommand extends ModeAwareCommand {

    @Override
    protected CommandType getCommandType() {
        return CommandType.COMMAND_SETDYNAMICPOWER;
    }
}
