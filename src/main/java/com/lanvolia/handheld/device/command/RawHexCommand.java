package com.lanvolia.handheld.device.command;

import com.rfid.protocol.LocateRequest;
import com.rfid.protocol.Request;
import com.rfid.protocol.ValueConverter;

public class RawHexCommand extends MemoryBankCommand {

    private String hexData;

    public RawHexCommand(String hexData) {
        this.hexData = hexData;
    }

    @Override
    protected Request buildMessage() {
        LocateRequest paramMessage = new LocateRequest();
        // hexData is converted only at send time, so invalid hex fails then, not in the
        // constructor.
        byte[] dataBytes = (byte[])ValueConverter.convert(hexData, "byteArray", "HEX");
        paramMessage.setEpc(dataBytes);
        return paramMessage;
    }
}
