/*
 * Plays a sequence of video ads inside a FrameLayout. loadAd fetches the session's ads, and playAd
 * builds a surface. Once the surface exists, startPlayback prepares a MediaPlayer off the main
 * thread. onPrepared starts the video, shows the more and skip buttons, and starts a 200 ms
 * CountDownTimer that feeds positions to a ProgressTracker, which calls back to update the skip
 * label and send tracking URLs. Completion or a player error either advances to the next ad or
 * releases everything and emits a final event. The flags stopPending, clicked and surfaceDestroyed
 * are shared by host lifecycle calls, player callbacks and the timeout task, and they decide which
 * AdEvent is sent.
 */
package com.evtavik.nads.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.CountDownTimer
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.evtavik.nads.internal.sdk.AdEventHandler
import com.evtavik.nads.internal.sdk.AdRequester
import com.evtavik.nads.internal.sdk.AdTagBuilder
import com.evtavik.nads.internal.sdk.PlaybackProgressChecker
import com.evtavik.nads.internal.sdk.ProgressTracker
import com.evtavik.nads.internal.sdk.utils.SafeTask
import com.evtavik.nads.internal.sdk.utils.SafeTimerTask
import com.evtavik.nads.internal.sdk.utils.StopWatch
import com.evtavik.nads.internal.sdk.legacy.AdSdk
import com.evtavik.nads.internal.sdk.view.ProgressOverlay
import com.evtavik.nads.internal.sdk.view.RatioSurfaceView
import com.evtavik.nads.internal.sdk.view.ViewUtils
import com.evtavik.nads.utils.NadLogger
import java.net.MalformedURLException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as its own MediaPlayer, SurfaceHolder and ProgressTracker listener, so every player,
 * surface and progress callback lands on methods of this class.
 */
class OneAdView : FrameLayout, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener, SurfaceHolder.Callback, ProgressTracker.Callback {

    var adEventListener: AdEventListener? = null
        set(value) {
            field = value
            sendingAdEventHandler!!.setAdEventListener(field)
            adManager?.addEventListener(field)
        }

    /**
     * Set by handleClick and cleared only by resetState. While it is true, onHostPause skips
     * StopAd, onHostResume sends CloseLandingPage and onError ignores player errors.
     */
    private var clicked = false
    private var loadingImageDelayMs: Long = 0
    internal var adManager: AdRequester? = null
    private var mediaPlayer: MediaPlayer? = null
    private var moreButton: TextView? = null
    private var skipButton: TextView? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var videoSurface: RatioSurfaceView? = null
    private var countDownTimer: CountDownTimer? = null
    private var timeoutTask: TimerTask? = null
    private var touchListener: OnTouchListener? = null
    private var adInProgress = false
    private var playbackTracker: ProgressTracker? = null
    /**
     * surfaceReady gates startPlayback. surfaceDestroyed marks a pause caused by losing the
     * surface, so that surfaceCreated resumes the player instead of restarting it.
     */
    private var surfaceReady = false
    private var surfaceDestroyed = false
    /**
     * Guards startPlayback against a second start for the same ad; playNextAd and resetState clear
     * it.
     */
    private val playStarted = AtomicBoolean(false)
    /**
     * Remembered mute state, applied in onPrepared because setMute can run while no player exists.
     */
    private val muted = AtomicBoolean(false)
    /**
     * Runs the timeout checks on a background thread, so the checker's body executes off the main
     * thread.
     */
    private val timer = Timer()
    private val stopWatch = StopWatch()
    private val adViewController = ProgressOverlay(this)
    private var skipClickListener: OnClickListener = AdSkipClickListener(this)
    /**
     * Collects values from resolveMacro and resolveAdKeyMacro; getAndSetAdManager installs it as
     * the session's tagBuilder.
     */
    private val macroResolver = AdTagBuilder()

    val onTouchListener: OnTouchListener?
        get() {
            return touchListener
        }

    private var playCompleted = false // 플레이리스트에서 현재 비디오가 끝까지 재생 완료 되었는지 여부
    internal var stopPending = false  // stop 이벤트를 아직 보내지 않은 재생 중 광고가 있는지 여부

