/*
 * TimerTask base that wraps execute in the same log-and-swallow handling as SafeTask.
 */
package com.evtavik.nads.internal.sdk.utils;

import java.util.TimerTask;

import com.evtavik.nads.utils.NadLogger;

/**
 * Safe TimerTask
 */
public abstract class SafeTimerTask extends TimerTask {
    /**
     * Catching Exception here stops it from escaping into the Timer thread, which would otherwise
     * end and cancel that Timer's other tasks.
     */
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
