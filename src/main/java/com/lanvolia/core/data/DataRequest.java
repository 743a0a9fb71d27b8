/*
 * Base for asynchronous requests that report their result to a DataCallback on the main thread.
 * execute asks the callback whether to run, records the silent flag and calls the subclass's
 * executeRequest. The subclass later calls deliverResponse or deliverFailure, directly or through
 * fail or notifyNoResponse. Each delivery first asks the callback whether to deliver, then posts
 * to the main looper, where the handler is found by reflection on the callback's class and
 * onRequestDone follows it unless the request is silent.
 */
package com.lanvolia.core.data;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.annotations.Expose;

import java.lang.reflect.Method;

public abstract class DataRequest<TResponse extends DataResponse> {

    /**
     * Set once in the constructor and used for every gate and delivery; subclasses reach it
     * through getCallback.
     */
    private transient DataCallback callback;
    @Expose(serialize = false)
    private transient boolean silent;

    public DataRequest(DataCallback callback) {
        this.callback = callback;
    }

    /**
     * getMethod finds only a public method whose single parameter type is exactly
     * getResponseClass(), so a handler declared for a supertype of the response is not found and
     * the result is then not passed on.
     */
    private Method findSuccessMethod(DataCallback context) {
        Method method;
        try {
            method = context.getClass().getMethod("onResponseSuccess", getResponseClass());
        } catch (NoSuchMethodException ex) {
            method = null;
            Log.d("DATA", "No response success method found");
        }
        return method;
    }

    /**
     * Looks for an overload whose first parameter is this request's runtime class; when there is
     * none, deliverFailure falls back to the interface's onResponseFailure, so the callback still
     * hears of the failure.
     */
    private Method findFailureMethod(DataCallback context) {
        Method method;
        try {
            method = context.getClass().getMethod("onResponseFailure", getClass(), int.class, String.class);
        } catch (NoSuchMethodException ex) {
            method = null;
            Log.d("DATA", "No response failure method found");
        }
        return method;
    }

    protected DataCallback getCallback() {
        return this.callback;
    }

    /**
     * The shouldDeliverFailure gate and the reflective lookup run on the calling thread; only the
     * handler call and onRequestDone run on the main thread.
     */
    protected void deliverFailure(final int code, final String message) {
        if (callback.shouldDeliverFailure(this, code, message)) {
            final Method method = findFailureMethod(callback);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // silent is read when the posted runnable runs, not when it was posted.
                        // While it is true nothing is delivered and onRequestDone is not called.
                        if (!silent) {
                            if (method != null) {
                                method.invoke(callback, DataRequest.this, code, message);
                            } else {
                                callback.onResponseFailure(DataRequest.this, code, message);
                            }
                            callback.onRequestDone(DataRequest.this);
                        }
                    } catch (Exception ex) {
                        Log.d("DATA", "Unable to deliver the faiure: " + ex.getMessage());
                    }
                }
            });
        }
    }

    protected void deliverResponse(final TResponse response) {
        if (callback.shouldDeliverResponse(this, response)) {
            final Method successMethod = findSuccessMethod(callback);
            Handler handler = new Handler(Looper.getMainLooper());
            // Set before posting so the handler on the main thread can read response.request.
            response.request = this;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!silent) {
                            // With no onResponseSuccess method found the response is dropped and
                            // only onRequestDone runs.
                            if (successMethod != null)
                                successMethod.invoke(callback, response);
                            callback.onRequestDone(DataRequest.this);
                        }
                    } catch (Exception ex) {
                        Log.d("DATA", "Unable to deliver the response: " + ex.getMessage());
                        // A handler exception, which invoke wraps, becomes a failure with code -1
                        // that goes through shouldDeliverFailure and onResponseFailure again.
                        notifyNoResponse();
                    }
                }
            });
        }
    }

    /**
     * Failures raised locally rather than by a server use code -1, the same code notifyNoResponse
     * uses.
     */
    protected void fail(String message) {
        Log.d("DATA", "Failure: " + message);
        deliverFailure(-1, message);
    }

    /**
     * true runs the request silently: the callback shows no progress or error for it, and nothing
     * is delivered. false runs it with progress (onRequestStarted shows it)
     * and delivers its result; that is execute().
     */
    public void execute(boolean silent) {
        // When shouldExecute refuses, nothing runs and no other callback method is called.
        if (callback.shouldExecute(this, silent)) {
            if (!silent) {
                callback.onRequestStarted(this);
            }
            // Stored before executeRequest so any result it posts sees the right flag;
            // onRequestStarted is skipped for silent runs but the flag is stored either way.
            this.silent = silent;
            executeRequest();
        }
    }

    protected void notifyNoResponse() {
        deliverFailure(-1, "Unable to get any response!");
    }

    /**
     * Its class is the exact parameter type looked up for onResponseSuccess.
     */
    protected abstract Class getResponseClass();

    /**
     * Starts the work; the callback hears back only through deliverResponse or a failure call made
     * by the implementation.
     */
    protected abstract void executeRequest();

    public void execute() {
        execute(false);
    }

}
