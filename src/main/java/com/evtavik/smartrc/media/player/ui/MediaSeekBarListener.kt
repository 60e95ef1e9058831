package com.evtavik.smartrc.media.player.ui

import android.widget.SeekBar
import com.evtavik.smartrc.util.AppLog

/**
 * Seekbar onChange listener
 * @param panel media control panel instance
 */
class MediaSeekBarListener(private val panel: MediaControlPanelUi) : SeekBar.OnSeekBarChangeListener {
    /**
     * Stays -1 until the first touch records the starting progress.
     */
    private var lastProgress: Int = -1

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (panel.seekBar.isTimeTextEnabled()) {
            panel.setLeftSideTimeText(MediaControlPanelUi.formatTimeOf(panel, progress))
            // The right text shows remaining time, e.g. seekMax 600 and progress 150 give 450.
            panel.setRightSideTimeText(MediaControlPanelUi.formatTimeOf(panel, panel.seekMax - progress))
        }
        panel.getEventListener()?.onPositionSet(progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        AppLog.debug("MediaControlPanelUi", "onStartTrackingTouch()")
        // Pending hide is cancelled while the thumb is held; onStopTrackingTouch shows the
        // controls again.
        panel.cancelDelayedHide2()
        MediaControlPanelUi.setSeekBlocked(panel, true)
        lastProgress = seekBar.progress
        panel.getEventListener()?.onDefinitionSelected3(seekBar.progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        panel.showControlDisplay2()
        AppLog.debug("MediaControlPanelUi", "onStopTrackingTouch() ${seekBar.progress}")
        // Unblocked before seekIfAvailable2 so that call runs with the cleared state.
        MediaControlPanelUi.setSeekBlocked(panel, false)
        panel.seekIfAvailable2(seekBar.progress)
        panel.getEventListener()?.onAspectChanged(seekBar.progress)
    }

}
