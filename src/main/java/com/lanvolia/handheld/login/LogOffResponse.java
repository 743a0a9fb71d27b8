/*
 * Log-off reply that adds nothing beyond ErrorResponse's fields.
 */
package com.lanvolia.handheld.login;

import com.lanvolia.handheld.api.ErrorResponse;

public class LogOffResponse extends ErrorResponse {
}
