/*
 * Base for commands that build a protocol Request object and encode it with ProtocolCodec.
 * Subclasses supply buildMessage, and toCommandString calls it again on every call, so conversion
 * errors in a subclass surface when the command is sent. getBank maps this package's MemoryBank
 * enum onto the protocol's MemoryBankType.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.MemoryBankType;
import com.rfid.protocol.Request;

import java.util.HashMap;

public abstract class MemoryBankCommand extends DeviceCommand {

    public enum MemoryBank {
        EPC,
        RESV,
        TID,
        USER
    }

    private static final HashMap<MemoryBank, MemoryBankType> BANK_MAP;

    static {
        BANK_MAP = new HashMap<>();

        BANK_MAP.put(MemoryBank.EPC, MemoryBankType.EPC);
        BANK_MAP.put(MemoryBank.RESV, MemoryBankType.RESV);
        BANK_MAP.put(MemoryBank.TID, MemoryBankType.TID);
        BANK_MAP.put(MemoryBank.USER, MemoryBankType.USER);
    }

    protected abstract Request buildMessage();

    protected MemoryBankType getBank(MemoryBank bank){
        // A null bank has no entry in the map, so it yields null.
        return BANK_MAP.get(bank);
    }

    @Override
    public String toCommandString() {
        Request message = buildMessage();
        return com.rfid.protocol.ProtocolCodec.encode(message);
    }
}
