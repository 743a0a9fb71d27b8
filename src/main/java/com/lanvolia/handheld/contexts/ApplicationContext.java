package com.lanvolia.handheld.contexts;

import com.lanvolia.core.lifecycle.Module;
import com.lanvolia.handheld.session.SessionInfo;

import java.util.Date;

/**
 * Context for application settings
 */
public class ApplicationContext extends Module {

    /**
     * The session info for this context
     */
    private SessionInfo data;

    /**
     * Gets the id of the device
     *
     * @return the device id
     */
    public String getId() {
        // Every accessor dereferences data, so apply or setData must run before any of them.
        return data.deviceId;
    }

    /**
     * Gets the login set in the session
     *
     * @return the username used for login
     */
    public String getLogin() {
        // The login is kept in data.label and the password in data.description. setCredentials
        // writes both together.
        return data.label;
    }

    /**
     * Gets the password used for login
     *
     * @return the password set in the session
     */
    public String getPassword() {
        return data.description;
    }

    /**
     * Sets the URL for this context
     *
     * @param url the url to store
     */
    public void setUrl(String url) {
        data.code = url;
    }

    /**
     * Gets the currently set URL
     *
     * @return the url stored in this context
     */
    public String getUrl() {
        return data.code;
    }

    /**
     * Gets the insecure URL.
     * Replaces https:// with http:// in the current URL
     *
     * @return the insecure URL
     */
    public String getInsecureUrl() {
        return data.code.replace("https://", "http://");
    }

    /**
     * Sets the login and password stored in this context
     *
     * @param login    the username to use
     * @param password the password to use
     */
    public void setCredentials(String login, String password) {
        data.label = login;
        data.description = password;
    }

    /**
     * Sets the timeout value for this context
     *
     * @param seconds the value to store
     */
    public void setTimeout(int seconds) {
        // The timeout is stored in data.count. LocalizedContext also reads this value through
        // getTimeout.
        data.count = seconds;
    }

    /**
     * Gets the current timeout value for this context
     *
     * @return the stored timeout value
     */
    public int getTimeout() {
        return data.count;
    }

    @Override
    protected Class<SessionInfo> valueType() {
        return SessionInfo.class;
    }

    protected SessionInfo newData() {
        return new SessionInfo();
    }

    protected SessionInfo currentData() {
        return data;
    }

    /**
     * Sets the data holder for this module to consume
     *
     * @param data the data object to use
     */
    protected void setData(SessionInfo data) {
        this.data = data;
    }

    @Override
    protected void apply(Object data) {
        setData((SessionInfo) data);
    }

    @Override
    protected Object defaultValue() {
        return newData();
    }

    /**
     * The fallback is the current data object itself, which is null if nothing has been applied.
     */
    @Override
    protected Object fallbackValue() {
        return currentData();
    }

    @Override
    protected String storageKey() {
        return "ContextApplication";
    }

    /**
     * Determines if the last refresh happened 6 or more hours ago
     *
     * @return true if the configuration is stale, false otherwise
     */
    public boolean isStale() {
        // A context that was never refreshed reports not stale.
        if (data.timestamp == null) {
            return false;
        }
        // Integer division truncates, so 5h59m gives 5 and is not stale, while 6h00m is stale. A
        // timestamp in the future gives a negative value and is not stale.
        long hours = (new Date().getTime() - data.timestamp.getTime()) / 1000 / 3600;
        return hours >= 6;
    }

    /**
     * Marks the application as refreshed at the current time
     */
    public void markRefreshed() {
        data.timestamp = new Date();
    }

}
