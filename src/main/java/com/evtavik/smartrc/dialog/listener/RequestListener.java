/*
 * Callback pair: onReady without data, and onData with string, id, flag.
 */
package com.evtavik.smartrc.dialog.listener;

public interface RequestListener {
    void onReady();

    void onData(String params, int id, boolean all);
}
