/*
 * Commit response with no fields beyond those inherited from ErrorResponse.
 */
package com.lanvolia.handheld.rfid.service;

import com.lanvolia.handheld.api.ErrorResponse;

public class CommitRfidResult extends ErrorResponse {
}
