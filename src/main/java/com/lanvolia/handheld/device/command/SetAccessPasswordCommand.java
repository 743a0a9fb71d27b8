package com.lanvolia.handheld.device.command;

import com.e.a.ao;
import com.e.a.f;
import com.e.a.q;

public class SetAccessPasswordCommand extends MemoryBankCommand {

    private String password;

    public SetAccessPasswordCommand(String password) {
        this.password = password;
    }

    @Override
    protected f buildMessage() {
        q param = new q();
        // password is read as hex digits: "1A2B" becomes 0x1A2B = 6699. Non-hex text makes
        // Long.decode throw NumberFormatException.
        param.a(Long.decode("0X" + this.password));
        param.b(ao.SECURED_ACCESSIBLE);
        param.c(ao.SECURED_ACCESSIBLE);
        param.a(ao.PERM_ACCESSIBLE);
        return param;
    }
}
