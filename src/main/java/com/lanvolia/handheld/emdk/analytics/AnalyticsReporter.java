/*
 * Singleton that sends custom events to Answers and exceptions to Crashlytics, but only after
 * setEnabled(true); while disabled, both calls do nothing. Before an exception is sent, the
 * current user's full name is set on Crashlytics when a user context exists.
 */
package com.lanvolia.handheld.emdk.analytics;

import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.contexts.UserContext;
import com.lanvolia.handheld.emdk.BaseService;
import com.lanvolia.handheld.emdk.analytics.event.AnalyticsEvent;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

/**
 * Self-contained event logger (no user logic)
 * Reports events and exceptions only while enabled
 * Attaches the "current" user name to exceptions
 */
public class AnalyticsReporter extends BaseService {

    private static final AnalyticsReporter instance;
    private boolean enabled;

    static {
        // Built eagerly, so getInstance never returns null, and the instance starts disabled.
        instance = new AnalyticsReporter();
    }

    public static AnalyticsReporter getInstance() {
        return instance;
    }

    public void logEvent(AnalyticsEvent event) {
        if(enabled) {
            Answers.getInstance().logCustom(event.buildEvent());
        }
    }

    public void logException(Exception e){
        if(enabled)
            try{
                UserContext userContext = ContextRegistry.getInstance().getUserContext();
                if(userContext !=null)
                    Crashlytics.setUserName(userContext.getFullName());
                Crashlytics.logException(e);

            } catch( Exception ex){
                    // If reading the user context or reporting fails, the original exception is
                    // reported again along with the failure.
                    Crashlytics.logException(e);
                    Crashlytics.logException(ex);
            }
        
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
