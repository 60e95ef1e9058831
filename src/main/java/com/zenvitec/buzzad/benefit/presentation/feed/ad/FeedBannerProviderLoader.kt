/*
 * Keeps one SDK banner provider per native ad, storing null when a load failed or timed out, so
 * each ad is loaded at most once until clear. loadBannerProvider returns a Single that answers
 * from this map when the ad was already tried, and otherwise asks the factory for a provider,
 * waiting at most five seconds and delivering on the Android main thread. onBannerRefreshFailed
 * and a failed load both leave a null entry, which later loads report as a "No fill" error. clear
 * destroys the stored providers and cancels any pending loads.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.content.Context
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.adnadloader.SdkBannerProviderFactory
import com.zenvitec.buzzad.benefit.core.models.CreativeBannerSdk
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class FeedBannerProviderLoader(private val sdkBannerProviderFactory: SdkBannerProviderFactory) {
    private val bannerProviderMap = HashMap<NativeAd, SdkBannerProvider?>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Providers are destroyed before the map is emptied, since once it is cleared nothing here
     * refers to them any more.
     */
    fun clear() {
        bannerProviderMap.values.forEach {
            it?.onDestroy()
        }
        bannerProviderMap.clear()
        compositeDisposable.clear()
    }

    fun getBannerProvider(nativeAd: NativeAd): SdkBannerProvider? {
        return bannerProviderMap[nativeAd]
    }

    fun hasAttemptedBannerLoad(nativeAd: NativeAd): Boolean {
        return bannerProviderMap.containsKey(nativeAd)
    }

    fun isFilled(): Boolean {
        // True when at least one ad holds a provider; entries for failed loads are null and do not
        // count.
        return bannerProviderMap.values.filterNotNull().isNotEmpty()
    }

    fun loadBannerProvider(context: Context, nativeAd: NativeAd) : Single<SdkBannerProvider> =
        Single.create { emitter ->
            val sdkCreative = nativeAd.ad.creative as CreativeBannerSdk
            // A null entry means an earlier attempt failed, so it is reported as an error at once
            // rather than loaded again.
            if (bannerProviderMap.containsKey(nativeAd)) {
                val bannerProvider = bannerProviderMap[nativeAd]
                if (!emitter.isDisposed) {
                    if (bannerProvider == null) {
                        emitter.tryOnError(IllegalStateException("No fill"))
                    } else {
                        emitter.onSuccess(bannerProvider)
                    }
                }
                return@create
            }

            val disposable = sdkBannerProviderFactory.create(context, sdkCreative.adnAdLoadData)
                .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { sdkBannerProvider ->
                        val previous = bannerProviderMap.put(nativeAd, sdkBannerProvider)
                        // A different provider already stored for this ad is destroyed, so only
                        // the one in the map stays alive.
                        if (previous != null && previous !== sdkBannerProvider) {
                            previous.onDestroy()
                        }
                        // Success is emitted only for a non-null provider.
                        sdkBannerProvider?.let {
                            emitter.onSuccess(sdkBannerProvider)
                        }
                    }, {
                        // Storing null marks the ad as attempted, so hasAttemptedBannerLoad
                        // returns true and later calls fail fast; tryOnError is used because the
                        // subscriber may already be gone.
                        bannerProviderMap[nativeAd] = null
                        emitter.tryOnError(it)
                    }
                )
            // Kept so that clear can cancel loads that are still pending.
            compositeDisposable.add(disposable)
        }

    fun onBannerRefreshFailed(nativeAd: NativeAd) {
        bannerProviderMap[nativeAd] = null
    }

    companion object {
        private const val TIMEOUT_MILLIS = 5000L
    }
}
