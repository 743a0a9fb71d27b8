/*
 * Holds a memory bank, hex data, a word count and a password, and packs them into a request in
 * buildMessage. The three-argument constructor uses password 00. setPassword changes the value
 * used by the next buildMessage.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.ReadRequest;
import com.rfid.protocol.Request;
import com.rfid.protocol.ValueConverter;

@SuppressWarnings({"unused", "WeakerAccess"})
public class WriteMemoryCommand extends MemoryBankCommand {

    private MemoryBank bank;

    private String data;

    private int wordCount;

    private String password;

    public WriteMemoryCommand(MemoryBank bank, String data, int wordCount) {
        this(bank, data, wordCount, "00");
    }

    public WriteMemoryCommand(MemoryBank bank, String data, int wordCount, String password) {
        this.bank = bank;
        this.data = data;
        this.wordCount = wordCount;
        this.password = password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    protected Request buildMessage() {
        ReadRequest message = new ReadRequest();
        message.setBank(getBank(bank));
        // The password is read as hexadecimal through the 0X prefix, so 00 gives 0 and 1A gives
        // 26. Text that is not hex makes Long.decode throw NumberFormatException.
        message.setPassword(Long.decode("0X" + password));
        message.setData((byte[]) ValueConverter.convert(data, "byteArray", "HEX"));
        // The word count is narrowed to short, so values above 32767 wrap.
        message.setWordCount((short) wordCount);
        message.setMode((short) 1);
        return message;
    }
}
