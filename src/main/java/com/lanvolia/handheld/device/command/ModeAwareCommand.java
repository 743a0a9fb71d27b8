package com.lanvolia.handheld.device.command;

import com.e.a.d_2;
import com.e.a.e_2;

/**
 * Commands identified only by type and mode, with no payload.
 */
public abstract class ModeAwareCommand extends DeviceCommand {

    @Override
    public String toCommandString() {
        d_2 commandType = getCommandType();
        e_2 mode = getMode();
        return com.e.a.a_2.a(commandType, mode);
    }

    /**
     * Default mode is CURRENT. Override this to target another mode.
     */
    protected e_2 getMode(){
        return e_2.CURRENT;
    }

    protected abstract d_2 getCommandType();
}
