/*
 * Dismissal callback; BeforeProfileConnectDialog always passes true as the action.
 */
package com.evtavik.smartrc.dialog.listener;

public interface DismissListener {
    void onDismissed(boolean action);
}
