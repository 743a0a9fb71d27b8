/*
 * Lets a screen receive the voucher definition the user picked from a list.
 */
package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.VoucherDefinition;

public interface VoucherDefinitionView extends AppView {
    void onDefinitionSelected(VoucherDefinition voucherDefinition);

}
