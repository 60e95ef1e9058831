/*
 * Initialises the shared ad SDK singleton when a broadcast arrives, using the app id and secret
 * key held in the fields below; once it is initialised, later broadcasts only log.
 */
package com.evtavik.nads.android.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evtavik.nads.internal.sdk.legacy.AdSdk
import com.evtavik.nads.utils.NadLogger

class OneAdReceiver: BroadcastReceiver(){

    private val appId = "YOUR_APP_ID"
    private val secretKey = "YOUR_SECRET_KEY"

    override fun onReceive(context: Context, intent: Intent) {
        NadLogger.debug("enter AD-Receiver: initialised={}, context={}, intent={}", AdSdk.getInstance().initialised, context, intent)

        // This guard keeps initialize from running again on the shared singleton for each
        // broadcast.
        if (!AdSdk.getInstance().initialised) {
            AdSdk.getInstance().initialize(appId, secretKey, context)
        }
    }
}
