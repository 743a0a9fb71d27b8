package com.lanvolia.core.codec;

import java.util.regex.Pattern;

/**
 * Checks LH serial (invoice) numbers against the configured pattern. Validation is off until
 * setEnabled(true); while off every value passes.
 */
public class InvoiceValidator {

    private static Pattern pattern = Pattern.compile("^R[0-9]{2}-[0-9]{6}$");
    private static boolean enabled;

    /**
     * True when validation is off, otherwise when the whole value matches the pattern. A null value
     * fails. The type argument (the user's tag format) does not change the check.
     */
    public static boolean isValid(String value, int type) {
        return !enabled || (value != null && pattern.matcher(value).matches());
    }

    /**
     * Replaces the pattern, e.g. with the server's LHSerialNoFormat setting.
     */
    public static void setCustomPattern(String regex) {
        pattern = Pattern.compile(regex);
    }

    public static void setEnabled(boolean enabled) {
        InvoiceValidator.enabled = enabled;
    }
}
