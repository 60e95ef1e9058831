/*
 * Callback that fires once an advertisement has started playing.
 */
package com.evtavik.smartrc.media.advertisement

interface AdvertisementBeginListener {
    fun onAdvertisementBegin()
}
