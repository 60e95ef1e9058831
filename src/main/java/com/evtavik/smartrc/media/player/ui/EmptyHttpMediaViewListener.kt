/*
 * Gives every callback of HttpMediaView.UiEventListener an empty body, so a subclass overrides
 * only the events it handles and inherits no-ops for the rest. The one query, canEnterPip, answers
 * false unless it is overridden.
 */
package com.evtavik.smartrc.media.player.ui

import android.view.View
import com.evtavik.smartrc.media.player.HttpMediaView

/**
 * Empty base implementation of [HttpMediaView.UiEventListener]
 */
open class EmptyHttpMediaViewListener : HttpMediaView.UiEventListener {
    override fun onControlsTapped() {
    }

    override fun onPlayPauseClick() {
    }

    override fun onBack() {
    }

    override fun onPrevious() {
    }

    override fun onNext() {
    }

    override fun onPlayPauseClicked() {
    }

    override fun onRewind() {
    }

    override fun onSpeedToggled(enabled: Boolean) {
    }

    override fun onFastForward() {
    }

    override fun onSubtitleClicked() {
    }

    override fun onMoreMenuToggled() {
    }

    override fun onSettingsClicked() {
    }

    override fun onWatchOnTv() {
    }

    override fun onAspectChanged(aspect: Int) {
    }

    override fun onLockChanged2(locked: Boolean) {
    }

    override fun onDefinitionSelected2(index: Int) {
    }

    /**
     * MediaSeekBarListener calls this on every progress change of the panel's seek bar, passing
     * fromUser as false when the change did not come from touch.
     */
    override fun onPositionSet(position: Int, fromUser: Boolean) {
    }

    override fun onDefinitionSelected3(index: Int) {
    }

    override fun onCastClicked() {
    }

    override fun onMenuClicked() {
    }

    override fun onMuteClicked(muteButton: View) {
    }

    override fun onControlVisibilityChanged(visibility: Int) {
    }

    override fun onPipModeChanged(enabled: Boolean) {
    }

    override fun onCloseRequested() {
    }

    /**
     * By default picture-in-picture is refused.
     */
    override fun canEnterPip(): Boolean = false
}
