/*
 * checkDevice produces every value here except UNKNOWN.
 */
package com.lanvolia.core.agent;

public enum CheckResult {
    UNKNOWN,
    WRONG_TAG_TYPE,
    NOT_NEW,
    NOT_HEALTHY,
    LOW_BATTERY,
    OK,
}
