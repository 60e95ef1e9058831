/*
 * What the presenter needs from its host: the ad widget, a context, visibility and full-screen
 * control.
 */
package com.evtavik.smartrc.media.advertisement

import android.content.Context
import com.evtavik.nads.android.sdk.OneAdView

interface AdvertisementView2 {
    fun setAdvertisementViewVisibility(visibility: Int)
    fun setFullScreen(useFullScreen: Boolean)

    val adView: OneAdView
    val viewContext: Context

}
