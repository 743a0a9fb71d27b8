/*
 * Concrete default response type, and the bound DownloadRequest places on its results.
 */
package com.lanvolia.core.data.network;

public class NetworkResponse extends BaseNetworkResponse {

}
