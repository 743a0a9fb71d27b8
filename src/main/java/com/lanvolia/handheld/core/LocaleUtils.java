/*
 * Maps the app's numeric language setting (1 English, 2 Turkish) to a locale, then either applies
 * it to a Context or checks it against the default locale. Any other value leaves the context
 * unchanged.
 */
package com.lanvolia.handheld.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class LocaleUtils {
    public static Context wrapContext(Context context, int language) {
        String locale = getLocaleCode(language);
        return locale.equals("") ? context : applyLocale(context, locale);
    }

    private static Context applyLocale(Context context, String locale) {
        Resources res = context.getResources();
        // Starts from an empty Configuration, so createConfigurationContext overrides only the
        // locale fields.
        Configuration configuration = new Configuration();
        Locale newLocale = new Locale(locale);

        // On API 24 and above, the process-wide default LocaleList is also replaced. Below 17, the
        // existing Resources are updated in place and the original context is returned instead of
        // a new one.
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(newLocale);

            LocaleList localeList = new LocaleList(newLocale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
        } else if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(newLocale);

        } else {
            configuration.locale = newLocale;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
            return context;
        }

        context = context.createConfigurationContext(configuration);
        return context;
    }

    public static boolean isLocaleActive(int language) {
        String localeCode = getLocaleCode(language);
        String currentLocale = Locale.getDefault().getLanguage();
        // Compares only the language code; for example, language 1 matches any default locale
        // whose language is en.
        return localeCode.equals(currentLocale);
    }

    /**
     * True when the default locale's language is Turkish (language 2).
     */
    public static boolean isTurkishLocale() {
        return isLocaleActive(2);
    }

    private static String getLocaleCode(int language) {
        if (language == 1)
            return "en";
        else if (language == 2)
            return "tr";
        return "";
    }
}
