package com.lanvolia.core.lifecycle;

import android.content.Context;

import com.lanvolia.core.codec.PreferenceStore;

public abstract class Module<T> {

    /**
     * Return a module to its default state, without clearing any stored values.
     */
    public void reset() {
        // Touches memory only; the stored value is kept, so the next load() restores it.
        apply(defaultValue());
    }

    /**
     * Load persistently stored state.
     */
    public void load(Context context) {
        T stored = PreferenceStore.getObject(context, storageKey(), valueType(), defaultValue());
        apply(stored);
    }

    /**
     * Apply a set of stored values to their in memory fields.
     */
    protected abstract void apply(T stored);

    /**
     * Clear persistently stored values by settings them to fallback values.
     */
    public void clear(Context context) {
        // Writes fallbackValue, not defaultValue, so a later load() returns the fallback while
        // reset() applies the default.
        PreferenceStore.putObject(context, storageKey(), fallbackValue());
    }

    /**
     * Sticky modules are not reset unless forced.
     */
    public boolean isSticky() {
        return false;
    }

    protected abstract T defaultValue();
    protected abstract T fallbackValue();
    protected abstract Class<T> valueType();
    protected abstract String storageKey();

}
