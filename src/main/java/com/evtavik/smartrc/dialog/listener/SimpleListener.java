package com.evtavik.smartrc.dialog.listener;

/**
 * Plain event listener interface.
 */
public interface SimpleListener {
    /**
     * This will be called once the action is performed.
     */
    void onAction();
}
