/*
 * Builds the protocol lock request sent to a tag, keeping the password given to the constructor
 * until buildMessage decodes it.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.LockPermission;
import com.rfid.protocol.LockRequest;
import com.rfid.protocol.Request;

public class LockTagCommand extends MemoryBankCommand {

    private String password;

    public LockTagCommand(String password) {
        this.password = password;
    }

    @Override
    protected Request buildMessage() {
        LockRequest param = new LockRequest();
        // password is read as hex digits: "1A2B" becomes 0x1A2B = 6699. Non-hex text makes
        // Long.decode throw NumberFormatException.
        param.setPassword(Long.decode("0X" + this.password));
        // Access and kill passwords both get SECURED_ACCESSIBLE, while the EPC bank gets
        // PERM_ACCESSIBLE; no other bank's permission is set here.
        param.setAccessPasswordPermission(LockPermission.SECURED_ACCESSIBLE);
        param.setKillPasswordPermission(LockPermission.SECURED_ACCESSIBLE);
        param.setEpcPermission(LockPermission.PERM_ACCESSIBLE);
        return param;
    }
}
