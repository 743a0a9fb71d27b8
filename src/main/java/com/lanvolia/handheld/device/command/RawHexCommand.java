package com.lanvolia.handheld.device.command;

import com.e.a.b_2;
import com.e.a.f;
import com.e.a.p;

public class RawHexCommand extends MemoryBankCommand {

    private String hexData;

    public RawHexCommand(String hexData) {
        this.hexData = hexData;
    }

    @Override
    protected f buildMessage() {
        p paramMessage = new p();
        // hexData is converted only at send time, so invalid hex fails then, not in the
        // constructor.
        byte[] dataBytes = (byte[])b_2.b(hexData, "byteArray", "HEX");
        paramMessage.a(dataBytes);
        return paramMessage;
    }
}
