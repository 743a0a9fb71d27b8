/*
 * Ties the core download request to this app: each request built on it takes its base URL from the
 * registered application context and its headers from the shared HeaderProvider.
 */
package com.lanvolia.handheld.api;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.core.data.network.DownloadRequest;
import com.lanvolia.core.data.network.HeadersInterceptor;
import com.lanvolia.handheld.contexts.ContextRegistry;

/**
 * Overwritten version of DownloadRequest to use custom header methods and
 * base urls.
 */
public abstract class BaseRequest<TApi, TResponse extends BaseResponse> extends DownloadRequest<TApi, TResponse> {

    public BaseRequest(DataCallback callback) {

        super(callback);

    }

    @Override
    protected String getBaseUrl()
    {

        // Looked up on every call, so a changed application URL applies to the next request.
        return ContextRegistry.getInstance().getApplicationContext().getUrl();

    }

    @Override
    protected HeadersInterceptor getHeaderInterceptor()
    {

        return HeaderProvider.instance;

    }

}
