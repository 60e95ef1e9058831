// Stand-in for the Google Analytics v4 tracker (play-services-analytics is not served): keeps the screen name and the last hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> values = new HashMap<>();
    private Map<String, String> lastHit;

    Tracker(String trackingId) {
        values.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        values.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        lastHit = new HashMap<>(values);
        lastHit.putAll(hit);
    }
}
