package com.lanvolia.handheld.contexts;

import android.content.Context;
import android.content.ContextWrapper;

import com.lanvolia.handheld.core.LocaleUtils;

/**
 * Context wrapper applying the locale stored in the application context
 */
public class LocalizedContext extends ContextWrapper {

    /**
     * Constructor.  Creates a simple wrapper for the specified context
     * @param base the base context to wrap
     */
    public LocalizedContext(Context base) {
        super(base);
    }

    /**
     * Wraps the specified context based on the locale stored in the registered application context
     * @param base the base context to possibly localize
     * @return a wrapper around the localized context, or around the original if no locale change is needed
     */
    public static LocalizedContext wrap(Context base) {

        ContextRegistry registry = ContextRegistry.getInstance();
        ApplicationContext context = registry.getApplicationContext();
        // currentData is checked because ApplicationContext has no data until it is applied.
        if (context != null && context.currentData() != null) {

            // set the context localized settings
            int locale = context.getLanguage();
            // A value of zero, or one that LocaleUtils already reports active, leaves base
            // unwrapped.
            if (locale != 0 && !LocaleUtils.isLocaleActive(locale)) {
                base = LocaleUtils.wrapContext(base, locale);
            }

        }

        return new LocalizedContext(base);

    }

}
