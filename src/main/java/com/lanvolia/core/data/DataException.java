/*
 * Checked exception carrying a numeric code with a body text; getMessage joins them, so code 404
 * with body "missing" reads "Code: 404 Body: missing".
 */
package com.lanvolia.core.data;

public final class DataException extends Exception {

    private int code;

    public DataException(int code, String body) {
        super(body);
        this.code = code;
    }

    @Override
    public String getMessage() {
        return String.format("Code: %d Body: %s", code, super.getMessage());
    }

}
