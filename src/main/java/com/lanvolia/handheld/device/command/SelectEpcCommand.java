package com.lanvolia.handheld.device.command;

import com.lanvolia.core.codec.StringUtils;
import com.e.a.at_2;
import com.e.a.b_2;
import com.e.a.bn;
import com.e.a.f;
import com.e.a.t;

public class SelectEpcCommand extends MemoryBankCommand {

    private String epc;
    private String mask;

    public SelectEpcCommand(String epc) {
        this.epc = epc;
        // One F per EPC hex digit, so a 24-digit EPC gets 24 Fs, all bits set.
        this.mask = StringUtils.repeat("F", "", epc.length());
    }

    @Override
    protected f buildMessage() {
        t param = new t();
        bn filter = new bn();
        filter.a(true);
        filter.a((byte[])b_2.b(epc, "byteArray", "HEX"));
        filter.b((byte[])b_2.b(mask, "byteArray", "HEX"));
        filter.a(at_2.EPC);
        filter.a((short)2);
        // Length in 16-bit words at four hex digits each: 24 digits give 6. Digits past a multiple
        // of four are dropped by integer division.
        filter.b((short) (epc.length() / 4));
        // Four slots, but only the first is filled; the rest stay null.
        param.a = new bn[4];
        param.a[0] = filter;
        return param;
    }
}
