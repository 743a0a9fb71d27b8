/*
 * Voucher definitions that survive location filtering; ItemFilterRequest fills this list.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.VoucherDefinition;

import java.util.List;

public class ItemFilterResponse extends ResultBase {
    public List<VoucherDefinition> items;
}
