package com.lanvolia.handheld.device.command;

import com.e.a.f;
import com.e.a.s;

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
    protected f buildMessage() {
        s param = new s();
        param.a(getBank(bank));
        param.b((short) 0);
        param.a((short) action);
        // Same hex parsing as SetAccessPasswordCommand. Non-hex text throws NumberFormatException
        // when the command is serialised.
        param.a(Long.decode("0X" + this.password));
        param.c((short) 1);
        return param;
    }
}
