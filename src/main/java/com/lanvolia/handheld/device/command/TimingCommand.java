/*
 * Holds timing settings and builds a TimingRequest from them. DEFAULT starts at 0, unlocked and
 * persistent.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.Request;
import com.rfid.protocol.TimingRequest;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TimingCommand extends MemoryBankCommand {

    public static final TimingCommand DEFAULT = new TimingCommand(
            0,
            false,
            true
    );

    private long startTime;

    private boolean lockFlag;

    private boolean persistFlag;

    public TimingCommand(long startTime, boolean lockFlag, boolean persistFlag) {
        this.startTime = startTime;
        this.lockFlag = lockFlag;
        this.persistFlag = persistFlag;
    }

    @Override
    protected Request buildMessage() {
        TimingRequest message = new TimingRequest();
        message.setStartTime(startTime);
        // The lock and persist flags are each sent with their complements, so the fields in each
        // pair always disagree.
        message.setLocked(lockFlag);
        message.setUnlocked(!lockFlag);
        message.setPersistent(persistFlag);
        message.setNotPersistent(!persistFlag);
        return message;
    }
}
