/*
 * Holds the Location list that LocationListTask builds with TreeUtils.buildTree.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Location;

import java.util.List;

public class CategoryListResult extends ResultBase {

    //region properties

    public List<Location> locations;

    //endregion
}
