/*
 * Runs a pre-roll ad through the view's ad widget. prepareAdvertisement fills the request macros,
 * loads the ad and starts a 3-second timeout on the main thread. The AdEventHandler installed at
 * construction sends each SDK event to either a begin path or a finish path. Beginning starts
 * playback and notifies beginListener. Every finish goes through cancelAdvertisement, disables the
 * presenter and reports the stored startType, contentId and adSequence to finishListener. The
 * flags adStarted and adEventReceived are shared by the timeout, the event handler and cancel.
 * Together they decide whether the timeout still fires and whether release is called. The host
 * must pass pause, resume and destroy on to the widget through the matching methods.
 */
package com.evtavik.smartrc.media.advertisement

import android.os.Handler
import android.os.Looper
import android.view.View.GONE
import android.view.View.VISIBLE
import com.evtavik.nads.android.sdk.AdEvent
import com.evtavik.nads.android.sdk.AdEventListener
import com.evtavik.nads.android.sdk.AdKeys
import com.evtavik.smartrc.R
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class AdvertisementPresenter(val view: AdvertisementView2): AdvertisementController {

    var beginListener: AdvertisementBeginListener? = null
    private var finishListener: AdvertisementFinishListener? = null
    private var adSequence: Int? = null
    private var startType: String? = null
    private var contentId: String? = null
    /**
     * Set to true only when DidReceiveAd reaches onAdvertisementBegin. It makes
     * cancelAdvertisement call release and keeps the timeout from firing.
     */
    private var adStarted = false
    /**
     * True once any SDK event arrives or the ad is cancelled or fails to start. While this and
     * adStarted are both false, the pending timeout ends the ad.
     */
    private var adEventReceived = false

    private var enabled = AdvertisementController.ENABLED

    /**
     * Uses the main looper, so the timeout runs on the UI thread whichever thread
     * prepareAdvertisement was called from.
     */
    private val skipHandler = Handler(Looper.getMainLooper())
    /**
     * Built once so that removeCallbacks in prepareAdvertisement can match and drop an earlier
     * posting.
     */
    private val skipTimeout = Runnable { onSkipTimeout(this@AdvertisementPresenter) }

    companion object {
        private const val TAG = "AdvertisementPresenter"

        private fun setAdEventReceived(adPresenter: AdvertisementPresenter, received: Boolean) {
            adPresenter.adEventReceived = received
        }

        private fun callOnAdvertisementBegin(adPresenter: AdvertisementPresenter) {
            adPresenter.onAdvertisementBegin()
        }

        private fun callOnAdvertisementFinished(adPresenter: AdvertisementPresenter, result: AdEvent.AdEventType?, isFinish: Boolean) {
            adPresenter.onAdvertisementFinished(result, isFinish)
        }

        /**
         * Runs 3000 ms after prepareAdvertisement. If no event has arrived and nothing has started
         * by then, it ends the ad as a successful FinishAd.
         */
        private fun onSkipTimeout(adPresenter: AdvertisementPresenter) {
            if(!adPresenter.adEventReceived && !adPresenter.adStarted) {
                AppLog.debug(TAG, "skip ad : 3sec timeout")
                callOnAdvertisementFinished(adPresenter, AdEvent.AdEventType.FinishAd, true)
            }
        }
    }

    init {
        view.adView.adEventListener = AdEventHandler()
    }
    fun getFinishListener(): AdvertisementFinishListener? {
        return finishListener
    }

    override fun setFinishListener(l: AdvertisementFinishListener?) {
        finishListener = l
    }

    override fun setAdSequence(adSequence: Int?) {
        this.adSequence = adSequence
    }

    fun getAdSequence(): Int? {
        return this.adSequence
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled

    }

    /**
     * Each call overwrites the startType and contentId used in the finish report. productId is
     * sent as a macro only when it is not null. The view is made visible before the ad loads.
     */
    override fun prepareAdvertisement(startType: String, contentId: String, isFree: Boolean, productId: String?) {
        AppLog.debug(TAG, "prepareAdvertisement() $startType, $contentId, $isFree, $productId")
        view.setAdvertisementViewVisibility(VISIBLE)
        this.startType = startType
        this.contentId = contentId

        view.adView.apply {
            resolveAdKeyMacro(AdKeys.placementId, "btvplus/vod-preroll")
            resolveMacro("contentId", contentId)
            resolveMacro("isFree", if(isFree) "true" else "false")
            resolveMacro("startType", startType)
            productId?.let {
                resolveMacro("productId", it)
            }

            loadAd()
        }


        // Reset after loadAd(). Any earlier pending timeout is removed before a new one is posted,
        // and this flag being set later makes it do nothing.
        adEventReceived = false
        skipHandler.removeCallbacks(skipTimeout)
        skipHandler.postDelayed(skipTimeout, 3000)
    }

    override fun onScreenChanged(useFullScreen: Boolean) {
        AppLog.debug(TAG, "onScreenChanged() $useFullScreen")
        view.setFullScreen(useFullScreen)
    }

    /**
     * Release runs only for an ad that began, and any exception it throws is printed and ignored.
     * Setting adEventReceived to true also disables a pending timeout, so cancelling during
     * loading cannot later trigger a timeout finish.
     */
    override fun cancelAdvertisement() {
        if(adStarted) {
            try {
                view.adView.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        adStarted = false
        adEventReceived = true


        view.setAdvertisementViewVisibility(GONE)
    }

    /**
     * Detaching the listener first stops SDK events from reaching this presenter while the widget
     * is torn down.
     */
    override fun onDestroy() {
        view.adView.adEventListener = null
        view.adView.onHostDestroy()
    }

    override fun onPause() {
        view.adView.onHostPause()
    }

    override fun onResume() {
        view.adView.onHostResume()
    }

    /**
     * Runs on DidReceiveAd. It starts playback, notifies beginListener and unmutes, and if audio
     * mirroring is connected it stops it and shows a toast. An exception resets both flags, so
     * cancel skips release and the timeout stays inactive, but no finish is reported here.
     */
    private fun onAdvertisementBegin() {
        AppLog.debug(TAG, "onAdvertisementBegin()")
        adStarted = true
        try{
            view.adView.playAd()
            beginListener?.onAdvertisementBegin()
            Global.instance.setMute(false)

            val context = view.viewContext
            if (AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context)){
                AudioMirrorHelper.AudioMirrorUtil.stopAudioMirror(context)
                Utils2.showLongCustomToast(context, context.getString(R.string.remocon_earphone_mode_off))
                AppLog.debug(TAG, "onAdvertisementBegin() showToast")
            }

        }catch(e: Exception) {
            e.printStackTrace()
            adStarted = false
            adEventReceived = true
        }
    }

    /**
     * Cancel hides the view and clears the flags before enabled changes and before the listener is
     * called. Every caller in this class passes true, so enabled is false after any finish. For
     * example, a SkipAd reports result SkipAd with isSuccess true and leaves enabled false.
     */
    private fun onAdvertisementFinished(result: AdEvent.AdEventType?, isSuccess: Boolean) {
        AppLog.debug(TAG, "onAdvertisementFinished() result:$result isComplete:$isSuccess")
        cancelAdvertisement()
        setEnabled(!isSuccess)
        finishListener?.onAdvertisementFinished(result, isSuccess, startType, contentId, adSequence)
    }


    /**
     * Marks adEventReceived before dispatching, so even events ignored by the else branch disable
     * the timeout.
     */
    inner class AdEventHandler: AdEventListener{

        override fun onAdEvent(adEvent: AdEvent) {
            AppLog.debug(TAG, "handleAdEvent() eventType:${adEvent.eventType} errorType:${adEvent.errorCode}")

            setAdEventReceived(this@AdvertisementPresenter, true)

            when(adEvent.eventType) {

                AdEvent.AdEventType.DidReceiveAd ->  {

                    callOnAdvertisementBegin(this@AdvertisementPresenter)

                }
                // All five events end the ad the same way: reported as successful, with the event
                // type as the result.
                AdEvent.AdEventType.FailReceiveAd,
                AdEvent.AdEventType.NotExistReceiveAd,
                AdEvent.AdEventType.CloseLandingPage,
                AdEvent.AdEventType.StopAd,
                AdEvent.AdEventType.FinishAd -> {
                    callOnAdvertisementFinished(this@AdvertisementPresenter, adEvent.eventType, true)
                }

                // Records the skip click in the playback log before finishing.
                AdEvent.AdEventType.SkipAd -> {
                    PlaybackLogger.applyParams(
                        MenuNaviBuilder().setPageId("/synopsis")
                            .setActionId("click.ad.button")
                            .setActionBody(MenuNaviActionBodyItem().apply {
                                category = "광고건너뛰기"
                            }), PlaybackLogger.params
                    )

                    callOnAdvertisementFinished(this@AdvertisementPresenter, adEvent.eventType, true)

                }

                // Only logs the click; the ad keeps running and no finish is reported.
                AdEvent.AdEventType.ClickAd -> {

                    PlaybackLogger.applyParams(
                        MenuNaviBuilder().setPageId("/synopsis")
                            .setActionId("click.ad.button")
                            .setActionBody(MenuNaviActionBodyItem().apply {
                                category = "광고정보더보기"
                            }), PlaybackLogger.params
                    )

                }

                else -> {}

            }
        }
    }



}
