package com.lanvolia.handheld.model;

import java.io.Serializable;

/**
 * Asset search criteria from the search form. A 0 id or an empty text leaves that filter off;
 * FixedAssetDao.findByCriteria builds the query from it.
 */
public class AssetBundle implements Serializable {

    public String code;

    public String name;

    public String serialNo;

    public String lhSerialNo;

    public int categoryId;

    public int brandId;

    public int modelId;

    public int locationId;

    /**
     * Also finds assets whose default location lies below locationId.
     */
    public boolean includeSubLocations;

    /**
     * Only assets with neither an RFID nor a pending merged one.
     */
    public boolean onlyWithoutRfid;

    /**
     * Only assets with no pending location merge.
     */
    public boolean onlyUnmergedLocations;
}
