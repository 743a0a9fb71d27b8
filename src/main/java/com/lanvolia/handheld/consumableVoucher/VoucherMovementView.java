/*
 * Controller contract for a voucher movement screen that shows custom field entries together with
 * a firm and can open a firm picker.
 */
package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.CustomFieldValue;
import com.lanvolia.handheld.model.Firm;

import java.util.List;

public interface VoucherMovementView extends AppView {
    void showEntries(List<CustomFieldValue> list, Firm firm);

    void showFirmPicker();
}
