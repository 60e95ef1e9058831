package com.evtavik.smartrc.media.player

/**
 * PlayerControl plus reporting of how much of the media is buffered and of the last position played.
 */
interface ExtendedPlayerControl : PlayerControl {

    companion object

    fun getBufferPercentage(): Int

    // the position of the last progress tick or seek, kept after the player is reset
    fun lastPosition(): Int

}
