package com.lanvolia.core.codec;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands the result back on the main thread.
 */
public class AsyncUtils {

    /**
     * Jobs run one at a time, in the order they were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * A unit of background work and the step that receives its result.
     *
     * @param <P> the parameter passed to both steps
     * @param <R> the result of compute
     */
    public interface AsyncCallback<P, R> {
        /**
         * Runs on a background thread.
         */
        R compute(P parameter);

        /**
         * Runs on the main thread with the parameter and compute's result.
         */
        void deliver(P parameter, R result);
    }

    /**
     * Calls compute on a background thread, then posts deliver to the main thread.
     */
    public static <P, R> void executeAsync(final AsyncCallback<P, R> callback, final P parameter) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final R result = callback.compute(parameter);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliver(parameter, result);
                    }
                });
            }
        });
    }
}
