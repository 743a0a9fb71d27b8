package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the custom field check: two batch-wide flags and two id lists.
 */
public class CustomFieldFilterResult extends ResultBase {

    //region properties

    public boolean hasNameIssue;
    public boolean hasCodeIssue;
    public List<Integer> unmatchedIds;
    public List<Integer> matchedIds;

    //endregion

    //region constructors

    public CustomFieldFilterResult() {
        hasCodeIssue = false;
        hasNameIssue = false;
        // The lists start empty, never null, so the task can add to them directly.
        unmatchedIds = new ArrayList<>();
        matchedIds = new ArrayList<>();
    }

    //endregion
}
