/*
 * Receives broadcasts and passes only this package's GCM_PROCESS_MESSAGE action to
 * PushActionHandler; any other action is just logged.
 */
package com.evtavik.smartrc.push.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.push.common.PushActionHandler
import com.evtavik.smartrc.util.AppLog

class MessageArrivedReceiver : BroadcastReceiver() {

    private fun processGCMMessage(context: Context, intent: Intent) {
        AppLog.debug(TAG, "processGCMMessage")
    }

    override fun onReceive(context: Context, intent: Intent) {
        AppLog.debug(TAG, "=============================================")
        AppLog.debug(TAG, "MessageArrivedReceiver onReceive")

        // The action name is built from the running package name, so it differs per application
        // id.
        if (intent.action == "${context.packageName}.GCM_PROCESS_MESSAGE") {
            AppLog.debug(TAG, "MessageArrivedReceiver GCM_PROCESS_MESSAGE")
            AppConfig.initialize2(context) // a tap may start a fresh process: its pages follow the server setting as after the start
            // Configuration is initialized first so processAction runs with it in place, even in a
            // freshly started process.
            PushActionHandler.processAction(context, intent)
        }
    }

    companion object {
        private const val TAG = "MessageArrivedReceiver"
    }
}
