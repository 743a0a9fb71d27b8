/*
 * Base for analytics events: buildEvent names a CustomEvent after the subclass, tags it with the
 * current user's name as Firm and role as Branch, then copies any extras.
 */
package com.lanvolia.handheld.emdk.analytics.event;

import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.contexts.UserContext;
import com.crashlytics.android.answers.CustomEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class AnalyticsEvent {

    protected abstract String getName();

    protected HashMap<String,String> getExtras(){
        return null;
    }

    public CustomEvent buildEvent() {
        CustomEvent  event = new CustomEvent(getName());
        HashMap<String,String> extras = getExtras();

        // Used without a null check, so a user context must be registered before any event is
        // built.
        UserContext userContext = ContextRegistry.getInstance().getUserContext();
        event.putCustomAttribute("Firm", userContext.getUserName());
        event.putCustomAttribute("Branch", userContext.getRole());

        if(extras!=null) {
            Set<Map.Entry<String, String>> entrys = extras.entrySet();
            for (Map.Entry<String, String> entry : entrys)
                event.putCustomAttribute(entry.getKey(), entry.getValue());
        }
        return event;
    }

}
