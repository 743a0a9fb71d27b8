package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Firm;

import java.util.List;

/**
 * Every firm; FirmListRequest fills this list.
 */
public class FirmListResponse extends ResultBase {
    public List<Firm> firms;
}
