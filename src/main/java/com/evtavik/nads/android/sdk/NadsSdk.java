/*
 * Static facade whose methods each fetch the AdSdk singleton from AdSdk.Companion.getInstance()
 * and delegate one call to it. The getters return AdSdk values under other names: getSdkVersion
 * returns the singleton's access key, getSessionId its media id, and getAdPlayer its ad info
 * Setting.
 */
package com.evtavik.nads.android.sdk;

import android.content.Context;

import com.evtavik.nads.internal.sdk.legacy.AdSdk;
import com.evtavik.nads.internal.sdk.legacy.Setting;

import kotlin.jvm.JvmStatic;

public final class NadsSdk {
    public static final NadsSdk INSTANCE = new NadsSdk();

    private NadsSdk() {
    }

    @JvmStatic
    public static final String getSdkVersion() {
        return AdSdk.Companion.getInstance().getAccessKey();
    }

    @JvmStatic
    public static final Setting getAdPlayer() {
        return AdSdk.Companion.getInstance().getAdInfo();
    }

    @JvmStatic
    public static final void initialize(String accessKey, String mediaId, Context context) {
        AdSdk.Companion.getInstance().initialize(accessKey, mediaId, context);
    }

    @JvmStatic
    public static final String getSessionId() {
        return AdSdk.Companion.getInstance().getMediaId();
    }

    @JvmStatic
    public static final void setDebugMode(boolean debugMode) {
        AdSdk.Companion.getInstance().setDebug(debugMode);
    }

    @JvmStatic
    public static final void setEnvironment(Environment environment) {
        AdSdk.Companion.getInstance().setEnvironment(environment);
    }
}
