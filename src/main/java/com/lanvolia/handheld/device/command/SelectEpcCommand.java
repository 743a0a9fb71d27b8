/*
 * Builds an access-criteria request whose first filter matches a given hex EPC in the EPC bank,
 * using a mask of all F digits that is as long as the EPC.
 */
package com.lanvolia.handheld.device.command;

import com.lanvolia.core.codec.StringUtils;
import com.rfid.protocol.AccessCriteriaRequest;
import com.rfid.protocol.AccessFilter;
import com.rfid.protocol.MemoryBankType;
import com.rfid.protocol.Request;
import com.rfid.protocol.ValueConverter;

public class SelectEpcCommand extends MemoryBankCommand {

    private String epc;
    private String mask;

    public SelectEpcCommand(String epc) {
        this.epc = epc;
        // One F per EPC character, so every bit of the EPC must match; "3000ABCD" gives
        // "FFFFFFFF".
        this.mask = StringUtils.repeat("F", "", epc.length());
    }

    @Override
    protected Request buildMessage() {
        AccessCriteriaRequest param = new AccessCriteriaRequest();
        AccessFilter filter = new AccessFilter();
        filter.setMatch(true);
        filter.setData((byte[])ValueConverter.convert(epc, "byteArray", "HEX"));
        filter.setMask((byte[])ValueConverter.convert(mask, "byteArray", "HEX"));
        filter.setBank(MemoryBankType.EPC);
        filter.setStart((short)2);
        // Length in 16-bit words, at four hex digits per word: 24 digits give 6.
        filter.setLength((short) (epc.length() / 4));
        // Only the first of the four slots is set, and the others stay null.
        param.filters = new AccessFilter[4];
        param.filters[0] = filter;
        return param;
    }
}
