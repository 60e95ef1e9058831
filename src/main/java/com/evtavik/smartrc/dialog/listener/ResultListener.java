/*
 * Positive and negative callbacks, each with two ints; BeforeProfileConnectDialog saves on either
 * when result is 0.
 */
package com.evtavik.smartrc.dialog.listener;

public interface ResultListener {
    void onPositive(int result, int data);
    void onNegative(int result, int data);
}
