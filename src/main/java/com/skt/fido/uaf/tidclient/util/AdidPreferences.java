/*
 * Reads the ID that AdidHelper saves under PREF_PROVIDER_ADID in the default shared preferences.
 */
package com.skt.fido.uaf.tidclient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdidPreferences {
    public SharedPreferences prefs;

    public AdidPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AdidPreferences create(Context context) {
        return new AdidPreferences(context);
    }

    public String getAdid() {
        // Returns null when nothing has been saved yet.
        return prefs.getString("PREF_PROVIDER_ADID", null);
    }
}