    /**
     * Queues AdEvents for the listener. It is reset on every play, and its pending events are
     * cancelled when a new session is taken.
     */
    internal var sendingAdEventHandler: AdEventHandler? = AdEventHandler()

    /**
     * context는 해당 광고가 수행되고 있는 activity를 전달받아야 한다.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    /**
     * Safe to call repeatedly: it cancels and forgets the single scheduled check, if there is one.
     */
    private fun cancelTimeoutChecker() {
        NadLogger.debug("schedule Timeout checker is cancelled")
        if (timeoutTask != null) timeoutTask!!.cancel()
        timeoutTask = null
    }

    /**
     * Sends ClickAd, opens clickThrough with an ACTION_VIEW intent, pauses the video and reports
     * click tracking. Any failure there, such as no activity able to handle the URI, sends
     * CloseLandingPage with InvalidError and releases the view.
     */
    private fun handleClick() {
        // Clearing stopPending first means a later onHostPause or onHostDestroy sends no StopAd
        // for this ad.
        stopPending = false
        sendAdEvent(AdEvent.AdEventType.ClickAd, AdEvent.AdErrorCode.OK)
        clicked = true
        NadLogger.info("clickAd")

        try {
            val clickUri = Uri.parse(adManager?.currentInline?.clickThrough)
            val appIntent = Intent(Intent.ACTION_VIEW, clickUri)

            context.startActivity(appIntent)
            mediaPlayer!!.pause()
            sendReport(adManager!!.currentInline?.clickTracking)
        } catch (ex: Exception) {
            NadLogger.errorWithThrowable("Error on ad click", ex)
            sendAdEvent(AdEvent.AdEventType.CloseLandingPage, AdEvent.AdErrorCode.InvalidError)
            release()
        }
    }

    /**
     * Inflates the button layout into this view once and reuses it afterwards. It then refreshes
     * the margins and the countdown label, and shows the more button only when clickThrough is
     * non-empty.
     */
    private fun setupButtons() {
        if (moreButton == null && skipButton == null) {
            // Requires an Activity context; any other Context makes this cast throw.
            val inflater = (context as Activity).layoutInflater
            val mezzo = inflater.inflate(if (useMezzoLayout) LayoutIds.layout_mezzo else LayoutIds.layout_extra, this)
            moreButton = mezzo.findViewById<View>(ViewIds.tvMoreAdBtn) as TextView
            skipButton = mezzo.findViewById<View>(ViewIds.tvSkipAdBtn) as TextView
        }
        updateButtonMargins()
        skipButton?.let {
            if (!useMezzoLayout) it.gravity = Gravity.END
            it.setText(buildCountDownLabel(countDownDuration))
            it.visibility = View.VISIBLE
        }
        if (adManager?.currentInline?.clickThrough?.isNotEmpty() == true) {
            moreButton?.setOnClickListener {
                handleClick()
            }
            moreButton?.visibility = View.VISIBLE
        } else {
            moreButton?.visibility = View.INVISIBLE
        }
        // releaseResources calls removeAllViews, which detaches the inflated button container. On
        // the next play the container's parent has no parent, so the container is added back here.
        if (skipButton!!.parent.parent == null) {
            addView(skipButton!!.parent as RelativeLayout)
        }
    }

    /**
     * startPlayback releases and nulls the old player just before calling this, so the early
     * return fires only if a player appeared in between. The current surface view is registered
     * for video size changes.
     */
    private fun createMediaPlayer() {
        stopWatch.split("beforeCreateMediaPlayer")
        if (mediaPlayer != null) {
            NadLogger.warn("mediaPlayer is already having instance")
            return
        }
        mediaPlayer = MediaPlayer().apply {
            setOnCompletionListener(this@OneAdView)
            setOnErrorListener(this@OneAdView)
            setOnPreparedListener(this@OneAdView)
            setOnVideoSizeChangedListener(videoSurface)
        }
        NadLogger.debug("createMediaPlayer=${mediaPlayer}")
    }

