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
     * @return the deployment GUID of the selected firm
     */
    public String getLogin() {
        // The deployment GUID is kept in data.label and the branch GUID in data.description.
        // setDeployment writes both together.
        return data.label;
    }

    /**
     * Gets the password used for login
     *
     * @return the GUID of the selected branch
     */
    public String getPassword() {
        return data.description;
    }

    /**
     * Sets the URL for this context: the login URL, then the firm's lighthouse URL
     *
     * @param url the url to store
     */
    public void setLighthouseUrl(String url) {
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
    public String getServerUrl() {
        return data.code.replace("https://", "http://");
    }

    /**
     * Sets the deployment of the selected firm and branch stored in this context
     *
     * @param deploymentGuid the firm's deployment GUID
     * @param branchGuid     the branch's GUID
     */
    public void setDeployment(String deploymentGuid, String branchGuid) {
        data.label = deploymentGuid;
        data.description = branchGuid;
    }

    /**
     * Sets the language value for this context
     *
     * @param language the value to store, 2 for Turkish
     */
    public void setLanguage(int language) {
        // The language is stored in data.count. LocalizedContext also reads this value through
        // getLanguage.
        data.count = language;
    }

    /**
     * Gets the current language value for this context
     *
     * @return the stored language value
     */
    public int getLanguage() {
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
    public void refresh() {
        data.timestamp = new Date();
    }

}
