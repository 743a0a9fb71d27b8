package com.lanvolia.handheld.api.personnel;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Personnel;

import java.util.List;

/**
 * Personnel records that matched the search text of a PersonnelSearchRequest.
 */
public class PersonnelSearchResponse extends ResultBase {

    public List<Personnel> personnels;
}
