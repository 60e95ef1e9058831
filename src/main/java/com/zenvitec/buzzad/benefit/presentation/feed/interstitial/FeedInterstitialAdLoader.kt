/*
 * Loads one ad for a feed interstitial in one of three ways: an ad-network renderer built from a
 * creative's load data, a native ad, or a single SDK-type ad. Each callback-based loader is
 * wrapped in an RxJava Single. The renderer and SDK-ad paths add a five-second timeout and deliver
 * results on the Android main thread. The object keeps no mutable state, so its methods can be
 * called in any order.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import android.content.Context
import com.zenvitec.adnadloader.SdkIntegrationChecker
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.adnadloader.SdkRendererFactory
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdType
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal object FeedInterstitialAdLoader {
    /**
     * Timeout in milliseconds (5,000 ms, or 5 seconds), shared by the renderer path and the SDK-ad
     * path.
     */
    private const val DEFAULT_TIMEOUT = 5_000L

    fun canLoadAdnAds(): Boolean {
        return SdkIntegrationChecker().hasAdFitIntegrated()
    }

    fun loadAdFromSdk(context: Context, creative: CreativeSdk): Single<SdkRenderer> {
        return SdkRendererFactory(context).create(creative.adnAdLoadData)
            .timeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * No timeout or scheduler is applied here, so the Single waits as long as the loader takes and
     * emits on whichever thread runs its callback.
     */
    fun loadNativeAd(unitId: String): Single<NativeAd> {
        return Single.create<NativeAd> { emitter ->
            requestNativeAd(unitId = unitId, emitter = emitter)
        }
    }

    fun loadSdkAd(unitId: String): Single<Ad> {
        val config = AdRequestConfig.Builder()
            .supportedTypes(listOf(AdType.SDK))
            .count(1)
            .build()
        return loadAdsWithTimeout(unitId, config)
    }

    private fun loadAdsWithTimeout(
        unitId: String,
        adRequestConfig: AdRequestConfig
    ): Single<Ad> {
        // subscribeOn(io) starts the request on an io thread. If neither callback arrives within
        // 5,000 ms, timeout fails the Single with a TimeoutException and disposes this emitter.
        return Single.create<Ad> { emitter ->
            requestAds(unitId = unitId, adRequestConfig = adRequestConfig, emitter = emitter)
        }
            .timeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun requestAds(
        unitId: String,
        adRequestConfig: AdRequestConfig,
        emitter: SingleEmitter<Ad>
    ) {
        val adloader = AdsLoader(unitId)
        adloader.load(object : AdsLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(ads: MutableCollection<Ad>) {
                // After a timeout or unsubscribe, a late result is dropped here.
                if (emitter.isDisposed) {
                    return
                }
                // An empty result becomes an EMPTY_RESPONSE error, so the Single always ends with
                // either one ad or an error. Only the first ad is used.
                if (ads.isEmpty()) {
                    emitter.tryOnError(AdError(ApiException.ErrorType.EMPTY_RESPONSE))
                } else {
                    emitter.onSuccess(ads.elementAt(0))
                }
            }

            override fun onError(exception: AdError) {
                // tryOnError is used so that an error arriving after disposal is not passed to
                // RxJava's global error handler.
                emitter.tryOnError(exception)
            }
        }, adRequestConfig)
    }

    private fun requestNativeAd(unitId: String, emitter: SingleEmitter<NativeAd>) {
        val nativeAdLoader = NativeAdLoader(unitId)
        nativeAdLoader.loadAd(
            object : NativeAdLoader.OnAdLoadedListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    emitter.onSuccess(nativeAd)
                }

                override fun onLoadError(error: AdError) {
                    emitter.tryOnError(error)
                }
            },
            NativeAdLoaderParams.Builder()
                .count(1)
                .sdkTypeEnabled(true)
                .refresh(true)
                .build()
        )
    }
}
