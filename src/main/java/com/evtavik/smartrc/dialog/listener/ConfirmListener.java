/*
 * One no-argument callback for receiving a confirmation event.
 */
package com.evtavik.smartrc.dialog.listener;

public interface ConfirmListener {
    void onConfirm();
}
