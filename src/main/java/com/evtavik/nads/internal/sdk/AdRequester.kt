/*
 * Runs one ad request cycle for a placement and reports the outcome as AdEvents through
 * AdEventHandler. prepareAd checks the exposure policy, then waits for SDK initialisation or the
 * advertising-id fetch before calling requestAd. requestAd runs on the shared Timer, starts a
 * timeout checker and loads VAST for the tag built by tagBuilder. The result goes to
 * updateAdState, which makes the first ad current; hasAd, hasNextAd and moveNextAd then walk that
 * list by adIndex. tagBuilder and the context must be set before prepareAd is called.
 */
package com.evtavik.nads.internal.sdk

import android.content.Context
import com.evtavik.nads.android.sdk.AdEvent
import com.evtavik.nads.android.sdk.AdEvent.AdErrorCode
import com.evtavik.nads.android.sdk.AdEvent.AdEventType
import com.evtavik.nads.android.sdk.AdEventListener
import com.evtavik.nads.android.sdk.AdKeys
import com.evtavik.nads.internal.sdk.utils.Callback
import com.evtavik.nads.internal.sdk.utils.SafeTask
import com.evtavik.nads.internal.sdk.utils.SafeTimerTask
import com.evtavik.nads.internal.sdk.legacy.AdSdk
import com.evtavik.nads.internal.sdk.vast.domain.Ad2
import com.evtavik.nads.internal.sdk.vast.domain.Creative2
import com.evtavik.nads.internal.sdk.vast.domain.MediaFile
import com.evtavik.nads.internal.sdk.vast.domain.MediaFileList
import com.evtavik.nads.utils.NadLogger
import java.io.IOException
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeoutException

class AdRequester {

  var currentAd: Ad2? = null
    private set
  private var adList: List<Ad2>? = null
  private var adIndex: Int = 0
  var currentInline: Creative2? = null
    private set
  var currentCreative: MediaFile? = null
    private set
  private var timeoutTask: TimerTask? = null
  var tagBuilder: AdTagBuilder? = null
  private var eventDispatcher: AdEventHandler? = AdEventHandler()
  private var context: Context? = null
  /**
   * A single Timer thread runs both the request task and the timeout checker, in the order they
   * are scheduled.
   */
  private val timer = Timer()

  private fun stopTimeoutChecker() {
    if (this.timeoutTask != null) {
      NadLogger.debug("schedule Timeout checker is cancelled")
      this.timeoutTask!!.cancel()
      this.timeoutTask = null
    }
  }

  /**
   * hasAd reflects the state after updateAdState has run. An empty list leaves the earlier state
   * untouched, so in that case the event sent depends on a previous request.
   */
  private fun handleAdRequestResult(adList: List<Ad2>) {
    val logger = NadLogger

    logger.info("handle ad request result: ad count: ${adList.size}")
    updateAdState(adList)

    val hasAd = hasAd()
    logger.info("ad request success and ad received. hasAd=$hasAd")
    if (hasAd)
      sendAdEvent(AdEventType.DidReceiveAd, AdErrorCode.OK)
    else {
      sendAdEvent(AdEventType.NotExistReceiveAd, AdErrorCode.OK)
    }
  }

  private fun requestAd() {
    val placementId = tagBuilder!!.getParam(AdKeys.placementId)
    NadLogger.debug("requestAd called: placementId={}", placementId)

    // The timeout checker is started inside the task, before loading begins, so its clock covers
    // the whole VAST load.
    val task = object : SafeTimerTask() {
      override fun execute() {
        scheduleTimeoutChecker()
        val vastLoader = AdSdk.getInstance().preferences
        val adTag = tagBuilder!!.buildAdTag(context!!)
        vastLoader.loadVast(adTag, object : Callback<MediaFileList> {
          override fun onSuccess(result: MediaFileList) {
            NadLogger.info("ad request complete")
            handleAdRequestResult(result.mediaFiles)
            // Because the checker is stopped only after the result is stored, a checker firing in
            // between finds hasAd true and sends no failure.
            stopTimeoutChecker()
          }

          override fun onError(e: Throwable) {
            NadLogger.errorWithThrowable("ad request failed.", e)
            // IOException and TimeoutException map to NetworkError; any other failure maps to
            // InternalError.
            sendAdEvent(
                AdEventType.FailReceiveAd,
                if (e is IOException || e is TimeoutException)
                  AdErrorCode.NetworkError
                else
                  AdErrorCode.InternalError)
            stopTimeoutChecker()
          }
        })
        NadLogger.debug("build ad tag: $adTag")
      }
    }
    timer.schedule(task, 0)
  }

