package com.lanvolia.handheld.device.command;

import com.rfid.protocol.PowerResponse;
import com.rfid.protocol.Request;

public class SetTimeoutCommand extends MemoryBankCommand {

    /**
     * Sent with value 300 as part of DeviceManager's init sequence.
     */
    public static final SetTimeoutCommand DEFAULT = new SetTimeoutCommand((short) 300);

    private short timeout;

    public SetTimeoutCommand(short timeout) {
        this.timeout = timeout;
    }

    @Override
    protected Request buildMessage() {
        PowerResponse param = new PowerResponse();
        param.setPower(timeout);
        return param;
    }
}
