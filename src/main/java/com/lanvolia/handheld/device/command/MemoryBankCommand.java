package com.lanvolia.handheld.device.command;

import com.e.a.at_2;
import com.e.a.f;

import java.util.HashMap;

/**
 * Commands built as a message object and serialised by the codec each time toCommandString is
 * called.
 */
public abstract class MemoryBankCommand extends DeviceCommand {

    public enum MemoryBank {
        EPC,
        RESV,
        TID,
        USER
    }

    private static final HashMap<MemoryBank, at_2> BANK_MAP;

    static {
        BANK_MAP = new HashMap<>();

        BANK_MAP.put(MemoryBank.EPC, at_2.EPC);
        BANK_MAP.put(MemoryBank.RESV, at_2.RESV);
        BANK_MAP.put(MemoryBank.TID, at_2.TID);
        BANK_MAP.put(MemoryBank.USER, at_2.USER);
    }

    protected abstract f buildMessage();

    /**
     * Every MemoryBank value has a mapping, so null comes back only for a null bank.
     */
    protected at_2 getBank(MemoryBank bank){
        return BANK_MAP.get(bank);
    }

    @Override
    public String toCommandString() {
        f message = buildMessage();
        return com.e.a.a_2.a(message);
    }
}
