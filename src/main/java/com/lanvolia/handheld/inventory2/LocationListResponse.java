package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Firm;

import java.util.List;

/**
 * Firms are exposed here as locations; LocationListRequest fills this list.
 */
public class LocationListResponse extends ResultBase {
    public List<Firm> locations;
}
