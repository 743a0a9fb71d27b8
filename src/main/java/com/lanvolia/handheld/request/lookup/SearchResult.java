/*
 * Result holding the locations found by a SearchRequest name search.
 */
package com.lanvolia.handheld.request.lookup;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Location;

import java.util.List;

public class SearchResult extends ResultBase {

    public List<Location> hits;
}
