/*
 * Pair of no-argument callbacks marking progress starting and stopping.
 */
package com.evtavik.smartrc.dialog.listener;

public interface ProgressListener {
    void onStart();
    void onStop();
}
