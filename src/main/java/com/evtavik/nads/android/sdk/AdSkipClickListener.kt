/*
 * Handles a tap on the skip control. It reports the current inline ad's skip URLs, or null when
 * there is no inline ad. Then it plays the next queued ad, or emits SkipAd and releases the view
 * when none remains.
 */
package com.evtavik.nads.android.sdk

import android.view.View

class AdSkipClickListener(private val adView: OneAdView) : View.OnClickListener {
    override fun onClick(v: View) {

        var skipUrl: MutableList<String>? = null

        val inLine = adView.adManager!!.currentInline
        if (inLine != null) {
            skipUrl = inLine.skipUrl
        }

        adView.sendReport(skipUrl)

        if (adView.adManager!!.hasNextAd()) {
            adView.playNextAd()
        } else {
            adView.stopPending = false
            adView.sendAdEvent(AdEvent.AdEventType.SkipAd, AdEvent.AdErrorCode.OK)
            adView.release()
        }

    }
}
