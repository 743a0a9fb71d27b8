/*
 * Pairs a checklist with its list of per-item results; resetResults resets each result in place.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChecklistWithResults extends Entity {

    @SerializedName("Checklist")
    public Checklist checklist;

    @SerializedName("ChecklistResultList")
    public List<ChecklistResult> checklistResults;

    public void resetResults() {
        // Throws NullPointerException if the result list was never set, e.g. when the JSON had no
        // ChecklistResultList.
        for (ChecklistResult result : checklistResults) {
            result.reset();
        }
    }
}