    /**
     * Posts the teardown to the view's thread, so code that runs right after a release() call
     * still sees the player and the tracker. The teardown cancels the timeout and countdown, frees
     * the player, removes all child views and then runs onDisposed.
     */
    private fun releaseResources(onDisposed: Runnable?) {
        post(object : SafeTask() {
            override fun execute() {
                // A last progress update before the player is freed, so the tracker records the
                // final position.
                playbackTracker?.onProgress(mediaPlayer?.currentPosition)
                this@OneAdView.setBackgroundResource(android.R.color.transparent)
                cancelTimeoutChecker()
                mediaPlayer?.release()
                mediaPlayer = null
                countDownTimer?.cancel()
                countDownTimer = null
                playbackTracker = null
                this@OneAdView.removeAllViews()
                // Runs after the teardown, so an event sent from it, such as the timeout's
                // FailReceiveAd, arrives once everything is freed.
                onDisposed?.run()

                if (AdSdk.getInstance().debug) {
                    NadLogger.debug("dispose. playTimeInMs={}, stopWatch={}", playTimeInMs, stopWatch)
                    stopWatch.reset()
                }
            }
        })
    }

    /**
     * Picks the skip or the end countdown string based on PlaybackProgressChecker.isBelowLimit for
     * the current inline ad, formats the number into it and renders it as HTML. currentInline must
     * not be null, or the !! throws.
     */
    private fun buildCountDownLabel(timeElapsed: Int): Spanned {
        val inBelowLimits = PlaybackProgressChecker.isBelowLimit(adManager?.currentInline!!)
        val skipCountDownTextId: Int
        val endCountDownTextId: Int
        if (useMezzoLayout) {
            skipCountDownTextId = StringIds.skipCountDownText
            endCountDownTextId = StringIds.endCountDownText
        } else {
            skipCountDownTextId = StringIds.skb_nads_skip_count_down2
            endCountDownTextId = StringIds.skb_nads_end_count_down2
        }
        return ViewUtils.fromHtml(resources.getString(if (inBelowLimits) skipCountDownTextId else endCountDownTextId, timeElapsed))
    }

    /**
     * Resets the per-play state and builds a fresh surface. The startPlayback call here normally
     * returns early because surfaceReady was just cleared, and playback really starts from
     * surfaceCreated. When there is no ad, it hides the overlay and reports FinishAd.
     */
    private fun handlePlayAd() {
        NadLogger.info("handlePlayAd...")
        resetState()
        setupSurfaceView(this)
        adViewController.showDelayed(loadingImageDelayMs)

        if (adManager?.hasAd() == true) {
            startPlayback(surfaceHolder)
            setBackgroundResource(android.R.color.black)
        } else {
            NadLogger.warn("playAd may lost ad information.")
            stopAndSendEvent(AdEvent.AdEventType.FinishAd, AdEvent.AdErrorCode.OK)
        }
    }

    /**
     * Clears every per-play flag and the countdown so a replay starts clean. stopPending becomes
     * false, so the previous ad can no longer trigger StopAd.
     */
    private fun resetState() {
        surfaceReady = false
        surfaceDestroyed = false
        clicked = false
        playCompleted = false
        stopPending = false
        playStarted.set(false)
        sendingAdEventHandler?.reset()
        countDownTimer?.cancel()
        countDownTimer = null
    }


    /**
     * 현재 미디어가 재생 중인지 여부
     */
    private val isMediaPlaying: Boolean
        get() {
            // Treats a null player, or any exception thrown by isPlaying (for example on a
            // released player), as not playing.
            try {
                if (mediaPlayer == null) {
                    NadLogger.debug("isPlaying : mediaPlayer is null")
                    return false
                }
                val isPlaying = mediaPlayer!!.isPlaying

                NadLogger.debug("isPlaying check: {}", isPlaying)
                return isPlaying
            } catch (ex: Exception) {
                NadLogger.errorWithThrowable("mediaPlayer.isPlaying calling error: ", ex)
                return false
            }
        }

