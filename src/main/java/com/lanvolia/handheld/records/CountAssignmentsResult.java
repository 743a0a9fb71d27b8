package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Count;

import java.util.List;

/**
 * Count assignments of one personnel, each filled by CountAssignmentsQuery.
 */
public class CountAssignmentsResult extends ResultBase {

    public List<Count> counts;

}
