/*
 * Result of ProductExistsRequest; exists is false when no stored transfer matched.
 */
package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;

public class ProductExistsResponse extends ResultBase {

    public boolean exists;
}
