package com.lanvolia.handheld.device.command;

import com.e.a.f;
import com.e.a.v;

public class SetSoundCommand extends MemoryBankCommand {

    private int level;

    public SetSoundCommand(int level) {
        this.level = level;
    }

    /**
     * Maps 0 to 3 and 3 to 0. Levels outside 0..3 give results outside that range.
     */
    public static int invertLevel(int level){
        return 3 - level;
    }

    @Override
    protected f buildMessage() {
        v param = new v();
        param.a(140);
        param.b("B");
        param.b(invertLevel(level));
        return param;
    }
}
