package com.evtavik.smartrc.media

/** The box a playback targets, once MediaPresenter's companion; the server layer reads it without the player. */
object MediaTarget {
    val label: String? = null
    val subLabel: String? = null
    fun getStbId(): String? = label
}
