/*
 * Builds a set-attribute request that writes the inverted sound level to attribute 140 with type
 * "B".
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.Request;
import com.rfid.protocol.SetAttributeRequest;

public class SetSoundCommand extends MemoryBankCommand {

    private int level;

    public SetSoundCommand(int level) {
        this.level = level;
    }

    public static int invertLevel(int level){
        // Maps a level onto 3 minus itself: level 1 sends 2 and level 3 sends 0. Applying it twice
        // returns the original.
        return 3 - level;
    }

    @Override
    protected Request buildMessage() {
        SetAttributeRequest param = new SetAttributeRequest();
        param.setAttribute(140);
        param.setType("B");
        param.setValue(invertLevel(level));
        return param;
    }
}
