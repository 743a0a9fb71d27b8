/*
 * Link states; DeviceAgent starts IDLE and treats only CONNECTED as connected.
 */
package com.lanvolia.core.agent;

public enum ConnectionState {
    UNKNOWN,
    IDLE,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
}
