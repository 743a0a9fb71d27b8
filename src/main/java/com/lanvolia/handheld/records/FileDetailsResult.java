package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Count;

import java.util.List;

/**
 * Count assignments of one personnel, each filled by FileDetailsQuery.
 */
public class FileDetailsResult extends ResultBase {

    public List<Count> counts;

}