    /**
     * Moves the session to the next ad and restarts playback on the existing surface. playStarted
     * is cleared so startPlayback passes its guard, the overlay shows at once, and both buttons
     * stay hidden until onPrepared sets them up again.
     */
    internal fun playNextAd() {
        playStarted.set(false)
        cancelTimeoutChecker()
        // Reports the finished ad's final position to its tracker before startPlayback discards
        // the tracker.
        playbackTracker?.onProgress(mediaPlayer?.currentPosition)
        adManager!!.moveNextAd()
        playCompleted = false
        adViewController.showDelayed(0)
        startPlayback(surfaceHolder)
        moreButton?.visibility = View.INVISIBLE
        skipButton?.visibility = View.INVISIBLE
        NadLogger.debug("playNextAd")
    }

    /**
     * Does nothing for a null or empty list. Otherwise it fires every URL after the session's
     * random delay, or at once when no session exists.
     */
    internal fun sendReport(reportUrls: MutableList<String>?) {
        if (reportUrls.isNullOrEmpty()) return
        NadLogger.debug("report for {}", reportUrls)

        val runnable: Runnable = ReportRunnable(reportUrls)
        postDelayed(runnable, adManager?.randomDelayMs ?: 0)
    }

    /**
     * Arms a one-shot check that fires after the SDK's request timeout. If the ad is playing by
     * then, the check cancels itself. Otherwise the ad counts as failed: resources are released
     * and FailReceiveAd with ServerError is sent afterwards. Each startPlayback arms a new check.
     */
    private fun scheduleTimeout() {
        val checker: TimerTask = object : SafeTimerTask() {
            override fun execute() {
                if (adManager?.hasAd() == true && isMediaPlaying) {
                    cancelTimeoutChecker()
                } else {
                    // Considers timeout
                    stopWatch.split("Timeout")
                    releaseResources(object : Runnable {
                        override fun run() {
                            sendAdEvent(AdEvent.AdEventType.FailReceiveAd, AdEvent.AdErrorCode.ServerError)
                        }
                    })
                }
            }
        }
        timeoutTask = checker

        val timeout: Long = AdSdk.getInstance().tracker.getRequestTimeout()
        NadLogger.debug("schedule Timeout checker: timeout=$timeout")
        timer.schedule(checker, timeout)
    }

    /**
     * Sends StopAd at most once per pending ad, because the flag is cleared before the event goes
     * out.
     */
    private fun stopIfPending() {
        if (stopPending) {
            stopPending = false
            sendAdEvent(AdEvent.AdEventType.StopAd, AdEvent.AdErrorCode.OK)
        }
    }

    /**
     * Returns true only when the volume reached a live player. It returns false when no player
     * exists or when setVolume throws.
     */
    private fun setVolumeSafe(lv: Float, rv: Float): Boolean {
        try {
            if (mediaPlayer == null) {
                NadLogger.debug("setMute: mediaPlayer is null")
                // 광고 사이에서 mediaPlayer가 null일 수 있으므로 mute 상태는 따로 보관했다가 재생 시 적용한다.
                return false
            }
            mediaPlayer?.setVolume(lv, rv)
            return true
        } catch (ex: Exception) {
            NadLogger.errorWithThrowable("mediaPlayer.setMute calling error: ", ex)
            return false
        }
    }

    /**
     * Needs a prepared player for its duration. It builds a new tracker from the total duration
     * and countDownDuration, then polls the position every 200 ms. The timer runs for twice the
     * clip length, for example 30000 ms and about 150 ticks for a 15000 ms clip, and is cancelled
     * on release or reset.
     */
    private fun startCountDown() {
        val totalDuration = mediaPlayer!!.duration
        val skipOffset = countDownDuration
        playbackTracker = ProgressTracker(this, totalDuration, skipOffset, adManager?.currentInline!!)
        val millis = (mediaPlayer!!.duration * 2).toLong()
        countDownTimer = object : CountDownTimer(millis, 200) {
            override fun onTick(millisUntilFinished: Long) {
                playbackTracker?.onProgress(mediaPlayer?.currentPosition)
            }

            override fun onFinish() {

            }
        }.start()
    }

