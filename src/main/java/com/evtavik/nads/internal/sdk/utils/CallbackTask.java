/*
 * Runnable adapter that runs a Callable and routes its outcome to a Callback, so a value-returning
 * job can go wherever a Runnable is accepted.
 */
package com.evtavik.nads.internal.sdk.utils;

import java.util.concurrent.Callable;

/**
 * Wrapped Callable Task With Callback
 */
public final class CallbackTask<T> implements Runnable {
    private final Callable<T> callable;
    private final Callback<T> callback;

    /**
     * Constructor
     * @param callable Callable Object
     * @param callback Callback
     */
    public CallbackTask(Callable<T> callable, Callback<T> callback) {
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Catches Throwable, Errors included. If onSuccess itself throws, onError is also called
        // with that exception, so one run can reach both callbacks.
        try {
            T result = callable.call();
            callback.onSuccess(result);
        } catch (Throwable throwable) {
            callback.onError(throwable);
        }
    }
}
