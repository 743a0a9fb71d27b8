package com.lanvolia.handheld.contexts;

import com.lanvolia.core.lifecycle.ComponentHost;

/**
 * Singleton manager for static application modules
 */
public final class ContextRegistry extends ComponentHost {

    /**
     * The singleton instance of this registry
     */
    private static final ContextRegistry instance;

    static {
        // The instance is created eagerly when the class loads, so every module exists before
        // getInstance returns.
        instance = new ContextRegistry();
    }

    /**
     * Constructor.  Initializes the application registry with default context modules
     */
    private ContextRegistry() {
        // One instance is registered per module class, and each getter below looks its module up
        // by class. Each module has its own storageKey.
        addModule(new AuthContext());
        addModule(new ApplicationContext());
        addModule(new UserContext());
        addModule(new DatabaseContext());
        addModule(new CountingContext());
        addModule(new ConfigurationContext());
    }

    /**
     * Gets the instance of the application context registry
     *
     * @return the singleton instance
     */
    public static ContextRegistry getInstance() {
        return instance;
    }

    /**
     * Gets the current authentication context
     *
     * @return the authentication module
     */
    public AuthContext getAuthContext() {
        // All getters return the shared module instances, so changes are visible to every caller.
        return getModule(AuthContext.class);
    }

    /**
     * Gets the current application context
     *
     * @return the application module
     */
    public ApplicationContext getApplicationContext() {
        return getModule(ApplicationContext.class);
    }

    /**
     * Gets the current user context
     *
     * @return the active user module
     */
    public UserContext getUserContext() {
        return getModule(UserContext.class);
    }

    /**
     * Gets the current database context
     *
     * @return the context for the active database
     */
    public DatabaseContext getDatabaseContext() {
        return getModule(DatabaseContext.class);
    }

    /**
     * Gets the current counting context for this application
     *
     * @return the active counting module
     */
    public CountingContext getCountingContext() {
        return getModule(CountingContext.class);
    }

    /**
     * Gets the configuration settings for the application
     *
     * @return the settings assigned to this device
     */
    public ConfigurationContext getConfigurationContext() {
        return getModule(ConfigurationContext.class);
    }

}
