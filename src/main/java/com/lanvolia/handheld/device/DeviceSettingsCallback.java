/*
 * Lets the device status screen ask its host to disconnect.
 */
package com.lanvolia.handheld.device;

import com.lanvolia.handheld.core.AppView;

/**
 * Registered Device interactions methods.
 */
public interface DeviceSettingsCallback extends AppView {
    void disconnectDevice();
}