    /**
     * Does nothing until the surface exists and the session has a creative, and does nothing on a
     * second call for the same ad. The real work runs through AdSdk.runAsync: it marks a stop as
     * pending, drops any old player, arms the timeout and prepares a new player asynchronously,
     * and onPrepared continues from there.
     */
    private fun startPlayback(surfaceHolder: SurfaceHolder?) {
        // Dropping the tracker first makes playTimeInMs read 0 until the new ad's tracker exists.
        playbackTracker = null
        val adCreative = adManager!!.currentCreative
        if (!surfaceReady || adCreative == null) return
        NadLogger.debug("startToPlayAd: {}", playStarted)
        if (playStarted.getAndSet(true)) {
            NadLogger.warn("startToPlayAd is already called")
            return
        }

        stopWatch.split("startToPlayAd")
        AdSdk.getInstance().runAsync(object : SafeTask() {
            override fun execute() {
                try {
                    stopPending = true
                    var url: String? = adCreative.url
                    // An empty creative URL is routed into the catch below, which ends the ad with
                    // StopAd and PlayerError.
                    if (url.isNullOrEmpty()) {
                        throw MalformedURLException("MediaFile url is empty or null")
                    }
                    mediaPlayer?.release()
                    mediaPlayer = null
                    scheduleTimeout()
                    createMediaPlayer()
                    NadLogger.info("[Timing] setDataSource for ad: {}", if (url != null) url else "")
                    mediaPlayer?.setDataSource(this@OneAdView.context, Uri.parse(url))
                    mediaPlayer?.setDisplay(surfaceHolder)
                    stopWatch.split("beforePrepareAsync")
                    mediaPlayer?.prepareAsync()
                    NadLogger.debug("prepareAsync called")
                } catch (ex: Exception) {
                    NadLogger.errorWithThrowable("mediaPlayer.setDataSource occurred Exception={}", ex)
                    stopPending = false
                    sendAdEvent(AdEvent.AdEventType.StopAd, AdEvent.AdErrorCode.PlayerError)
                    release()
                }
            }
        })
    }

    /**
     * Uses buttonVerticalMargin as the skip button's bottom margin, and also as the more button's
     * top margin when useMezzoLayout is false. Skipped until both buttons exist.
     */
    private fun updateButtonMargins() {
        if (moreButton == null || skipButton == null) return
        val margin = buttonVerticalMargin
        val skipParams = skipButton?.layoutParams
        if (skipParams is MarginLayoutParams) skipParams.bottomMargin = margin
        if (!useMezzoLayout) {
            val moreParams = moreButton?.layoutParams
            if (moreParams is MarginLayoutParams) moreParams.topMargin = margin
        }
    }

    /**
     * Hides the loading overlay before emitting the event.
     */
    private fun stopAndSendEvent(type: AdEvent.AdEventType, errCode: AdEvent.AdErrorCode) {
        adViewController.hide()
        sendAdEvent(type, errCode)
    }

    /**
     * Switches to the SDK's current session. It cancels pending events from the previous session,
     * attaches macroResolver as the session's tagBuilder and registers the current listener.
     */
    private fun getAndSetAdManager() {
        sendingAdEventHandler?.cancelPendingEvents()
        adManager = AdSdk.getInstance().session
        adManager!!.tagBuilder = macroResolver
        adEventListener?.let { adManager!!.addEventListener(it) }
    }

    /**
     * 광고 제어 버튼과 광고 사이의 세로로 떨어져야 할 margin 값
     */
    private val buttonVerticalMargin: Int
        get() {
            // Landscape always uses 48 dp. Portrait uses 16 dp with useMezzoLayout and 12 dp
            // otherwise, converted to pixels.
            val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val marginSize = if (useMezzoLayout) 16 else 12
            return if (landscape) ViewUtils.dpToPx(resources, 48f) else ViewUtils.dpToPx(resources, marginSize.toFloat())
        }

    /**
     * 광고의 skip offset 값을 얻는다
     */
    private val countDownDuration: Int
        get() {
            // Prefers the inline ad's skipOffset and falls back to its duration. It returns 0 when
            // neither exists or no ad is loaded.
            adManager?.currentInline?.skipOffset?.let { return it }
            adManager?.currentInline?.duration?.let { return it }
            return 0
        }

