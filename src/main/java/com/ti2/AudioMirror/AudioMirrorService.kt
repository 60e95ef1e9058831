/*
 * Ends audio mirroring when the app's task is removed, and then stops this service.
 */
package com.ti2.AudioMirror

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.util.AppLog

 class AudioMirrorService : Service() {

    /**
     * Returns null, so the service cannot be bound and runs only when it is started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        AppLog.debug("app off")
        // Stops mirroring only when a connection exists, and stopSelf runs in either case.
        if (AudioMirrorHelper.helper.isAudioMirrorConnected(applicationContext)) {
            AppLog.debug("isAudioMirrorEnable")
            AudioMirrorHelper.helper.stopAudioMirror(applicationContext)
        }
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.debug("stopService")
    }


}
