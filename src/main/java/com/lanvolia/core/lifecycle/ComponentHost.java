/*
 * Holds one module per concrete class and runs them through a shared lifecycle. initModules loads
 * each module from storage only on its first call. stopModules resets every non-sticky module, or
 * all modules when forced, then clears the stored values of all modules, sticky ones included.
 */
package com.lanvolia.core.lifecycle;

import android.content.Context;

import java.util.HashMap;

public abstract class ComponentHost {
    private boolean initialized = false;
    private HashMap<Class, Module> modules = new HashMap<Class, Module>();

    public <T extends Module> T getModule(Class<T> classType) {
        return (T) modules.get(classType);
    }

    /**
     * Loads all modules. Only runs once.
     */
    public void initModules(Context context) {
        if (!initialized) {
            for (Module module : modules.values()) {
                module.load(context);
            }

            initialized = true;
        }
    }

    /**
     * Resets the modules and clears their stored values.
     */
    public void stopModules(Context context, boolean force) {
        for (Module module : modules.values()) {
            // Skip sticky module if not forced.
            if (!force && module.isSticky()) {
                continue;
            }
            module.reset();
        }

        clearModules(context);
    }

    public void addModule(Module module) {
        // Keyed by runtime class, so a second module of the same class replaces the first, and
        // getModule needs that exact class.
        modules.put(module.getClass(), module);
    }

    public void clearModules(Context context) {
        for (Module module : modules.values()) {
            module.clear(context);
        }
    }

    public void stopAll(Context context) {
        stopModules(context, false);
    }

}