    /**
     * 재생된 광고 시간을 얻는다
     */
    private val playTimeInMs: Long
        get() {
            // The tracker's last recorded position. It is 0 before startCountDown creates a
            // tracker and after release clears it.
            return playbackTracker?.lastPosition ?: 0L
        }

    /**
     * Adds a fresh, full-size, centered RatioSurfaceView for each play and registers this view for
     * its surface callbacks. Touches on it go to the listener stored by setOnTouchListener, and
     * return false when there is none.
     */
    private fun setupSurfaceView(parent: ViewGroup) {
        videoSurface = RatioSurfaceView(context)
        val params = LayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        videoSurface!!.setLayoutParams(params)
        videoSurface!!.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return if (touchListener != null) touchListener!!.onTouch(v, event) else false
            }
        })
        surfaceHolder = videoSurface!!.getHolder()
        surfaceHolder!!.addCallback(this)
        // 서피스 레이아웃이 바뀌면 버튼 영역을 서피스의 위치와 크기에 맞춘다
        videoSurface!!.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                if (skipButton != null) {
                    // Posted so the copy of the surface bounds onto the button container runs
                    // after this layout callback returns.
                    this@OneAdView.post(object : SafeTask() {
                        override fun execute() {
                            ViewUtils.copyPositionAndSize(videoSurface!!, skipButton!!.parent as ViewGroup)
                        }
                    })
                }
            }
        })
        addView(videoSurface)
        NadLogger.debug("setupSurfaceView. adView={} width={}, height={}", this, parent.width, parent.height)
    }

    /**
     * Only posts the teardown; see releaseResources.
     */
    fun release() {
        releaseResources(null)
    }

    /**
     * Sends StopAd if an ad stop is still pending, then releases.
     */
    fun onHostDestroy() {
        NadLogger.info("[interface >>>] on destroy")
        stopIfPending()
        release()
    }

    /**
     * Always releases the player and views, and nothing in onHostResume restarts playback.
     */
    fun onHostPause() {
        NadLogger.info("[interface >>>] on pause: adView=$this, adListener=$adEventListener")

        // 클릭 후 onPause가 호출되는 경우 stop을 보내지 않는다.
        if (!clicked) stopIfPending()
        release()
    }

    /**
     * A resume after a click sends CloseLandingPage; clicked stays set until resetState runs.
     */
    fun onHostResume() {
        NadLogger.info("[interface >>>] on resume: adView=$this, adListener=$adEventListener")
        if (clicked) sendAdEvent(AdEvent.AdEventType.CloseLandingPage, AdEvent.AdErrorCode.OK)
    }

    /**
     * Stores the state even when no player exists, so onPrepared applies it to the next ad.
     */
    @Synchronized
    fun setMute(mute: Boolean) {
        if (mute) setVolumeSafe(0f, 0f) else setVolumeSafe(1f, 1f)
        muted.set(mute)
    }

    /**
     * 광고를 요청하고 준비한다.
     * 광고를 재생하려면 [playAd] 메서드 호출 필요
     */
    fun loadAd() {
        // A failure in the session lookup or in prepareAd ends as StopAd with InternalError.
        try {
            getAndSetAdManager()
            adManager!!.prepareAd()
        } catch (ex: Exception) {
            NadLogger.errorWithThrowable("Error on playAd", ex)
            stopPending = false
            sendAdEvent(AdEvent.AdEventType.StopAd, AdEvent.AdErrorCode.InternalError)
        }
    }

    /**
     * Synchronized together with setMute. Only errors thrown before this method returns are caught
     * here; a handlePlayAd deferred to the init callback is outside this try.
     */
    @Synchronized
    fun playAd() {
        adInProgress = true
        try {
            NadLogger.info("[interface >>>] playAd")

            // SDK 초기화가 끝나지 않았으면 초기화 완료 후 재생한다.
            if (!AdSdk.getInstance().initialised) {
                AdSdk.getInstance().setInitCallback(object : AdSdk.InitCallback {
                    override fun onComplete() {
                        handlePlayAd()
                    }
                })
            } else {
                handlePlayAd()
            }
        } catch (ex: Exception) {
            NadLogger.errorWithThrowable("Error on playAd", ex)
            stopPending = false
            sendAdEvent(AdEvent.AdEventType.StopAd, AdEvent.AdErrorCode.InternalError)
        }
    }

    /**
     * Stores an extra macro value in the builder that the session uses as its tagBuilder, and
     * passes back putExtParam's result.
     */
    fun resolveMacro(name: String, value: String): String? {
        return macroResolver.putExtParam(name, value)
    }

    /**
     * 사용자가 구현할 수 없거나 accessible 하지 않은 객체에 추가적인 파라미터 설정 가능
     */
    fun resolveAdKeyMacro(name: AdKeys, value: String): String? {
        return macroResolver.putParam(name, value)
    }

    /**
     * @param errorCode 에러 케이스가 아닌경우 AdErrorCode.OK 전달
     */
    fun sendAdEvent(eventType: AdEvent.AdEventType, errorCode: AdEvent.AdErrorCode) {
        // With no session the event is dropped, yet the finally still clears adInProgress. Each
        // event carries playTimeInMs, the tracker's last position.
        try {
            if (adManager == null) return
            NadLogger.debug("sendAdEvent: eventType=$eventType, errorCode=$errorCode")
            val e = AdEvent(eventType, errorCode, playTimeInMs)
            sendingAdEventHandler?.postEvent(e)
        } finally {
            adInProgress = false
        }
    }

    fun setLoadingImagePresentDelay(delayMillis: Long) {
        // handlePlayAd uses this delay for the overlay on the first ad, while playNextAd always
        // shows the overlay at once.
        loadingImageDelayMs = delayMillis
    }

    /**
     * 사용자 정의 로딩 이미지 설정 가능.
     * 리소스 유효성 체크 하지 않으므로 실제 사용 시 R 경로 등이 변경되지 않도록 주의해야 한다.
     */
    fun setLoadingImageResource(@DrawableRes drawable: Int) {
        adViewController.setLoadingImageResource(drawable)
    }

    override fun setOnTouchListener(onTouchListener: OnTouchListener?) {
        // Kept so that the surface view, which is created later for each play, can forward its
        // touches to the same listener.
        touchListener = onTouchListener
        super.setOnTouchListener(onTouchListener)
    }

    /*
     * OnPreparedListener. Prepare 성공 시
     */
    override fun onPrepared(mp: MediaPlayer) {
        // Order matters here. The player starts, the stored mute is applied, and the buttons are
        // created before startCountDown so the tracker callbacks find them. Impression and start
        // URLs are reported last. If start throws, the view releases and sends StopAd with
        // PlayerError.
        stopWatch.split("beforeOnPrepared")
        try {
            mediaPlayer!!.start()
        } catch (ex: Exception) {
            release()
            stopPending = false
            sendAdEvent(AdEvent.AdEventType.StopAd, AdEvent.AdErrorCode.PlayerError)
            NadLogger.errorWithThrowable("onPrepared. mediaPlayer.start() occurred Exception={}", ex)
            return
        }
        if (muted.get()) setVolumeSafe(0f, 0f) else setVolumeSafe(1f, 1f)

        NadLogger.debug("[Timing] onPrepared. totalDuration={}", mediaPlayer!!.duration)
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
        adViewController.hide()
        setupButtons()
        startCountDown()
        sendReport(adManager!!.currentAd?.impression)
        sendReport(adManager!!.currentInline?.startUrl)
    }

    /*
     * OnErrorListener
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Returning false while the surface is gone or after a click leaves the error unhandled,
        // and under MediaPlayer's contract that leads to onCompletion. Otherwise the ad's error
        // URLs are reported, and playback either moves to the next ad or stops with PlayerError.
        NadLogger.error("onError what={}, extra={}, isSufficeDestroyed={}", what, extra, surfaceDestroyed)

        if (surfaceDestroyed || clicked) {
            return false
        }
        // 에러 리포트 후 플레이 리스트에 다음 광고가 있으면 재생
        val failedAd = adManager!!.currentAd
        val errorUrls = failedAd?.error
        sendReport(errorUrls)
        if (adManager!!.hasNextAd()) {
            playNextAd()
        } else {
            release()
            stopPending = false
            sendAdEvent(AdEvent.AdEventType.StopAd, AdEvent.AdErrorCode.PlayerError)
        }
        return true
    }

    /*
     * OnCompletionListener
     */
    override fun onCompletion(mp: MediaPlayer) {
        // With a duration of 15000 and a last position of 0, no complete report is sent, but the
        // flow still advances or finishes.
        val totalDuration = if (mediaPlayer != null) mediaPlayer!!.duration else 0
        val playTimeInMs = playTimeInMs

        // 정상 재생 여부 판단(0초 재생 시 complete report 전송 방지)
        if (totalDuration > 0 && playTimeInMs > 0) {
            playCompleted = true
            stopPending = false
            val reportUrls = adManager?.currentInline?.completeUrl
            sendReport(reportUrls)
        }
        if (adManager!!.hasNextAd()) {
            playNextAd()
        } else { // 모든 광고가 끝났다면 바로 release
            // release only posts the teardown, so the FinishAd built next still reads the
            // tracker's last position.
            release()
            sendAdEvent(AdEvent.AdEventType.FinishAd, AdEvent.AdErrorCode.OK)
        }
        NadLogger.debug("onCompletion: duration={}, playTimeInMs={}", totalDuration, playTimeInMs)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Margins are recomputed because landscape uses a different value.
        super.onConfigurationChanged(newConfig)
        updateButtonMargins()
    }

    /**
     * Tracker callback for when skipping becomes allowed: it swaps the countdown for the skip
     * label and only now attaches the skip click listener.
     */
    override fun onSkipAvailable() {
        if (skipButton == null) return
        val messageId: Int
        messageId = if (useMezzoLayout) StringIds.skipAdText else StringIds.skb_nads_skip_ad2
        val skipText = resources.getString(messageId)
        skipButton?.apply {
            text = ViewUtils.fromHtml(skipText)
            gravity = Gravity.CENTER
            setOnClickListener(skipClickListener)
        }
    }

    override fun showCountdown(countdownSeconds: Int) {
        // Tracker callback that redraws the countdown label with the given number.
        skipButton?.text = buildCountDownLabel(countdownSeconds)
    }

    /**
     * 스킵 버튼의 클릭 리스너를 제거한다.
     */
    override fun onStart() {
        skipButton?.setOnClickListener(null)
    }

    override fun sendUrls(urls: List<String>) {
        // Copies the list into a mutable one because sendReport takes a MutableList.
        sendReport(urls.toMutableList())
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (AdSdk.getInstance().debug) {
            NadLogger.debug(
                "surfaceChanged. format={}, x={}, y={}, width={}({}), height={}({})", format,
                videoSurface!!.x, videoSurface!!.y, width, videoSurface!!.width, height, videoSurface!!.height
            )
        }
    }

    /**
     * A surface recreated after surfaceDestroyed resumes the paused player on the new holder; a
     * first surface starts playback of the current ad.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        this.surfaceReady = true

        if (surfaceDestroyed) {
            surfaceDestroyed = false
            try {
                mediaPlayer?.setDisplay(holder)
                mediaPlayer?.start()
            } catch (ex: Exception) {
                NadLogger.errorWithThrowable("surfaceCreated. mediaPlayer.start() occurred Exception={}", ex)
            }
        } else {
            startPlayback(holder)
        }

        NadLogger.debug("surfaceCreated")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Lets onError ignore errors raised by this pause.
        surfaceDestroyed = true
        try {
            // The player is paused rather than released, so surfaceCreated can resume it.
            mediaPlayer?.pause()
        } catch (ex: Exception) {
            NadLogger.errorWithThrowable("mediaPlayer.pause occurred Exception={}", ex)
        }
        NadLogger.debug("surfaceDestroyed")
    }


    companion object {
        /**
         * Selects layouts, strings and margins throughout the view, and is shared by all instances
         * because it lives in the companion.
         */
        private var useMezzoLayout = true
    }
}
