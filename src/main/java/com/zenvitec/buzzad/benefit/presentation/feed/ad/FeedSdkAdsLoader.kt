/*
 * Loads an SDK renderer for each SDK ad in a feed list and records it per native ad, storing null
 * when a load fails or times out after five seconds. A BehaviorSubject flag stops a second batch
 * from starting while one is running. A shared counter starts at the number of distinct SDK ads
 * and drops once for each ad that is skipped or finishes. The callback that brings it to zero ends
 * the batch and reports completion or no fill to the listener. The listener is also told the list
 * index of each ad as its result arrives.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.adnadloader.SdkRendererFactory
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class FeedSdkAdsLoader(private val sdkRendererFactory: SdkRendererFactory) {
    private val sdkRendererMap = HashMap<NativeAd, SdkRenderer?>()
    private val loadingSubject = BehaviorSubject.create<Boolean>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Later loadAds calls treat every ad as not yet attempted, because the map is emptied and
     * pending loads are disposed.
     */
    fun clear() {
        sdkRendererMap.clear()
        compositeDisposable.clear()
    }

    fun getSdkRenderer(nativeAd: NativeAd): SdkRenderer? {
        return sdkRendererMap[nativeAd]
    }

    fun hasAdLoadAttempted(nativeAd: NativeAd): Boolean {
        return sdkRendererMap.containsKey(nativeAd)
    }

    fun isAdnFilled(): Boolean {
        return sdkRendererMap.values.filterNotNull().isNotEmpty()
    }

    fun loadAds(feedListItems: List<FeedListItem>, eventListener: SdkLoadEventListener) {
        // The subject has no value before the first call, so that call proceeds; a call made while
        // a batch is loading does nothing.
        if (loadingSubject.value == true) {
            return
        }

        loadingSubject.onNext(true)

        // Keyed by ad, so an ad appearing twice keeps only its last index and is loaded once.
        val positionsMap: Map<NativeAd, Int> = mutableMapOf<NativeAd, Int>().apply {
            feedListItems.forEachIndexed { index, feedListItem ->
                if (feedListItem is FeedListItem.SdkAd) {
                    put(feedListItem.nativeAd, index)
                }
            }
        }
        // Example: three SDK ads with one already attempted gives 3, then 2 after the skip, and
        // the second of the two load callbacks brings it to 0.
        val adsCompletedCount = AtomicInteger(positionsMap.size)

        positionsMap.forEach { entrySet ->
            val nativeAd: NativeAd = entrySet.key
            val position: Int = entrySet.value

            /* Skip SDK ads whose load was already attempted */
            if (sdkRendererMap.containsKey(nativeAd)) {
                // Ads tried in an earlier batch count as finished without being loaded again.
                adsCompletedCount.addAndGet(-1)
                return@forEach
            }
            val creativeSdk = nativeAd.ad.creative as CreativeSdk
            val single = sdkRendererFactory.create(creativeSdk.adnAdLoadData)
                .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())

            val disposable = single.subscribe({ sdkRenderer ->
                sdkRendererMap[nativeAd] = sdkRenderer
                eventListener.onNotifyItemChanged(position)
                // A success that ends the batch always reports onComplete, since at least this ad
                // has a renderer.
                if (adsCompletedCount.addAndGet(-1) <= 0) {
                    loadingSubject.onNext(false)
                    eventListener.onComplete()
                }
            }, {
                sdkRendererMap[nativeAd] = null
                eventListener.onNotifyItemChanged(position)
                if (adsCompletedCount.addAndGet(-1) <= 0) {
                    loadingSubject.onNext(false)
                    // No fill is reported only when no renderer is in the map at all, including
                    // renderers from earlier batches.
                    if (!isAdnFilled()) {
                        eventListener.onSdkAdsNoFill()
                    } else {
                        eventListener.onComplete()
                    }
                }
            })

            compositeDisposable.add(disposable)

            if (adsCompletedCount.get() <= 0) {
                eventListener.onComplete()
            }
        }
        // Handles a list with no SDK ads, or one where every ad was skipped: the counter is
        // already zero, so the batch ends here.
        if (adsCompletedCount.get() <= 0) {
            loadingSubject.onNext(false)
            eventListener.onComplete()
        }
    }

    interface SdkLoadEventListener {
        fun onSdkAdsNoFill()
        fun onNotifyItemChanged(itemIndex: Int)
        fun onComplete()
    }

    companion object {
        private const val TIMEOUT_MILLIS = 5000L
    }
}
