/*
 * Callback for a change of advertisement state.
 */
package com.evtavik.smartrc.media.advertisement

interface AdvertisementStateListener {
    fun onStateChanged()
}
