package com.lanvolia.handheld.device.command;

import com.rfid.protocol.MemoryReadRequest;
import com.rfid.protocol.Request;

public class LockCommand extends MemoryBankCommand {

    private MemoryBank bank;
    private int action;
    private String password;

    public LockCommand(MemoryBank bank, int action, String password) {
        this.bank = bank;
        this.action = action;
        this.password = password;
    }
    /**
     * Uses the password string "00" when none is given.
     */
    public LockCommand(MemoryBank bank, int action) {
        this(bank, action, "00");
    }

    @Override
    protected Request buildMessage() {
        MemoryReadRequest param = new MemoryReadRequest();
        param.setBank(getBank(bank));
        param.setOffset((short) 0);
        param.setWordCount((short) action);
        // Same hex parsing as SetAccessPasswordCommand. Non-hex text throws NumberFormatException
        // when the command is serialised.
        param.setPassword(Long.decode("0X" + this.password));
        param.setMode((short) 1);
        return param;
    }
}
