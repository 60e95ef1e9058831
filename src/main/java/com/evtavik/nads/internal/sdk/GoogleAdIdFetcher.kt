/*
 * Fetches the Google advertising id inside a SafeTask, stores it on the AdSdk singleton as a
 * Setting and reports it through the optional callback. A ContextWrapper intercepts bindService to
 * record the advertising id service connections opened during the fetch. The finally block unbinds
 * each recorded connection whether the fetch succeeded or failed. Four failure types are logged
 * and passed to onError.
 */
package com.evtavik.nads.internal.sdk

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.evtavik.nads.internal.sdk.utils.Callback
import com.evtavik.nads.internal.sdk.utils.SafeTask
import com.evtavik.nads.internal.sdk.legacy.AdSdk
import com.evtavik.nads.internal.sdk.legacy.Setting
import com.evtavik.nads.utils.NadLogger
import java.io.IOException

class GoogleAdIdFetcher(private val context: Context, private val callback: Callback<Any>?) : SafeTask() {
    override fun execute() {
        // The wrapper's bindService override fills this list, and the finally block drains it.
        val toBeUnbound: MutableList<ServiceConnection> = ArrayList(1)

        try {
            // Remembers the advertising id service connections so they can be unbound afterwards
            val wrappedContext: Context =
                object : ContextWrapper(context) {
                    override fun bindService(
                        service: Intent,
                        conn: ServiceConnection,
                        flags: Int
                    ): Boolean {
                        // Only the Play services advertising id start action in the Play services
                        // package is recorded. Every bind, matching or not, still goes through to
                        // the real context.
                        if ((
                                service.action == "com.google.android.gms.ads.identifier.service.START" &&
                                    service.getPackage() == "com.google.android.gms"
                            )
                        ) {
                            toBeUnbound.add(conn)
                        }

                        return super.bindService(service, conn, flags)
                    }
                }


            AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true)
            // This is a blocking call that throws IllegalStateException on the main thread; the
            // catch below turns that into onError.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(wrappedContext)
            NadLogger
                .debug("fetching Google Ads id finished. adId=" + adInfo.id + ", isLimitAdTrackingEnabled=" + adInfo.isLimitAdTrackingEnabled)

            // When limit-ad-tracking is on, the id is marked invalid, so the flag is inverted and
            // a limited id gives false.
            val isAdvertisingIdValid = !adInfo.isLimitAdTrackingEnabled
            val googleAdId = adInfo.id
            val googleAdInfo = Setting(googleAdId, isAdvertisingIdValid)
            AdSdk.getInstance().adInfo = googleAdInfo

            if (callback != null) {
                // This reads back the value just stored, so the callback receives the singleton's
                // current Setting.
                val setting = AdSdk.getInstance().adInfo
                callback.onSuccess(setting!!)
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            NadLogger
                .warn("fetch Google Ads is failed. exception message={}", e)
            callback?.onError(e)
        } catch (e: GooglePlayServicesRepairableException) {
            NadLogger
                .warn("fetch Google Ads is failed. exception message={}", e)
            callback?.onError(e)
        } catch (e: IOException) {
            NadLogger
                .warn("fetch Google Ads is failed. exception message={}", e)
            callback?.onError(e)
        } catch (e: IllegalStateException) {
            NadLogger
                .warn("fetch Google Ads is failed. exception message={}", e)
            callback?.onError(e)
        } finally {
            for (conn in toBeUnbound) {
                try {
                    // An IllegalArgumentException here means the connection is no longer
                    // registered, so it is ignored. Any other throwable is logged, and the loop
                    // goes on to the remaining connections.
                    context.unbindService(conn)
                    NadLogger
                        .warn("Damn! google almost gonna leak service connection but I fixed it.")
                } catch (ignore: IllegalArgumentException) {
                    // this is completely ok
                } catch (e: Throwable) {
                    NadLogger
                        .errorWithThrowable("something terrible happens", e)
                }
            }
        }
    }
}