  // Reports a failed request if no ad is available once the request timeout has elapsed.
  private fun scheduleTimeoutChecker() {
    // Overwrites any earlier timeoutTask reference, so stopTimeoutChecker can cancel only the
    // latest one.
    timeoutTask = object : SafeTimerTask() {
      override fun execute() {
        if (!hasAd())
          sendAdEvent(AdEventType.FailReceiveAd, AdErrorCode.ServerError)
        else
          stopTimeoutChecker()
      }
    }

    // Uses the stored timeout, 3000 ms by default, so the failure event fires that long after the
    // load starts.
    val timeout = AdSdk.getInstance().tracker.getRequestTimeout()
    NadLogger.debug("schedule Timeout checker: timeout={}", timeout)
    timer.schedule(timeoutTask, timeout)
  }

  /**
   * An empty list changes nothing. Otherwise the first ad becomes current, and a missing creative
   * or an empty media list clears currentCreative, which makes hasAd false. A timeout carried in
   * the ad's extension is saved asynchronously and applies only to later requests.
   */
  private fun updateAdState(adList: List<Ad2>) {
    if (adList.isNotEmpty()) {
      this.adList = adList
      currentAd = adList[0]
      if (currentAd != null) {
        currentInline = currentAd!!.creative
        if (currentInline != null) {
          currentCreative = if (currentInline!!.mediaFiles!!.isNotEmpty()) {
            currentInline!!.mediaFiles!![0]
          } else {
            null
          }
        } else {
          currentCreative = null
        }
        adIndex = 0
        if (currentAd!!.oneAdExtension != null) {
          val handler = object : SafeTask() {
            override fun execute() {
              val tracker = AdSdk.getInstance().tracker
              tracker.setRequestTimeout(currentAd!!.oneAdExtension!!.adRequestTimeout)
            }
          }
          AdSdk.getInstance().runAsync(handler)
        }
      }
    }
  }

  /**
   * Draws a delay below MAX_RANDOM_DELAY_MS minus the request timeout. With the default 3000 ms
   * the range is 7000, giving 0 to 6999 ms; a timeout of 10000 ms or more gives 0.
   */
  val randomDelayMs: Long
    get() {
      val maxDelayMs = MAX_RANDOM_DELAY_MS
      val timeoutMs = AdSdk.getInstance().tracker.getRequestTimeout()
      val range = (maxDelayMs - timeoutMs).toInt()
      val delayMs = if (range > 0) Random().nextInt(range).toLong() else 0L

      NadLogger.info("randomDelayMs={}", delayMs)
      return delayMs
    }

  fun hasAd(): Boolean {
    return currentAd != null && currentInline != null && currentCreative != null
  }

  /**
   * Needs a list from an earlier result. For example, with three ads it stays true until
   * moveNextAd reaches index 2.
   */
  fun hasNextAd(): Boolean {
    return adIndex + 1 < adList!!.size
  }

  /**
   * Call only after hasNextAd returns true. The next ad must have a creative with at least one
   * media file, or this throws.
   */
  fun moveNextAd() {
    adIndex++
    currentAd = adList!![adIndex]
    currentInline = currentAd!!.creative
    currentCreative = currentInline!!.mediaFiles!![0]
    NadLogger.debug("moveNextAd success and ad received. ad={}", currentAd.toString())
  }

  /**
   * Calls to prepareAd are serialized. The dispatcher is reset before each cycle, and a policy
   * rejection reports NotExistReceiveAd without issuing a request.
   */
  @Synchronized
  fun prepareAd() {
    if (eventDispatcher != null)
      eventDispatcher!!.reset()

    val placementId = tagBuilder!!.getParam(AdKeys.placementId)
    val logger = NadLogger
    logger.info("[interface >>>] prepareAd placementId={}]", placementId)

    if (!AdSdk.getInstance().tracker.evaluateAdExposurePolicy(placementId)) {
      logger.info("Not playing Ad by policy")
      sendAdEvent(AdEventType.NotExistReceiveAd, AdErrorCode.OK)
      return
    }

    // Before SDK init, the request waits for the init callback. After init, the advertising id is
    // fetched first, and requestAd runs whether that fetch succeeds or fails.
    if (!AdSdk.getInstance().initialised) {
      AdSdk.getInstance().setInitCallback(object : AdSdk.InitCallback {
        override fun onComplete() {
          requestAd()
        }
      })
    } else {
      AdSdk.getInstance().runAsync(GoogleAdIdFetcher(context!!, object : Callback<Any> {
        override fun onSuccess(result: Any) {
          requestAd()
        }

        override fun onError(e: Throwable) {
          requestAd()
        }
      }))
    }
  }

  fun sendAdEvent(eventType: AdEventType, errorCode: AdErrorCode) {
    NadLogger.debug("sendAdEvent: eventType=$eventType, errorCode=$errorCode")
    val event = AdEvent(eventType, errorCode, 0L)
    eventDispatcher!!.postEvent(event)
  }

  fun addEventListener(listener: AdEventListener?) {
    eventDispatcher!!.setAdEventListener(listener)
  }

  fun setContext(context: Context) {
    this.context = context
  }

  companion object {
    private const val MAX_RANDOM_DELAY_MS = 10000L
  }
}
