/*
 * Marker type for the callback object a WorkerThread receives through launch.
 */
package com.lanvolia.core.bluetooth;

public interface WorkerArg {
}
