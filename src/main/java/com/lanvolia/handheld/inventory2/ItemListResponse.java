/*
 * Tree-shaped location list that ItemListRequest builds from every stored location.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Location;

import java.util.List;

public class ItemListResponse extends ResultBase {
    public List<Location> items;
}
