/*
 * Sends each report URL as its own NetworkRequest through AdSdk.runAsync, one task per URL, in
 * list order.
 */
package com.evtavik.nads.android.sdk

import com.evtavik.nads.internal.sdk.NetworkRequest
import com.evtavik.nads.internal.sdk.legacy.AdSdk

internal class ReportRunnable(private val reportUrls: List<String>) : Runnable {
    override fun run() {
        for (u in reportUrls) {
            AdSdk.getInstance().runAsync(NetworkRequest(u))
        }
    }
}
