/*
 * Builds a banner provider for the requested network after checking that the network's SDK is
 * integrated, then emits that provider only once its first banner load succeeds. Unknown types,
 * missing integrations and load failures all end as an error on the returned Single. Work starts
 * per subscription. The inner load's disposable is held in one composite shared by every create
 * call, and each emitter's cancellable removes it again.
 */
package com.zenvitec.adnadloader

import android.content.Context
import com.zenvitec.adnadloader.adfit.AdFitBannerProvider
import com.zenvitec.adnadloader.five.FiveBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksNativeBannerProvider
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Factory class to create {@link SdkBannerProvider} instance
 */
class SdkBannerProviderFactory {
    /**
     * Shared across all create calls. CompositeDisposable.remove also disposes the entry, so a
     * cancelled subscription stops its inner load.
     */
    private val compositeDisposable = CompositeDisposable()

    fun create(context: Context, adnAdLoadData: AdnAdLoadData): Single<SdkBannerProvider> {
        return Single.create<SdkBannerProvider>{ emitter ->
            val sdkIntegrationChecker = SdkIntegrationChecker()
            val provider: SdkBannerProvider? = try {
                // Each branch checks the integration before constructing the provider, so a
                // missing SDK surfaces as an IllegalStateException that is caught below and sent
                // to the emitter.
                when (adnAdLoadData.type) {
                    AdnAdLoadData.AdnNetwork.ADFIT_BANNER -> {
                        if(!sdkIntegrationChecker.hasAdFitBannerIntegrated()) {
                            throw IllegalStateException("ADFIT_BANNER is not integrated")
                        }
                        AdFitBannerProvider(adnAdLoadData)
                    }
                    AdnAdLoadData.AdnNetwork.FIVE_BANNER -> {
                        if(!sdkIntegrationChecker.hasFiveBannerIntegrated()) {
                            throw IllegalStateException("FIVE_BANNER is not integrated")
                        }
                        FiveBannerProvider(adnAdLoadData)
                    }
                    AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER -> {
                        if(!sdkIntegrationChecker.hasIgaworksBannerIntegrated()) {
                            throw IllegalStateException("IGAWORKS_BANNER is not integrated")
                        }
                        IgaworksBannerProvider(adnAdLoadData)
                    }
                    AdnAdLoadData.AdnNetwork.IGAWORKS_NATIVE -> {
                        if(!sdkIntegrationChecker.hasIgaworksNativeIntegrated()) {
                            throw IllegalStateException("IGAWORKS_NATIVE is not integrated")
                        }
                        IgaworksNativeBannerProvider(adnAdLoadData)
                    }
                    else -> throw IllegalStateException("Unknown Banner type requested")
                }
            } catch (t : Exception) {
                BuzzLog.e(TAG, "Failed to create SdkBannerProvider", t)
                emitter.tryOnError(t)
                null
            }

            // Null only comes out of the catch, which has already errored the emitter. tryOnError
            // on a terminated emitter returns false instead of reaching the global error handler,
            // so this second call is dropped.
            if(provider == null) {
                emitter.tryOnError(IllegalStateException("Unknown Banner type requested"))
                return@create
            }

            // Each subscription starts a new load. Its disposable is kept in compositeDisposable
            // until the subscription ends or is disposed.
            val disposable = provider.load(context).subscribe({
                // The subscriber receives the provider, not the loaded view; the view reaches the
                // caller's layout later through bind.
                emitter.onSuccess(provider)
            },{
                emitter.tryOnError(it)
            })
            compositeDisposable.add(disposable)
            // With RxJava 2 create, this cancellable runs on dispose and also after onSuccess or
            // onError, so the entry never outlives the subscription.
            emitter.setCancellable { compositeDisposable.remove(disposable) }
        }
    }

    companion object {
        private const val TAG = "SdkBannerProviderFactory"
    }
}
