/*
 * Reply carrying only the inherited error fields.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.handheld.api.ErrorResponse;

public class RecordsResponse extends ErrorResponse {

}
