/*
 * Result of BrandListRequest: every brand from BrandDao.findAll, each typed as NamedItem.
 */
package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.NamedItem;

import java.util.List;

public class BrandListResponse extends ResultBase {

    //region properties

    public List<NamedItem> brands;

    //endregion
}
