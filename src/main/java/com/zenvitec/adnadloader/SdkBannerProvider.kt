/*
 * Contract for a banner ad source. load fetches a banner view asynchronously, bind places it into
 * the caller's views on the main thread, and the remaining methods pass lifecycle events through.
 */
package com.zenvitec.adnadloader

import android.content.Context
import android.view.View
import androidx.annotation.MainThread
import io.reactivex.Single

interface SdkBannerProvider {
    fun load(context: Context): Single<View>
    @MainThread
    fun bind(context: Context, viewBinder: AdnBannerViewBinder)
    fun onPause()
    fun onResume()
    fun onDestroy()

    interface BannerAdEventListener {
        fun onAdLoaded()
        fun onAdFailed(throwable: Throwable)
        fun onAdClicked()
    }
}
