/*
 * Drives an FPInserter watermark over a VideoSurfaceView through init, start, stop and finalize
 * steps, and resizes it when the view's size changes. initializeWatermark2 must run first: it
 * registers this helper as the view's size listener and builds the inserter from the set-top id.
 * startWatermark3 starts the inserter at the view's current size and marks it active. Stop and
 * finalize clear the active flag at once, but the inserter's stop or finalize runs later through a
 * Handler message, and any message still queued is dropped.
 */
package com.evtavik.smartrc.media.player

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.ViewGroup
import com.belreza.coretracker.skb.FPInserter
import com.evtavik.smartrc.R
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog

class WatermarkHelper (private val context : Context) :
        VideoSurfaceView.SizeChangedListener {

    companion object {
        private const val TAG                   = "WatermarkHelper"
    }

    private var watermarkInserter : FPInserter? = null

    private var watermarkTarget : VideoSurfaceView? = null

    private var watermarkActive = false

    private val handler = WatermarkHandler()

    override fun onSizeChanged(width: Int, height: Int) {
        resizeWatermark2(width, height)
    }

    fun initializeWatermark2(videoSurfaceView: VideoSurfaceView, watermarkContainer: ViewGroup) {

        AppLog.debug(TAG, "initializeWatermark()")

        videoSurfaceView.onSizeChangedListener = this

        watermarkTarget = videoSurfaceView

        val userId      = NPSManager.stbId

        // With no id no inserter is made, so later start and resize calls do nothing, though this
        // helper stays the size listener.
        if (userId.isNullOrEmpty()) {
            AppLog.error(TAG, "initializeWatermark() user id is empty! don't insert WM")
            return
        }

        // Strips braces and hyphens before the id is turned into bytes, for example "{AB-CD}"
        // becomes "ABCD".
        val watermarkId = userId.replace("{", "") .
                                 replace("}", "") .
                                 replace("-", "")

        val packageName = Global.getInstance().packageName

        watermarkInserter = FPInserter()

        watermarkInserter!!.setMarkId1(R.drawable.player_ico_watermark)

        val initResult = watermarkInserter!!.initializeFP(watermarkContainer, context, videoSurfaceView, packageName,

                null, -1, -1, com.google.android.gms.common.util.Hex.stringToBytes(watermarkId))

        // The inserter stays inactive until startWatermark3, so size changes reported before that
        // are dropped.
        watermarkActive = false

        AppLog.debug(TAG, "mWatermark.initialize() $initResult")
    }

    fun resizeWatermark2(width: Int, height: Int) {
        watermarkInserter?.let {
            // Zero sizes are skipped, as is any resize before start or after a stop or finalize
            // request.
            if ((watermarkActive) && (width != 0) && (height != 0)) {
                AppLog.debug(TAG, "resizeWatermark() $width, $height")
                it.resizeFP(width, height)
            }
        }
    }

    fun startWatermark3() {
        watermarkInserter?.let {
            if (watermarkTarget != null) {
                AppLog.debug(TAG, "startWatermark()")
                // Uses the view's current laid-out size, which is 0 before the first layout.
                val videoWidth  = watermarkTarget!!.width
                val videoHeight = watermarkTarget!!.height
                AppLog.debug(TAG, "WM videoWidth : $videoWidth")
                AppLog.debug(TAG, "WM videoHeight : $videoHeight")
                val startResult = it.startFP(videoWidth, videoHeight)
                AppLog.debug(TAG, "mWatermark.start() $startResult")
                watermarkActive = true
            }
        }
    }

    fun stopWatermark3() {
        AppLog.debug(TAG, "stopWatermark()")
        handler.requestStop()
    }

    fun finalizeWatermark3() {
        AppLog.debug(TAG, "finalizeWatermark()")
        // stopFP runs right away; finalizeFP for the same inserter runs later from the queued
        // message.
        watermarkInserter?.let {
            it.stopFP()
        }
        handler.requestFinalize(watermarkInserter)
        // Cleared here, so a later startWatermark3 does nothing until initializeWatermark2.
        watermarkInserter = null
        watermarkTarget?.let {
            it.onSizeChangedListener = null
        }
        watermarkTarget = null
    }

    /**
     * Handler() binds to the Looper of the thread that creates this helper, so stop and finalize
     * run later on that thread, after the requesting call has returned.
     */
    private inner class WatermarkHandler : Handler()
    {
        fun requestFinalize(inserter: FPInserter?) {
            watermarkActive = false
            // Clearing the queue first means a pending stop is dropped when finalize is requested,
            // so only the latest request runs.
            removeCallbacksAndMessages(null)
            sendMessage(obtainMessage(MSG_FINALIZE_WATERMARK, inserter))
        }

        fun requestStop() {
            watermarkActive = false
            removeCallbacksAndMessages(null)
            sendEmptyMessage(MSG_STOP_WATERMARK)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_STOP_WATERMARK -> {
                    // Stops whatever inserter the field holds when the message runs, not
                    // necessarily the one present at the request.
                    watermarkInserter?.let {
                        it.stopFP()
                    }
                    AppLog.debug(TAG, "watermark.stop()")
                }

                MSG_FINALIZE_WATERMARK -> {
                    // Finalizes the inserter of the request, not one that a later
                    // initializeWatermark2 created.
                    (msg.obj as FPInserter?)?.let {
                        it.finalizeFP()
                    }
                    AppLog.debug(TAG, "watermark.finalize()")
                }
            }
        }

        private val MSG_FINALIZE_WATERMARK = 2
        private val MSG_STOP_WATERMARK = 1
    }
}
