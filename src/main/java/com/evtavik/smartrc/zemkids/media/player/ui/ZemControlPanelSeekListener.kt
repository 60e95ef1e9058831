/*
 * Relays seek bar events to the media control panel and its event listener. Each progress change
 * redraws both time labels and reports the track. A drag starts by cancelling the delayed hide and
 * suppressing seek updates. It ends by showing the controls, lifting suppression, seeking the
 * panel and reporting onSeekTo.
 */
package com.evtavik.smartrc.zemkids.media.player.ui

import android.annotation.SuppressLint
import android.widget.SeekBar
import com.evtavik.smartrc.util.AppLog

class ZemControlPanelSeekListener(private val panel: ZemMediaControlPanelUi) : SeekBar.OnSeekBarChangeListener {

    private val TAG = "ZemMediaControlPanelUi"

    private var lastProgress = -1

    @SuppressLint("SetTextI18n")
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        panel.leftSideTimeText = panel.formatTimeText(progress)
        // Right label is the remaining time, for example seekMax 600 and progress 150 gives 450.
        panel.rightSideTimeText = panel.formatTimeText(panel.seekMax - progress)

        panel.eventListener?.onTrackSelected(progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        AppLog.debug(TAG, "onStartTrackingTouch()")
        panel.cancelDelayedHide()
        panel.setSeekSuppressed(true)

        lastProgress = seekBar.progress
        panel.eventListener?.onRepeatChanged(seekBar.progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        panel.showControls()
        val progress = seekBar.progress
        AppLog.debug(TAG, "onStopTrackingTouch() $progress")

        // Suppression is lifted before seekFrom, so the seek is not suppressed.
        panel.setSeekSuppressed(false)
        panel.seekFrom(progress)
        panel.eventListener?.onSeekTo(seekBar.progress)
    }
}
