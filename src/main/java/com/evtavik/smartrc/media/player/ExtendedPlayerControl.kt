package com.evtavik.smartrc.media.player

/**
 * PlayerControl plus reporting of how much of the media is buffered.
 */
interface ExtendedPlayerControl : PlayerControl {

    companion object

    fun getBufferPercentage(): Int

}
