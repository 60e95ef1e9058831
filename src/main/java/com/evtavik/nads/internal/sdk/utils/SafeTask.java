/*
 * Runnable base whose run calls execute and logs, not rethrows, any Exception. Errors still
 * propagate to the caller.
 */
package com.evtavik.nads.internal.sdk.utils;

import com.evtavik.nads.utils.NadLogger;

/**
 * Safe Runnable
 */
public abstract class SafeTask implements Runnable {
    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            NadLogger.INSTANCE.errorWithThrowable("Exception on executing task", e);
        }
    }

    /**
     * Task Actions
     */
    public abstract void execute();
}
