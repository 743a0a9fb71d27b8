/*
 * Two-outcome callback, with no error detail passed to onFailed.
 */
package com.lanvolia.core.agent;

public abstract class ActionCallback {
    public abstract void onConnected();
    public abstract void onFailed();
}
