/*
 * Gives upload requests the same base URL and header setup as the download requests. Responses are
 * limited to SyncResponse subclasses.
 */
package com.lanvolia.handheld.api;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.core.data.network.HeadersInterceptor;
import com.lanvolia.core.data.network.UploadRequest;
import com.lanvolia.handheld.contexts.ContextRegistry;

public abstract class BaseSyncRequest<TApi, TResponse extends SyncResponse> extends UploadRequest<TApi, TResponse> {

    public BaseSyncRequest(DataCallback callback) {

        super(callback);

    }

    @Override
    protected String getBaseUrl()
    {

        // Read on every call rather than cached, so the current application URL is used.
        return ContextRegistry.getInstance().getApplicationContext().getUrl();

    }

    @Override
    protected HeadersInterceptor getHeaderInterceptor()
    {

        return HeaderProvider.instance;

    }

}
