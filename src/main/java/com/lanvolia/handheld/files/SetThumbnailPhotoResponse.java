/*
 * Thumbnail reply carrying only the inherited error fields.
 */
package com.lanvolia.handheld.files;

import com.lanvolia.handheld.api.ErrorResponse;

public class SetThumbnailPhotoResponse extends ErrorResponse {

}
