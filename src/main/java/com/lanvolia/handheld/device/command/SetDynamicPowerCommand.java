package com.lanvolia.handheld.device.command;

import com.e.a.d_2;

/**
 * Uses the default CURRENT mode from ModeAwareCommand.
 */
public class SetDynamicPowerCommand extends ModeAwareCommand {

    @Override
    protected d_2 getCommandType() {
        return d_2.COMMAND_SETDYNAMICPOWER;
    }
}
