/*
 * Reports how an ad ended, together with the request context it was prepared with.
 */
package com.evtavik.smartrc.media.advertisement

import com.evtavik.nads.android.sdk.AdEvent

fun interface AdvertisementFinishListener {
    fun onAdvertisementFinished(type: AdEvent.AdEventType?, isSuccess: Boolean, startType: String?, contentId: String?, adSequence: Int?)
}
