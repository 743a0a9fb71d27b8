package com.lanvolia.handheld.contexts;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.lifecycle.Module;
import com.lanvolia.handheld.session.ValueHolder;

/**
 * Context for storing the current auth url
 */
public class AuthContext extends Module {

    /**
     * The holder for the context
     */
    private ValueHolder data;

    /**
     * Gets the path used to login
     *
     * @return the login url, or an empty string if no server url is set
     */
    public String getLoginUrl() {

        // An empty string, not null, signals that no server URL is set.
        String result = "";
        if (this.hasServerUrl()) {

            // make sure the url uses https
            String url = this.getServerUrl();
            StringBuilder urls = new StringBuilder();
            if (url.startsWith("http://")) {
                url = url.substring("http://".length());
            }
            if (!url.startsWith("https://")) {
                urls.append("https://");
            }

            // build 'er
            urls.append(url);
            if (!url.endsWith("/"))
                urls.append("/");
            urls.append("loginservice/api/v0/login/");
            result = urls.toString();

        }

        return result;

    }

    /**
     * Sets the context for supplying a server URL
     *
     * @param url the value of the URL used for logging in
     */
    public void setServerUrl(String url) {
        data.value = url;
    }

    /**
     * Determines if a value is set for the server URL
     *
     * @return true if a value is set, false otherwise
     */
    public boolean hasServerUrl() {
        return !StringUtils.isEmpty(data.value);
    }

    /**
     * Gets the server url configured for this context
     *
     * @return the server url
     */
    public String getServerUrl() {
        return data.value;
    }

    /**
     * Among the registered modules, only this one overrides isSticky to true.
     */
    @Override
    public boolean isSticky() {
        return true;
    }

    @Override
    protected Class<ValueHolder> valueType() {
        return ValueHolder.class;
    }

    protected ValueHolder newData() {
        return new ValueHolder();
    }

    protected ValueHolder currentData() {
        return data;
    }

    /**
     * Sets the data holder for this module to consume
     *
     * @param data the data object to use
     */
    protected void setData(ValueHolder data) {
        this.data = data;
    }

    @Override
    protected void apply(Object data) {
        setData((ValueHolder) data);
    }

    @Override
    protected Object defaultValue() {
        return newData();
    }

    @Override
    protected Object fallbackValue() {
        return currentData();
    }

    @Override
    protected String storageKey() {
        return "ContextAuth";
    }

}
