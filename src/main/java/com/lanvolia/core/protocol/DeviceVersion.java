/*
 * Names the two device versions, BORDA_DEVICE_V1 and BORDA_DEVICE_V2.
 */
package com.lanvolia.core.protocol;

public enum DeviceVersion {
    BORDA_DEVICE_V1, BORDA_DEVICE_V2
}
