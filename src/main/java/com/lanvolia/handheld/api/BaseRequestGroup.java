package com.lanvolia.handheld.api;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.core.data.network.HeadersInterceptor;
import com.lanvolia.core.data.network.NetworkRequest;
import com.lanvolia.handheld.contexts.ContextRegistry;

/**
 * Same base URL and header setup as BaseRequest, but built on NetworkRequest and bound to
 * ErrorResponse types.
 */
public abstract class BaseRequestGroup<TApi, TResponse extends ErrorResponse>
        extends NetworkRequest<TApi, TResponse> {

    public BaseRequestGroup(DataCallback callback)
    {

        super(callback);

    }

    /**
     * Read on every call rather than cached, so it follows the current application context.
     */
    @Override
    protected String getBaseUrl()
    {

        return ContextRegistry.getInstance().getApplicationContext().getUrl();

    }

    @Override
    protected HeadersInterceptor getHeaderInterceptor()
    {

        return HeaderProvider.instance;

    }

}
