/*
 * Gives empty bodies for the ZemMediaView UiEventListener callbacks. The class is open, so a
 * subclass can override only the events it handles and ignore the rest.
 */
package com.evtavik.smartrc.zemkids.media.player.ui

import android.view.View
import com.evtavik.smartrc.zemkids.media.player.ZemMediaView

open class ZemMediaViewListenerAdapter : ZemMediaView.UiEventListener {
    override fun onMuteClick(muteButton: View) {  }
    override fun onPlayPauseClick() {  }
    override fun onSeekTo(position: Int) {  }
    override fun onTrackSelected(index: Int, selected: Boolean) {  }
    override fun onRepeatChanged(repeat: Int) {  }
    override fun onNextClick() {  }
    override fun onPreviousClick() {  }
    override fun onCaptionClick() {  }
    override fun onRepeatClick(repeatButton: View) {  }
}
