/*
 * Holds six reader flag settings and copies them into a FlagsRequest when buildMessage is called.
 * DEFAULT leaves enabled off and turns on every other flag.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.FlagsRequest;
import com.rfid.protocol.Request;

public class FlagsCommand extends MemoryBankCommand {

    public static final FlagsCommand DEFAULT = new FlagsCommand(
            false,
            true,
            true,
            true,
            true,
            true
    );

    private boolean enabled;

    private boolean sessionFlag;

    private boolean toggleFlag;

    private boolean repeat;

    private boolean dynamicQ;

    private boolean crcCheck;

    public FlagsCommand(boolean enabled, boolean sessionFlag, boolean toggleFlag, boolean repeat, boolean dynamicQ, boolean crcCheck) {
        this.enabled = enabled;
        this.sessionFlag = sessionFlag;
        this.toggleFlag = toggleFlag;
        this.repeat = repeat;
        this.dynamicQ = dynamicQ;
        this.crcCheck = crcCheck;
    }

    @Override
    protected Request buildMessage() {
        FlagsRequest message = new FlagsRequest();
        message.setEnabled(enabled);
        // The enabled state is sent twice, as itself and as its complement, so the two request
        // fields always disagree.
        message.setDisabled(!enabled);
        message.setSessionFlag(sessionFlag);
        message.setToggleFlag(toggleFlag);
        message.setRepeat(repeat);
        message.setDynamicQ(dynamicQ);
        message.setCrcCheck(crcCheck);
        return message;
    }
}
