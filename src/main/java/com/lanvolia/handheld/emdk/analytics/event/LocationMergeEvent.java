/*
 * Analytics event named "Location Merge" carrying only the user attributes.
 */
package com.lanvolia.handheld.emdk.analytics.event;

public class LocationMergeEvent extends AnalyticsEvent {

    @Override
    protected String getName() {
        return "Location Merge";
    }

}
