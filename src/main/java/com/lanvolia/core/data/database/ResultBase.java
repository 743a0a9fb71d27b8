package com.lanvolia.core.data.database;

import com.lanvolia.core.data.DataResponse;

/**
 * Abstract class that serves as a base for SQL operations results. Serves as a bridge between SQL and DataResponse.
 */
public abstract class ResultBase extends DataResponse {

}
