/*
 * Loads an AdFit banner view and later places it into containers supplied by the caller, passing
 * SDK events on to them. load inflates a fresh BannerAdView and stores it in bannerView only when
 * the first ad arrives. bind must follow that success, or it reports a "No fill" failure. bind
 * hides everything under the container view, makes the media container and its ancestors visible,
 * attaches the banner, and swaps the load-time listener for one that forwards to the binder's
 * event listener. The lifecycle methods act on the stored banner, and onDestroy clears it so any
 * later bind fails.
 */
package com.zenvitec.adnadloader.adfit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.BuildConfig
import com.zenvitec.adnadloader.R
import com.zenvitec.adnadloader.SdkBannerProvider
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView
import io.reactivex.Single
import java.io.IOException

class AdFitBannerProvider(
    private val adnAdLoadData: AdnAdLoadData
) : SdkBannerProvider {
    /**
     * Set only by a successful load and cleared by onDestroy; read by bind and the lifecycle
     * methods.
     */
    private var bannerView: BannerAdView? = null

    override fun load(context: Context): Single<View> {
        // Inflating against a throwaway FrameLayout with attach false gives the root FrameLayout
        // layout params while leaving it without a parent.
        return Single.create { emitter ->

            val bannerAdView = LayoutInflater.from(context).inflate(
                R.layout.view_adfit_banner,
                FrameLayout(context),
                false
            ) as BannerAdView

            bannerAdView.setAdListener(object : AdListener {
                override fun onAdLoaded() {
                    bannerView = bannerAdView
                    emitter.onSuccess(bannerAdView)
                    // Later refresh events must not reach this finished emitter; bind installs its
                    // own listener.
                    bannerAdView.setAdListener(null)
                }

                override fun onAdFailed(errorCode: Int) {
                    emitter.tryOnError(getExceptionFromErrorCode(errorCode))
                    // The failed view is never stored, so it is destroyed here.
                    bannerAdView.destroy()
                    bannerAdView.setAdListener(null)
                }

                override fun onAdClicked() {
                }
            })
            // Test mode is on exactly when the library is a debug build.
            bannerAdView.setTestMode(BuildConfig.DEBUG)
            bannerAdView.setClientId(adnAdLoadData.placementId)
            bannerAdView.loadAd()
        }
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        // Without a successful load, for example after onDestroy, bind reports a failure and
        // touches no views.
        if (bannerView == null) {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("No fill"))
            return
        }

        // A View can have only one parent. Detaching it first lets a rebind into a new container
        // avoid the exception from addView, and keeps a banner still in this container out of the
        // hiding pass.
        removeFromParent(bannerView!!)
        prepareMediaContainer(viewBinder)
        viewBinder.mediaViewContainer.removeAllViews()
        viewBinder.mediaViewContainer.addView(bannerView!!)

        // The ad was already loaded during load, so success is reported right away; later events
        // come from the listener below.
        viewBinder.bannerAdEventListener?.onAdLoaded()

        bannerView?.setAdListener(object: AdListener  {
            override fun onAdLoaded() {
                viewBinder.bannerAdEventListener?.onAdLoaded()
            }

            override fun onAdFailed(errorCode: Int) {
                viewBinder.bannerAdEventListener?.onAdFailed(getExceptionFromErrorCode(errorCode))
            }

            override fun onAdClicked() {
                viewBinder.bannerAdEventListener?.onAdClicked()
            }
        })
    }

    override fun onPause() {
        bannerView?.pause()
    }

    override fun onResume() {
        bannerView?.resume()
    }

    override fun onDestroy() {
        bannerView?.destroy()
        bannerView = null
    }

    private fun removeFromParent(bannerView: View) {
        val parent = bannerView.parent
        if (parent is ViewGroup) {
            parent.removeView(bannerView)
        }
    }

    /**
     * Maps AdFit error codes to exceptions. For example, 202 gives an IOException, the other
     * listed codes give IllegalStateException, and anything unlisted gives a plain Exception.
     */
    private fun getExceptionFromErrorCode(errorCode: Int): Exception {
        return when (errorCode) {
            202 -> IOException("Failed to request ad due to network problem: $errorCode")
            501 -> IllegalStateException("Failed to load ads: $errorCode")
            601 -> IllegalStateException("Unknown error has occurred in the SDK: $errorCode")
            301 -> IllegalStateException("Received invalid data type: $errorCode")
            302 -> IllegalStateException("No Fill: $errorCode")
            else -> Exception("Unknown Error: $errorCode")
        }
    }

    /**
     * The order matters. First every descendant of containerView is set to GONE. Then the walk
     * goes up from mediaViewContainer through each View parent, past containerView as well,
     * setting VISIBLE, so only the path down to the banner stays shown.
     */
    private fun prepareMediaContainer(nativeAdViewBinder: AdnBannerViewBinder) {
        hideChildViews(nativeAdViewBinder.containerView)
        nativeAdViewBinder.mediaViewContainer.apply {
            var currentView: View? = this
            while (currentView != null) {
                currentView.visibility = View.VISIBLE
                currentView = if (currentView.parent is View) {
                    currentView.parent as View
                } else {
                    null
                }
            }
        }
    }

    /**
     * Depth-first over the whole subtree; nested ViewGroups are hidden and then recursed into.
     */
    private fun hideChildViews(viewGroup: ViewGroup) {
        val childCount = viewGroup.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = viewGroup.getChildAt(i)
                child.visibility = View.GONE
                if (child is ViewGroup) {
                    hideChildViews(child)
                }
            }
        }
    }
}
