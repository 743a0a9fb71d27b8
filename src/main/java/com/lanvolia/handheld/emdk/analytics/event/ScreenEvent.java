package com.lanvolia.handheld.emdk.analytics.event;

/**
 * Event named by its caller, e.g. "Location" after a location tag merge; carries only the firm and
 * branch attributes.
 */
public class ScreenEvent extends AnalyticsEvent {

    private final String name;

    public ScreenEvent(String name) {
        this.name = name;
    }

    @Override
    protected String getName() {
        return name;
    }
}
