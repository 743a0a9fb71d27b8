/*
 * Builds a request carrying one antenna power value; buildMessage copies power into a
 * PowerResponse, the type used here as the outgoing message, and DEFAULT holds 300.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.PowerResponse;
import com.rfid.protocol.Request;

public class SetAntennaPowerCommand extends MemoryBankCommand {

    /**
     * Sent with value 300 as part of DeviceManager's init sequence.
     */
    public static final SetAntennaPowerCommand DEFAULT = new SetAntennaPowerCommand((short) 300);

    private short power;

    public SetAntennaPowerCommand(short power) {
        this.power = power;
    }

    @Override
    protected Request buildMessage() {
        PowerResponse param = new PowerResponse();
        param.setPower(power);
        return param;
    }
}
