/*
 * Asynchronous result callback; onStart and onComplete default to no-ops, so only onSuccess and
 * onError need overriding.
 */
package com.lanvolia.core.agent;

public abstract class Callback<T> {
    public void onStart() {
        // do nothing :]
    }

    public abstract void onSuccess(final T result);
    public abstract void onError(final Exception error);
    public void onComplete() {
        // do nothing :]
    }
}
