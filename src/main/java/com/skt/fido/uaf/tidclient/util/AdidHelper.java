/*
 * Supplies an advertising ID to callbacks, fetching it from Google Play services on a background
 * thread and keeping it in static state. AdidFetchTask does the fetch and then posts AdidStoreTask
 * to the main looper. That task marks the ID ready, replaces an empty result with the saved
 * preference or a new UUID, saves the value under PREF_PROVIDER_ADID and calls back on the main
 * thread. Later fetchAdid calls answer at once from the static field.
 */
package com.skt.fido.uaf.tidclient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdidHelper {

    public static String adid;
    public static boolean adidReady;

    public static synchronized void fetchAdid(Context context, AdidCallback callback) {
        context.getPackageName();
        // Once ready, the callback runs synchronously on the caller's thread with the cached
        // static value; before that, each call starts its own fetch thread.
        if(adidReady) {
            callback.onAdidReceived(adid);
        } else {
            Logger2.debugWithTag("ADID", "SAVE ADID : " + PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_PROVIDER_ADID", null));
            new Thread(new AdidFetchTask(context, callback)).start();
        }
    }
    /**
     * Implement this interface to get a callback once the ADID has been retrieved.
     */
    public interface AdidCallback {
        void onAdidReceived(String adid);
    }

    private static class AdidFetchTask implements Runnable {
        private final Context context;
        private final AdidCallback callback;

        public AdidFetchTask(Context context, AdidCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                // getAdvertisingIdInfo blocks and may not be called on the main thread, which is
                // why this runs on a separate Thread.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                adid = adInfo.getId();
            } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | NullPointerException e) {
                // Any of these failures leaves adid null, which the store task then replaces with
                // a fallback.
                adid = null;
            }

            // Save ADID and invoke callback on the main thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new AdidStoreTask(this));
        }

        private class AdidStoreTask implements Runnable {
            private final AdidFetchTask fetchTask;

            public AdidStoreTask(AdidFetchTask fetchTask) {
                this.fetchTask = fetchTask;
            }

            @Override
            public void run() {
                // Set before the fallback below, so the static adid keeps the fetched value,
                // possibly null, while only the callback and preferences get the fallback.
                adidReady = true;
                Logger2.debugWithTag("ADID", "GET ADID : " + adid);
                Context c = fetchTask.context;
                String adid = AdidHelper.adid;
                AdidCallback callback = fetchTask.callback;

                // A missing or empty ID is replaced by the stored one, or by a random UUID when
                // nothing is stored yet.
                if (TextUtils.isEmpty(adid)) {
                    adid = PreferenceManager.getDefaultSharedPreferences(c).getString("PREF_PROVIDER_ADID", null);
                }
                if (TextUtils.isEmpty(adid)) {
                    adid = UUID.randomUUID().toString();
                }

                final SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(c).edit();
                if (adid != null) {
                    prefs.putString("PREF_PROVIDER_ADID", adid.toString());
                    // commit writes synchronously, so the value is saved before the callback runs.
                    prefs.commit();
                }

                if (callback != null) {
                    callback.onAdidReceived(adid);
                }
            }
        }
    }
}
