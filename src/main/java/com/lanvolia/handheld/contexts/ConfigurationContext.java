package com.lanvolia.handheld.contexts;

import android.content.Context;

import com.lanvolia.core.codec.InvoiceValidator;
import com.lanvolia.core.lifecycle.Module;
import com.lanvolia.handheld.model.KeyValue;
import com.lanvolia.handheld.session.AttributeBag;

import java.util.HashMap;
import java.util.List;

/**
 * Context for storing the current device configuration settings
 */
public class ConfigurationContext extends Module {

    /**
     * The data portion of this module
     */
    private AttributeBag data;

    /**
     * Sets the configuration for this module
     *
     * @param settings the settings to apply
     */
    public void setConfigurations(List<KeyValue> settings) {
        // The settings list replaces the whole attribute map, so keys that are absent disappear.
        // For duplicate keys, the last entry wins.
        HashMap<String, Object> items = new HashMap<>();
        for (KeyValue item : settings) {
            items.put(item.key, item.value);
        }
        data.attributes = items;
        // InvoiceValidator is updated on every settings change so its pattern follows the new
        // data.
        applySerialFormat();
    }

    /**
     * Gets the custom serial number format string
     *
     * @return the serial number format
     */
    public String getSerialNoFormat() {
        // The default pattern accepts "R", two digits, a dash and six digits, for example
        // R12-345678.
        return getOrDefault("LHSerialNoFormat", "^R[0-9]{2}-[0-9]{6}$");
    }

    /**
     * Determines if the HasBranchV3Hardware setting is enabled
     *
     * @return true if the branch v3 hardware is used, false otherwise; with it, active tags are
     * read as QR codes instead of over NFC
     */
    public boolean isQrCodeEnabled() {
        // A stored value that is null or not a Boolean fails when unboxed here.
        return getOrDefault("HasBranchV3Hardware", false);
    }

    /**
     * Attempts to find the value for the specified key.  If the key is not found returns the default specified
     *
     * @param key          the key to look up
     * @param defaultValue the default value to return
     * @param <T>          the type of value to be returned
     * @return the value, or the default value if the key is not found
     */
    private <T> T getOrDefault(String key, T defaultValue) {
        // The cast is unchecked, so a value of the wrong type only fails at the caller. A key
        // present with a null value returns null, not the default.
        return (data.attributes.containsKey(key)) ? (T) data.attributes.get(key) : defaultValue;
    }

    /**
     * Applies the current serial number format
     */
    private void applySerialFormat() {
        InvoiceValidator.setCustomPattern(getSerialNoFormat());
    }

    @Override
    public void load(Context context) {
        // The pattern is applied after super.load so the validator reflects whatever data loading
        // leaves in place.
        super.load(context);
        applySerialFormat();
    }

    @Override
    protected Class<AttributeBag> valueType() {
        return AttributeBag.class;
    }

    protected AttributeBag newData() {
        return new AttributeBag();
    }

    protected AttributeBag currentData() {
        return data;
    }

    /**
     * Sets the data holder for this module to consume
     *
     * @param data the data object to use
     */
    protected void setData(AttributeBag data) {
        this.data = data;
    }

    @Override
    protected void apply(Object data) {
        setData((AttributeBag) data);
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
        return "ContextConfiguration";
    }
}
