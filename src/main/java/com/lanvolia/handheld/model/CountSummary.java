/*
 * Plain tally of total, matched, unmatched and unknown counts under a label.
 */
package com.lanvolia.handheld.model;

public class CountSummary extends Entity {

    public String label;

    public int totalCount;

    public int matchedCount;

    public int unmatchedCount;

    public int unknownCount;

}
