/*
 * Carries inventory parameters and copies them into an InventoryParamsRequest in buildMessage.
 * DEFAULT turns off select, pause, flagE and flagG, sets all three timeouts to 0, turns on flagI
 * and asks for one round.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.InventoryParamsRequest;
import com.rfid.protocol.Request;

@SuppressWarnings({"unused", "WeakerAccess"})
public class InventoryParamsCommand extends MemoryBankCommand {

    public static final InventoryParamsCommand DEFAULT = new InventoryParamsCommand(
            false,
            false,
            0,
            false,
            0,
            false,
            0,
            true,
            1
    );

    private boolean select;

    private boolean pause;

    private long timeoutA;

    private boolean flagE;

    private long timeoutB;

    private boolean flagG;

    private long timeoutC;

    private boolean flagI;

    private int rounds;

    public InventoryParamsCommand(boolean select, boolean pause, long timeoutA, boolean flagE, long timeoutB, boolean flagG, long timeoutC, boolean flagI, int rounds) {
        this.select = select;
        this.pause = pause;
        this.timeoutA = timeoutA;
        this.flagE = flagE;
        this.timeoutB = timeoutB;
        this.flagG = flagG;
        this.timeoutC = timeoutC;
        this.flagI = flagI;
        this.rounds = rounds;
    }

    @Override
    protected Request buildMessage() {
        InventoryParamsRequest message = new InventoryParamsRequest();
        message.setSelect(select);
        message.setPause(pause);
        // pause, flagE and flagG are each sent with an explicit complement field, while select and
        // flagI are sent alone.
        message.setNoPause(!pause);
        // Timeouts are passed through as given, with no unit conversion or range check.
        message.setTimeoutA(timeoutA);
        message.setFlagE(flagE);
        message.setNoFlagE(!flagE);
        message.setTimeoutB(timeoutB);
        message.setFlagG(flagG);
        message.setNoFlagG(!flagG);
        message.setTimeoutC(timeoutC);
        message.setFlagI(flagI);
        // rounds is sent as given, and no range is checked here.
        message.setRounds(rounds);
        return message;
    }
}
