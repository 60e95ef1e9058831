// Stand-in for the BuzzAd CPE install tracker (the ad service is not available here): remembers the app id and the completion.
package com.zenvitec.buzzad.analytics;

import android.content.Context;

public final class BATracker {
    private static String appId;
    private static boolean completed;

    private BATracker() {
    }

    public static void init(Context context, String cpeAppId) {
        appId = cpeAppId;
    }

    public static void cpeCompleted(Context context) {
        completed = appId != null;
    }
}
