/*
 * Analytics event named "Login" whose single extra, "Success", is the constructor's boolean
 * written as the text "true" or "false".
 */
package com.lanvolia.handheld.emdk.analytics.event;

import java.util.HashMap;

/**
 * A sign-in attempt, with whether it succeeded.
 */
public class LoginEvent extends AnalyticsEvent {

    private final boolean success;

    public LoginEvent(boolean success) {
        this.success = success;
    }

    @Override
    protected String getName() {
        return "Login";
    }

    @Override
    protected HashMap<String, String> getExtras() {
        // Each call builds a fresh map.
        HashMap<String, String> extras = new HashMap<>();
        extras.put("Success", String.valueOf(success));
        return extras;
    }
}
