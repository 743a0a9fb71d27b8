package com.lanvolia.core.codec;

/**
 * Validates LH serial numbers entered or scanned on the asset screens.
 */
public class LhSerialNoValidator {

    /**
     * Same check as InvoiceValidator, i.e. the configured LHSerialNoFormat pattern.
     */
    public static boolean isValid(String lhSerialNo, int codeFormat) {
        return InvoiceValidator.isValid(lhSerialNo, codeFormat);
    }
}
