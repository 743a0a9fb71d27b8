package com.lanvolia.handheld.request.tags;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Personnel;

import java.util.List;

/**
 * Personnel records that matched the search text of a TagRequest.
 */
public class TagResult extends ResultBase {

    public List<Personnel> records;
}
