/*
 * Carries a session's metadata in public fields, with timestamp left null by the constructor.
 */
package com.lanvolia.handheld.session;

import java.util.Date;

public final class SessionInfo {

    public Date timestamp;

    public String deviceId;

    public String label;

    public String description;

    public String code;

    public int count;

    /**
     * Every new instance gets the same fixed deviceId, empty strings and a count of zero.
     */
    public SessionInfo() {
        deviceId = "4D70426C-04D2-43C9-BEF3-32BD06B654AE";
        label = "";
        description = "";
        code = "";
        count = 0;
    }

}
