/*
 * Lifecycle stages of the controller's single connection, kept in its state field.
 */
package com.lanvolia.core.bluetooth;

public enum  ConnectionState {
    UNKNOWN,
    IDLE,
    DISCOVERING,
    CONNECTING,
    CONNECTED,
    DISCONNECTING
}
