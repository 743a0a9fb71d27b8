/*
 * Holds query settings and copies them unchanged into a QueryRequest. DEFAULT uses a timeout of
 * 600, SL_ALL as the select target, SESSION_S0 as the session and AB_FLIP as the target flag.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.QueryRequest;
import com.rfid.protocol.Request;
import com.rfid.protocol.SelectTarget;
import com.rfid.protocol.Session;
import com.rfid.protocol.TargetFlag;

public class QueryCommand extends MemoryBankCommand {

    public static final QueryCommand DEFAULT = new QueryCommand(
            600,
            SelectTarget.SL_ALL,
            Session.SESSION_S0,
            TargetFlag.AB_FLIP
    );

    private int timeoutMs;

    private SelectTarget selectTarget;

    private Session session;

    private TargetFlag flagAB;

    public QueryCommand(int timeoutMs, SelectTarget selectTarget, Session session, TargetFlag flagAB) {
        this.timeoutMs = timeoutMs;
        this.selectTarget = selectTarget;
        this.session = session;
        this.flagAB = flagAB;
    }

    @Override
    protected Request buildMessage() {
        QueryRequest message = new QueryRequest();
        // Every field is forwarded as-is, and a null enum is not replaced with a default here.
        message.setTimeout(timeoutMs);
        message.setSelectTarget(selectTarget);
        message.setSession(session);
        message.setTargetFlag(flagAB);
        return message;
    }
}
