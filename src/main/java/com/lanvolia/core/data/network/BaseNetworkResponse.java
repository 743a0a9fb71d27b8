/*
 * Common base for network results; NetworkRequest requires its response type to extend it.
 */
package com.lanvolia.core.data.network;

import com.lanvolia.core.data.DataResponse;

public abstract class BaseNetworkResponse extends DataResponse {

}
