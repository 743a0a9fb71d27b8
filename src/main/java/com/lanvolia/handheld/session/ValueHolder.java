/*
 * A mutable wrapper around one string, which starts out null.
 */
package com.lanvolia.handheld.session;

public class ValueHolder {
    public String value;
}
