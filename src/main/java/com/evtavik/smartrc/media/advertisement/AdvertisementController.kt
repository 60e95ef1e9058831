/*
 * Contract for controlling a pre-roll advertisement: enabling it, preparing and cancelling it,
 * finish reporting, and passing host lifecycle events to it.
 */
package com.evtavik.smartrc.media.advertisement

interface AdvertisementController {
    fun setAdSequence(adSequence: Int?)
    fun isEnabled(): Boolean
    fun setEnabled(isEnabled: Boolean)
    fun setFinishListener(l: AdvertisementFinishListener?)

    fun prepareAdvertisement(startType: String, contentId: String, isFree: Boolean, productId: String? = null)
    fun onScreenChanged(useFullScreen: Boolean)
    fun cancelAdvertisement()
    fun onDestroy()
    fun onPause()
    fun onResume()

    companion object {
        const val ENABLED = true
    }
}
