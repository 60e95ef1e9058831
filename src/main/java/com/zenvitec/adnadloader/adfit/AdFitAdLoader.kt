/*
 * Adapts the AdFit native loader's callback to a Single. Each subscription issues one loadAd with
 * the injected request and loader. It succeeds with a renderer wrapping the returned binder, or
 * fails with an exception that carries the SDK error code.
 */
package com.zenvitec.adnadloader.adfit

import com.zenvitec.adnadloader.SdkAdLoader
import com.zenvitec.adnadloader.SdkRenderer
import com.kakao.adfit.ads.na.AdFitNativeAdBinder
import com.kakao.adfit.ads.na.AdFitNativeAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdRequest
import io.reactivex.Single

internal class AdFitAdLoader(private val adFitNativeAdRequest: AdFitNativeAdRequest,
                     private val adFitNativeAdLoader: AdFitNativeAdLoader): SdkAdLoader {
    override fun createRenderer(): Single<SdkRenderer> {
        return Single.create { emitter ->
            adFitNativeAdLoader.loadAd(adFitNativeAdRequest, object: AdFitNativeAdLoader.AdLoadListener {
                override fun onAdLoaded(binder: AdFitNativeAdBinder) {
                    emitter.onSuccess(AdFitRenderer(binder))
                }

                override fun onAdLoadError(errorCode: Int) {
                    // tryOnError discards the error if the subscriber has already disposed,
                    // instead of routing it to the global error handler.
                    emitter.tryOnError(IllegalStateException("Failure to load AdFit Ad, errorCode: $errorCode"))
                }
            })
        }
    }

}
