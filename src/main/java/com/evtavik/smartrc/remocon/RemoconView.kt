package com.evtavik.smartrc.remocon

import android.app.Activity

/**
 * A remote-control screen as RemoconController sees it: the activity its RemoconWorker session
 * is bound to.
 */
interface RemoconView {
    fun getHostActivity(): Activity
}
