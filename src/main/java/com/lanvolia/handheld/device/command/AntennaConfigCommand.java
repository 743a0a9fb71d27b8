package com.lanvolia.handheld.device.command;

import com.e.a.d_2;
import com.e.a.e_2;

public class AntennaConfigCommand extends DeviceCommand{

    @Override
    public String toCommandString() {
        // Always the same type in CURRENT mode, with no parameters.
        return com.e.a.a_2.a(d_2.COMMAND_SETANTENNACONFIGURATION, e_2.CURRENT);
    }
}
