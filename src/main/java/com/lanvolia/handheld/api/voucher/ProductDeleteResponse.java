/*
 * Empty result type returned once ProductDeleteRequest has run its delete.
 */
package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;

public class ProductDeleteResponse extends ResultBase {
}
