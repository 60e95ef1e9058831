/*
 * Stores the registration counter and one sign counter per key as longs in the private
 * fido_authenticator_counters preferences file; a counter never set reads as 0.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the counters in shared preferences.
 */
public class CounterStorageImpl implements CounterStorage {
    /**
     * Static, so each new instance replaces the preferences used by all instances.
     */
    public static SharedPreferences preferences;

    public CounterStorageImpl(Context context) {
        preferences = context.getSharedPreferences("fido_authenticator_counters", Context.MODE_PRIVATE);
    }

    @Override
    public long getRegCounter() {
        return preferences.getLong("RegCounter", 0);
    }

    @Override
    public void setRegCounter(long counter) {
        // apply writes to disk in the background, but a later read in this process sees the new
        // value at once.
        preferences.edit().putLong("RegCounter", counter).apply();
    }

    @Override
    public long getSignCounter(String keyId) {
        // The key joins SignCounter and keyId, so key "abc" is stored as SignCounterabc, and a
        // null keyId gives SignCounternull.
        return preferences.getLong("SignCounter" + keyId, 0);
    }

    @Override
    public void setSignCounter(String keyId, long counter) {
        preferences.edit().putLong("SignCounter" + keyId, counter).apply();
    }
}
