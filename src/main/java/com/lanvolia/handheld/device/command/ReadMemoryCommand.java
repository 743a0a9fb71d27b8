/*
 * Builds a memory read request for a chosen bank, starting at word offset 0, with the access
 * password given as hex digits.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.MemoryReadRequest;
import com.rfid.protocol.Request;

public class ReadMemoryCommand extends MemoryBankCommand {

    private MemoryBank bank;
    private int wordCount;
    private String password;

    public ReadMemoryCommand(MemoryBank bank, int wordCount, String password) {
        this.bank = bank;
        this.wordCount = wordCount;
        this.password = password;
    }
    public ReadMemoryCommand(MemoryBank bank, int wordCount) {
        // With the default password "00", the decode gives 0.
        this(bank, wordCount, "00");
    }

    @Override
    protected Request buildMessage() {
        MemoryReadRequest param = new MemoryReadRequest();
        param.setBank(getBank(bank));
        param.setOffset((short) 0);
        // The word count is narrowed to short, so values above 32767 wrap to negative numbers.
        param.setWordCount((short) wordCount);
        // Same hex parsing as LockTagCommand. Non-hex text throws NumberFormatException
        // when the command is serialised.
        param.setPassword(Long.decode("0X" + this.password));
        param.setMode((short) 1);
        return param;
    }
}
