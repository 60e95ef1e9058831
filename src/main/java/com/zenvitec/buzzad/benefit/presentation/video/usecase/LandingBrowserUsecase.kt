/*
 * Opens a video ad's landing URL through the shared BuzzAdBenefitBase launcher and reports the
 * outcome as an RxJava Completable. landing defers launchLanding to subscription, so each
 * subscription launches again. buildLaunchInfo asks the injected provider for the current campaign
 * at that moment to attach its unit id and its ad or article.
 */
package com.zenvitec.buzzad.benefit.presentation.video.usecase

import android.content.Context
import android.net.Uri
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class LandingBrowserUsecase(
    private val context: Context,
    private val nativeCampaignProvider: NativeCampaignProvider
) : com.zenvitec.buzzvideo.domain.LandingBrowserUsecase {

    private fun buildLaunchInfo(landingUrl: String): LaunchInfo {
        val nativeCampaign = nativeCampaignProvider.provideNativeCampaign()
        val builder = LaunchInfo.Builder(Uri.parse(landingUrl))
            .unitId(nativeCampaign.getUnitId())
        // Only NativeAd and NativeArticle add campaign data. Any other NativeCampaign gives launch
        // info with just the URL and the unit id.
        if (nativeCampaign is NativeAd) {
            builder.ad((nativeCampaign as NativeAd?)!!.ad)
        } else if (nativeCampaign is NativeArticle) {
            builder.article((nativeCampaign as NativeArticle?)!!.article)
        }
        return builder.build()
    }

    private fun launchLanding(landingUrl: String, emitter: CompletableEmitter) {
        BuzzAdBenefitBase.getInstance().launcher.launch(
            context,
            buildLaunchInfo(landingUrl),
            object : Launcher.LauncherEventListener {
                override fun onLandingSucceeded(launcher: Launcher, launchInfo: LaunchInfo) {
                    emitter.onComplete()
                }

                override fun onLandingFailed(
                    launcher: Launcher,
                    launchInfo: LaunchInfo,
                    status: Launcher.Status
                ) {
                    // The launcher status name becomes the error message. tryOnError drops the
                    // error instead of sending it to the global RxJava handler when the subscriber
                    // is already disposed.
                    emitter.tryOnError(IllegalStateException(status.name))
                }

                // Handing off to another app counts as success, the same as an in-app landing.
                override fun onOtherAppLaunched(launcher: Launcher, launchInfo: LaunchInfo) {
                    emitter.onComplete()
                }
            }
        )
    }

    override fun landing(landingUrl: String): Completable {
        return Completable.create { emitter ->
            launchLanding(landingUrl, emitter)
        }
    }

    /**
     * Gives the campaign on each launch, so the launch info reflects whatever campaign the
     * provider holds at that time.
     */
    interface NativeCampaignProvider {
        fun provideNativeCampaign(): NativeCampaign
    }
}
