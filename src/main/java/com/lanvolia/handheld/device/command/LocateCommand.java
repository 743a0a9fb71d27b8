package com.lanvolia.handheld.device.command;

import com.rfid.protocol.LocateRequest;
import com.rfid.protocol.Request;
import com.rfid.protocol.ValueConverter;

public class LocateCommand extends MemoryBankCommand {

    private String epc;

    public LocateCommand(String epc) {
        this.epc = epc;
    }

    @Override
    protected Request buildMessage() {
        LocateRequest paramMessage = new LocateRequest();
        // epc is converted only at send time, so invalid hex fails then, not in the
        // constructor.
        byte[] dataBytes = (byte[])ValueConverter.convert(epc, "byteArray", "HEX");
        paramMessage.setEpc(dataBytes);
        return paramMessage;
    }
}
