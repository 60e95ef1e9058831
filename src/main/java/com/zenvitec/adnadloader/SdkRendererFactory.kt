/*
 * Turns load data into a Single that yields a renderer. Only ADFIT_NATIVE with the AdFit SDK
 * integrated gets a renderer, taken from the Dagger component built for this context and data. Any
 * other type, or a Throwable thrown while choosing, gives a Single that fails with
 * IllegalStateException on subscription.
 */
package com.zenvitec.adnadloader

import android.content.Context
import com.zenvitec.adnadloader.di.DaggerSdkRendererFactoryComponent
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single

/**
 * Factory class to create {@link SdkRenderer} instance
 * @see SdkAdLoader
 */
class SdkRendererFactory(private val context: Context) {
    private val TAG = "SdkRendererFactory"

    fun create(adnAdLoadData: AdnAdLoadData): Single<SdkRenderer> {
        val component = DaggerSdkRendererFactoryComponent.factory().create(context, adnAdLoadData)
        return try {
            when (adnAdLoadData.type) {
                AdnAdLoadData.AdnNetwork.ADFIT_NATIVE -> {
                    val sdkIntegrationChecker = SdkIntegrationChecker()
                    if (sdkIntegrationChecker.hasAdFitIntegrated()) {
                        // Returning here skips the failing Single below.
                        return component.getAdFitRenderer()
                    }
                }
                else -> {
                }
            }
            // Reached for every type other than ADFIT_NATIVE, and for ADFIT_NATIVE when the AdFit
            // SDK is not integrated.
            Single.create<SdkRenderer> { emitter ->
                emitter.tryOnError(IllegalStateException("${adnAdLoadData.type} is not integrated."))
            }
        } catch (t: Throwable) {
            // The failure is only logged as a warning here; the caller sees it as an error when it
            // subscribes.
            BuzzLog.w(TAG, "${adnAdLoadData.type} library error: $t")
            Single.create<SdkRenderer> { emitter ->
                emitter.tryOnError(IllegalStateException("${adnAdLoadData.type} is not integrated."))
            }
        }
    }
}
