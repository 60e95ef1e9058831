/*
 * Callback that receives an AdEvent through its single method.
 */
package com.evtavik.nads.android.sdk;

public interface AdEventListener {
    void onAdEvent(AdEvent adEvent);
}
