/*
 * Static helpers that send screen views and events to the Google Analytics tracker held by the
 * app's Global application object. Each call gets the tracker through the activity's application
 * context, which must be a Global, and logs a debug line before sending.
 */
package com.evtavik.smartrc.analytics;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.util.AppLog;

/**
 * 구글 통계 관련 클래스
 */
public class GoogleAnalyticsUtil {

    private static Tracker tracker(Activity activity) {
        // Casts the application context to Global; any other Application class throws
        // ClassCastException.
        return ((Global)activity.getApplicationContext()).getTracker(activity);
    }

    public static void activityCreate2(Activity activity) {
        AppLog.debug("GAUtil :: activityCreate() " + activity.getClass().getSimpleName());
        // The screen name, the activity's simple class name such as MainActivity, is set before
        // the screen-view hit is built and sent.
        tracker(activity).setScreenName(activity.getClass().getSimpleName());
        tracker(activity).send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void event2(Activity activity, EventCategory categoryTag, EventAction actionTag, EventLabel labelTag) {
        AppLog.debug("GAUtil :: event() " + activity.getClass().getSimpleName() + " MA_" + categoryTag.getCodeString() + "_" + actionTag.getCodeString()+ "_" + labelTag.getCodeString());
        // PLAYER, SPEED and SPEED_15 send category MA_플레이어, action 배속 and label 1.5.
        tracker(activity).send(new HitBuilders.EventBuilder().setCategory("MA_" + categoryTag.getCodeString()).setAction(actionTag.getCodeString()).setLabel(labelTag.getCodeString()).build());
    }

    /**
     * Only delegates to Global.clearTracker and sends no hit.
     */
    public static void clear2(Activity activity) {
        AppLog.debug("GAUtil :: clear()");
        ((Global)activity.getApplicationContext()).clearTracker();
    }
    
}
