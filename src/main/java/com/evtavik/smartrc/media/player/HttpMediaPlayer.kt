/*
 * Wraps a PlaybackController engine, tiled when tile settings are given, as an HTTP streaming
 * player driven by a small integer state machine. Callers set a data source, plus optional
 * headers, DRM info or player options, and then call start or startFrom. That resets the engine
 * and prepares it asynchronously, and the engine's callbacks, handled by the inner listener
 * classes, move the state on: prepare leads to PREPARED and then STARTED, the end of media to
 * COMPLETED, and an error to IDLE. Every state change goes through transitionTo, which notifies
 * the registered listeners through ListenerBroadcaster, requests or abandons audio focus, and
 * schedules start and pause timeouts on a main-looper handler. A progress ticker samples the
 * position while the player is prepared, and a filter listener reports changes of fragment index
 * through InfoCallback.
 */
package com.evtavik.smartrc.media.player

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import com.lantalia.media.TileSettings
import com.lantalia.media.PlaybackController
import com.lantalia.media.TimedText
import com.evtavik.drm.SkDrmAgent
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.util.AppLog
import java.util.ArrayList

/**
 * Media player.
 */
class HttpMediaPlayer @JvmOverloads constructor(private val context: Context, tileSettings: TileSettings? = null) :
    ExtendedPlayerControl {
    /**
     * Both timeouts are in milliseconds: 10000 gives 10 seconds to reach the prepared state after
     * a start, and 420000 gives 7 minutes in pause before playback is stopped.
     */
    companion object {
        private const val TAG = "HttpMediaPlayer"
        private const val TIMEOUT_START = 10000L
        private const val TIMEOUT_PAUSE = 420000L

        init {
            // Runs once, when the companion is first loaded, so the engine library's log level
            // follows AppConfig.isConsoleLog for the whole process.
            com.lantalia.media.AppLogger.setLevel(if (AppConfig.isConsoleLog) com.lantalia.media.LogLevel.VERBOSE else com.lantalia.media.LogLevel.ERROR)
        }

        /**
         * Initialize DRM.
         */
        @JvmStatic
        fun initDrm(context: Context) {
            // Called from the instance init block, so the DRM libraries are loaded again each time
            // a player is constructed.
            SkDrmAgent.loadLibraries(context, false)
        }
    }

    private val playerId = "ini_player"

    /** Actual media player */
    private val mediaPlayer: PlaybackController = if (tileSettings != null) {
        // The tiled controller takes its display count from the same tile settings it is built
        // with.
        com.lantalia.media.TiledPlaybackController(tileSettings, tileSettings.getDisplayCount())
    } else {
        PlaybackController()
    }

    private var infoCallback: InfoCallback? = null
    private var renderCallback: RenderCallback? = null

    /**
     * Kept as a plain ArrayList, so adding the same listener twice stores it twice, and
     * removeListener drops only the first occurrence.
     */
    private val eventListeners = ArrayList<PlayerControl.PlayerListener>()

    private val statistics = PlaybackLogger(this)
    private val progressTicker = ProgressTicker()

    /* 모든 상태 전환은 transitionTo()함수를 이용할것!! */
    private var playerState = State.IDLE

    private var streamType: String = ""
    private var hasAudioFocus = false
    /**
     * Always held in the range 0 to 1 by setVolume, and applied to the engine again in onPrepared,
     * so a volume set before playback still takes effect once media is ready.
     */
    private var volume = 1f

    private var startOffset = 0
    private var seekOffset = 0
    private var bufferSize = 0
    /**
     * Written by the ticker on every tick, by a seek with the target position, and reset to 0 by
     * stop.
     */
    private var lastPosition = 0
    private var lastFragment = 0
    private var videoHeight = 0

    /**
     * Bound to the main looper, so the start and pause timeouts always run on the main thread;
     * transitionTo clears every pending message on each accepted state change.
     */
    private var handler = Handler(Looper.getMainLooper())

    private var dataSource: String? = null
    private var headers: Map<String, String>? = null
    private var playerConfig: com.lantalia.media.PlayerOptions? = null

    /**
     * onTick only does work from PREPARED upward, which covers PREPARED, PAUSED and STARTED,
     * because the state constants are ordered numerically.
     */
    inner class ProgressTicker : AbsTimeTicker() {
        override fun onTick(now: Int) {
            // 프로그레스바 이동을 위해 주기적으로 호출된다. PREPARED 이상 상태일 때만 진행 상태를 알린다.
            if (playerState >= State.PREPARED) {
                // Refreshes lastPosition from the engine before broadcasting, so lastPosition()
                // stays current between seeks.
                setLastPosition(getCurrentPosition())

                ListenerBroadcaster.dispatchVideoSizeChanged(
                    eventListeners,
                    getBufferPercentage(),
                    getDuration()

                )
            }
        }
    }

    /**
     * Like the other engine getters below, any throwable is swallowed and a neutral value is
     * returned instead (0 here), so callers can poll in any state.
     */
    override fun getDuration(): Int = try {
        mediaPlayer.duration
    } catch (e: Throwable) {
        e.printStackTrace()
        0
    }

    /**
     * 현재 재생(position)을 리턴한다.
     * @return 현재 position.
     */
    override fun getCurrentPosition(): Int = try {
        mediaPlayer.currentPosition
    } catch (e: Throwable) {
        e.printStackTrace()
        0
    }

    fun getBufferedPosition(): Int = try {
        mediaPlayer.bufferedPosition
    } catch (e: Throwable) {
        e.printStackTrace()
        // ignored.
        0
    }

    fun getVolume(): Float = volume

    fun canSeek(): Boolean = mediaPlayer.isSeekable

    fun isPaused(): Boolean = playerState == State.PAUSED

    fun isStarted(): Boolean = playerState == State.STARTED

    override fun isPlaying(): Boolean = try {
        mediaPlayer.isPlaying
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }

    /**
     * True for PREPARED, PAUSED and STARTED, since those are the states numbered 4 and above.
     */
    override fun isPrepared(): Boolean = playerState >= State.PREPARED

    /**
     * A successful pause enters PAUSED, which abandons audio focus and arms the 7-minute pause
     * timeout; if the engine throws, the player falls back to IDLE instead.
     */
    fun pause() {
        AppLog.debug(TAG, "pause()")
        try {
            mediaPlayer.pause()
            transitionTo(State.PAUSED)
            progressTicker.stop()
        } catch (e: Throwable) {
            e.printStackTrace()
            transitionTo(State.IDLE)
        }
    }

    /**
     * Pending timeouts are removed first, so neither a start timeout nor a pause timeout can fire
     * during or after teardown.
     */
    fun release() {
        AppLog.debug(TAG, "release()")
        try {
            handler.removeCallbacksAndMessages(null)

            // stop runs before the listeners are cleared, so registered listeners still receive
            // the STOPPED notification; the final IDLE transition happens after they are gone.
            stop()
            eventListeners.clear()
            infoCallback = null
            setRenderCallback(null)

            statistics.destroy()

            mediaPlayer.release()
        } catch (e: Throwable) {
            e.printStackTrace()
            // ignored.
        }
        transitionTo(State.IDLE)
    }

    /**
     * lastPosition is set to the target right away rather than waiting for onSeekComplete, so the
     * next progress read reflects the seek.
     */
    override fun seekTo2(msec: Int) {
        AppLog.debug(TAG, "seekTo() $msec")
        try {
            mediaPlayer.seekTo(msec)
            setLastPosition(msec)
            ListenerBroadcaster.dispatchSeek(eventListeners)
        } catch (e: Throwable) {
            e.printStackTrace()
            // When the engine cannot seek and a data source is set, startFrom is used instead: in
            // PAUSED it resumes at msec, and otherwise it prepares the stream again from msec.
            if (!dataSource.isNullOrEmpty()) startFrom(msec)
        }
    }

    fun selectTrack(trackIndex: Int) {
        AppLog.debug(TAG, "selectTrack() $trackIndex")
        try {
            mediaPlayer.selectTrack(trackIndex)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun deselectTrack(trackIndex: Int) {
        AppLog.debug(TAG, "deselectTrack() $trackIndex")
        try {
            mediaPlayer.deselectTrack(trackIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun start() {
        startFrom(0)
    }

    fun startFrom(msec: Int) {
        AppLog.debug(TAG, "start() $dataSource, $msec")
        try {
            // From PAUSED, the engine is only resumed; a msec of 0 means resume where it paused,
            // and any positive value seeks first.
            if (isPaused()) {
                // 일시정지 상태면 일시정지 해제~~
                if (msec > 0) mediaPlayer.seekTo(msec)

                mediaPlayer.start()

                transitionTo(State.STARTED)
                progressTicker.start()
            } else {
                // On any other state, the engine is reset and fully reconfigured, and a new
                // FragmentListener is installed on each fresh start; any throwable here leaves the
                // player in IDLE.
                mediaPlayer.reset()

                // Only logs each header; the map itself is handed to setDataSource unchanged, and
                // null or empty maps skip the logging.
                headers?.let {
                    if (it.isNotEmpty()) {
                        for ((key, value) in it) {
                            AppLog.debug(TAG, "header key:$key   header value:$value")
                        }
                    }
                }

                mediaPlayer.setDataSource(context, Uri.parse(dataSource), headers)
                mediaPlayer.setFilterListener(FragmentListener())

                // Options set through setDrmInfo or setDataSourceWithConfig are applied only on
                // this fresh-prepare path, so changing them while paused has no effect until the
                // next full start.
                playerConfig?.let {
                    AppLog.debug(TAG, "start() has config.")
                    mediaPlayer.prepareAsync(msec, it)
                } ?: run {
                    mediaPlayer.prepareAsync(msec)
                }
                // Entering STARTING arms the 10-second start timeout; onPrepared moving the state
                // on to PREPARED clears it through transitionTo.
                transitionTo(State.STARTING)
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            transitionTo(State.IDLE)
        }
    }

    /**
     * 영상 재생을 중지한다.
     */
    fun stop() {
        AppLog.debug(TAG, "stop()")
        try {
            // The state becomes STOPPED and the position 0 even if the engine reset throws, so
            // callers always see a stopped player afterwards.
            mediaPlayer.reset()
            transitionTo(State.STOPPED)
            setLastPosition(0)
            progressTicker.stop()
            progressTicker.resetTicks()
        } catch (e: Throwable) {
            e.printStackTrace()
            transitionTo(State.STOPPED)
            setLastPosition(0)
        }
    }

    override fun getBufferPercentage(): Int {
        return lastPosition
    }

    override fun lastPosition(): Int = lastPosition

    /**
     * drm 라이센스 정보를 설정한다.
     * @param uri license url
     * @param headerKey header key(optional).
     * @param headerValue header value(optional).
     */
    override fun setDrmInfo(uri: String?, headerKey: String?, headerValue: String?) {
        AppLog.debug(TAG, "setDrmInfo() $uri")

        if (uri.isNullOrEmpty()) {
            AppLog.error(TAG, "setDrmInfo() license uri is mandatory.")
            return
        }

        // The options object is created lazily and kept across calls; a later
        // setDataSourceWithConfig replaces it, and passing null there drops these DRM entries.
        if (playerConfig == null) playerConfig = com.lantalia.media.PlayerOptions()

        playerConfig?.let {
            it.putString("DRM_WIDEVINE_SERVER_URL", uri)

            // The header is stored only when both parts are non-empty, joined with a colon, for
            // example key "Auth" and value "x" become "Auth:x".
            if (!headerKey.isNullOrEmpty() && !headerValue.isNullOrEmpty()) {
                "$headerKey:$headerValue".let { headerString ->
                    AppLog.debug(TAG, "setDrmInfo() header key = $headerKey")
                    it.putString("DRM_WIDEVINE_SERVER_HEADER", headerString)
                }
            }
        }
    }

    override fun removeListener(listener: PlayerControl.PlayerListener) {
        AppLog.debug(TAG, "removeOnMediaEventListener()")
        // Removing a listener that was never added leaves the list unchanged.
        eventListeners.remove(listener)
    }

    override fun addListener(listener: PlayerControl.PlayerListener) {
        AppLog.debug(TAG, "addOnMediaEventListener()")
        eventListeners.add(listener)
    }

    fun getDeviceVolume(): Int {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    fun getDeviceMaxVolume(): Int {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    fun getInfoCallback(): InfoCallback? = infoCallback

    fun getLastFragment() = lastFragment

    /**
     * The engine reports speed as a percentage, so 150 becomes 1.5; any failure reports normal
     * speed 1.
     */
    fun getPlaySpeed(): Float {
        val speed = try {
            mediaPlayer.speed / 100f
        } catch (e: Throwable) {
            e.printStackTrace()
            1f
        }

        AppLog.debug(TAG, "getPlaySpeed() $speed")

        return speed
    }

    fun getPlayerState() = playerState

    fun getTrackInfo(): Array<PlaybackController.TrackInfo>? {
        AppLog.debug(TAG, "getTrackInfo()")
        return try {
            mediaPlayer.trackInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getVideoWidth(): Int {
        return try {
            mediaPlayer.videoWidth
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

    /** The height from the engine's last video size report. */
    fun getVideoHeight(): Int = videoHeight

    fun setBufferSize(size: Int) {
        bufferSize = size
    }

    fun setStartOffset(startOffset: Int) {
        this.startOffset = startOffset
    }

    fun setDataSource(path: String?) {
        AppLog.debug(TAG, "setDataSource() $path")
        setDataSourceWithHeaders(path, null)
    }

    fun setDataSourceWithHeaders(path: String?, headers: Map<String, String>?) {
        AppLog.debug(TAG, "setDataSource(with header) $path")

        dataSource = path
        this.headers = headers
    }

    /**
     * Unlike setDataSource and setDataSourceWithHeaders, this method also replaces playerConfig,
     * so call setDrmInfo after it and not before.
     */
    fun setDataSourceWithConfig(path: String?, headers: Map<String, String>?, playerConfig: com.lantalia.media.PlayerOptions?) {
        dataSource = path
        this.headers = headers
        this.playerConfig = playerConfig
    }

    fun setDeviceVolume(index: Int) {
        AppLog.debug(TAG, "setDeviceVolume() $index")
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0)
    }

    fun setDisplay(displayHolder: SurfaceHolder?) {
        try {
            mediaPlayer.setDisplay(displayHolder)
        } catch (e: Throwable) {
            e.printStackTrace()
            // ignored.
        }
    }

    fun setSeekOffset(seekOffset: Int) {
        this.seekOffset = seekOffset
    }

    fun setLastPosition(msec: Int) {
        lastPosition = msec
    }

    fun setLooping(looping: Boolean) {
        mediaPlayer.setLooping(looping)
    }

    fun setInfoCallback(callback: InfoCallback?) {
        infoCallback = callback
    }

    fun setRenderCallback(callback: RenderCallback?) {
        renderCallback = callback
        // A non-null callback is wrapped so that each timed-text frame is forwarded together with
        // this player; null detaches the engine listener.
        if (callback == null) mediaPlayer.setOnTimedTextListener(null)
        else mediaPlayer.setOnTimedTextListener { _, frame -> callback.onFrame(this, frame) }
    }

    fun setPlaySpeed(speed: Float) {
        AppLog.debug(TAG, "setPlaySpeed() $speed")
        // Applies only in PREPARED, PAUSED or STARTED; the speed is sent as a truncated
        // percentage, so 1.25 becomes 125 and 1.255 also becomes 125.
        if (playerState > State.STARTING) {
            try {
                mediaPlayer.setSpeed((speed * 100).toInt())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun setStreamType(streamType: String) {
        this.streamType = streamType
    }

    fun setLastFragment(lastFragment: Int) {
        this.lastFragment = lastFragment
    }

    fun setVolume(value: Float) {
        AppLog.debug(TAG, "setVolume() $value")

        // Clamps to the range 0 to 1, for example -0.3 becomes 0 and 2 becomes 1.
        val volumeToSet = when {
            value < 0 -> 0f
            value > 1f -> 1f
            else -> value
        }

        try {
            val pastVolume = volume
            // The focus decision compares the old volume with the raw requested value: going from
            // 0 to 0.5 requests focus, and going from 0.5 to -1 (clamped to 0) abandons it.
            val volumeStateChangedToRequestFocus = pastVolume <= 0f && value > 0f
            val volumeStateChangedToAbandonFocus = pastVolume > 0f && value <= 0f

            // The engine is updated before the field, so if it throws, the stored volume and the
            // audio focus stay as they were.
            mediaPlayer.setVolume(volumeToSet, volumeToSet)

            volume = volumeToSet

            if (volumeStateChangedToRequestFocus) {
                requestAudioFocusIfNeeded()
            } else if (volumeStateChangedToAbandonFocus) {
                abandonAudioFocus()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /* #######################################################
	 * #	AudioFocus관련
	 * ####################################################### */
    private val audioManager =
        context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private fun requestAudioFocusIfNeeded() {
        // Stays -1 when the volume is 0 or the request throws, and the finally block then records
        // that focus is not held.
        var result = -1
        try {
            if (volume > 0f) {
                result = audioManager.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
                )
            }

            AppLog.info(TAG, "requestAudioFocusIfNeeded() result : $result")
        } catch (ex: Throwable) {
            ex.printStackTrace()
        } finally {
            hasAudioFocus = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        }
    }

    private val audioFocusListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            AppLog.debug(TAG, "onAudioFocusChange() $focusChange")
            // 포커스를 잃으면 재생 중일 때는 중지하고, 아니면 일시정지한다.
            if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) && isPrepared()) {
                // Only permanent or transient loss while prepared reacts; every other focus
                // change, including regaining focus, is ignored.
                if (isPlaying()) stop() else pause()
            }
        }

    private fun abandonAudioFocus() {
        AppLog.debug(TAG, "abandonAudioFocus()")
        audioManager.abandonAudioFocus(audioFocusListener)
        hasAudioFocus = false
    }

    /* #######################################################
	 * #	playerState관련
	 * ####################################################### */
    private fun transitionTo(newState: Int) {
        AppLog.debug(TAG, "setState() current:$playerState, new:$newState")
        // A change is skipped when the state stays the same, or when it goes from IDLE, COMPLETED
        // or STOPPED to STOPPED, COMPLETED or PAUSED.
        val isStateChanged: Boolean = playerState != newState
        val isNotAllowed: Boolean
        // 같은 상태이거나, 정지/완료 계열 상태끼리의 전환이면 후속 처리를 하지 않는다.
        isNotAllowed =
            !isStateChanged || (playerState == State.IDLE || playerState == State.COMPLETED || playerState == State.STOPPED) && (newState == State.STOPPED || newState == State.COMPLETED || newState == State.PAUSED)
        // The new state is stored even when the change is skipped, so a STOPPED-to-PAUSED request
        // still leaves the player in PAUSED, but without focus handling, notification or a pause
        // timeout.
        playerState = newState
        if (isNotAllowed) {
            return
        }
        // 이전에 만들어진 상태 전이에 대한 모든 시간지연 작업을 제거한다.
        handler.removeCallbacksAndMessages(null)
        // IDLE falls to the empty branch, but reaching it still cancels any pending timeout
        // through the handler reset above.
        when (newState) {
            State.STOPPED -> {
                abandonAudioFocus()
                ListenerBroadcaster.dispatchResume(eventListeners)
            }
            State.COMPLETED -> {
                abandonAudioFocus()
                ListenerBroadcaster.dispatchBuffering(eventListeners)
            }
            State.STARTING -> {
                ListenerBroadcaster.dispatchFirstFrame(eventListeners)
                // 10초후에 타이머 호출~~
                handler.postDelayed({ onStartTimeout() }, TIMEOUT_START)
            }
            State.PAUSED -> {
                abandonAudioFocus()
                ListenerBroadcaster.dispatchPause(eventListeners)
                // 7분후에 타이머 호출~~
                handler.postDelayed({ onPauseTimeout() }, TIMEOUT_PAUSE)
            }
            State.PREPARED -> ListenerBroadcaster.dispatchReady(eventListeners)
            State.STARTED -> {
                requestAudioFocusIfNeeded()
                ListenerBroadcaster.dispatchStarted(eventListeners)
            }
            else -> {
            }
        }
    }

    /**
     * 재생 상태 변화 콜백 함수.
     */
    interface InfoCallback {
        fun onInfo(player: HttpMediaPlayer?, what: Int, extra: Int)
    }

    /**
     * 렌더링 프레임 콜백 함수.
     */
    interface RenderCallback {
        fun onFrame(player: HttpMediaPlayer?, frame: TimedText?)
    }

    /**
     * The numeric order matters: isPrepared, setPlaySpeed and the ticker all compare states with
     * >= or >, so new states must be placed where those comparisons stay correct.
     */
    object State {
        const val IDLE = 0
        const val STOPPED = 1
        const val COMPLETED = 2
        const val STARTING = 3
        const val PREPARED = 4
        const val PAUSED = 5
        const val STARTED = 6
    }

    // 10초 내에 재생이 시작되지 않으면 중지하고 오류를 알린다.
    private fun onStartTimeout() {
        // stop moves STARTING to STOPPED with its notification, and the explicit IDLE that follows
        // is accepted because IDLE is not a target that gets skipped; listeners then receive error
        // code -9000001.
        stop()
        transitionTo(State.IDLE)
        ListenerBroadcaster.dispatchError(eventListeners, -9000001)
    }

    // 일시정지 후 7분 동안 재개되지 않으면 중지한다.
    private fun onPauseTimeout() {
        stop()
    }

    init {
        // Every engine listener is registered once here, in this order, and only the filter
        // listener is replaced per start.
        initDrm(context)
        mediaPlayer.setScreenOnWhilePlaying(true)

        // 초기화 및 리스너 설정
        mediaPlayer.setOnPreparedListener(PreparedListener())
        mediaPlayer.setOnErrorListener(ErrorListener())
        mediaPlayer.setOnBufferingUpdateListener(BufferingListener())
        mediaPlayer.setOnSeekCompleteListener(SeekListener())
        mediaPlayer.setOnCompletionListener(CompletionListener())
        mediaPlayer.setOnVideoSizeChangedListener(VideoSizeListener())
        mediaPlayer.setOnInfoListener(InfoHandler())
    }

    /**
     * 미디어 준비 완료 시 스트림 종류를 정하고 재생을 시작한다.
     */
    internal inner class PreparedListener : PlaybackController.OnPreparedListener {
        private fun getProtocolAndMimeType(mp: PlaybackController): String {
            // HLS stays the result unless the first track whose type is 1 (video) has a MIME type containing
            // "hevc" in any case. It also stays HLS if reading the tracks throws.
            var protocol = "HLS"
            try {
                val videoMimeType = if (mp.trackInfo != null) {
                    mp.trackInfo.firstOrNull { it.trackType == 1 }?.mimeType
                } else {
                    null
                }

                AppLog.debug(
                    TAG,
                    "getProtocolAndMimeType() videoMimeType : $videoMimeType"
                )

                if (videoMimeType?.toLowerCase()?.contains("hevc") == true) {
                    protocol = "HLS_HEVC"
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return protocol
        }

        /**
         * PREPARED and STARTED are entered back to back, so listeners see both, and STARTED
         * requests audio focus if the volume is above 0.
         */
        override fun onPrepared(mediaPlayer: PlaybackController) {
            AppLog.debug(TAG, "onPrepared()")

            try {
                setStreamType(getProtocolAndMimeType(mediaPlayer))

                transitionTo(State.PREPARED)
                mediaPlayer.start()
                mediaPlayer.setVolume(volume)
                transitionTo(State.STARTED)
                progressTicker.start()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    internal inner class ErrorListener : PlaybackController.OnErrorListener {
        /**
         * Returning true marks the error as handled by this player; the engine's extra code is
         * what listeners receive.
         */
        override fun onError(mediaPlayer: PlaybackController?, what: Int, extra: Int): Boolean {
            AppLog.error(TAG, "onError() $what, $extra")

            transitionTo(State.IDLE)
            ListenerBroadcaster.dispatchError(eventListeners, extra)
            progressTicker.stop()
            return true
        }
    }

    internal inner class BufferingListener : PlaybackController.OnBufferingUpdateListener {
        override fun onBufferingUpdate(mediaPlayer: PlaybackController?, percent: Int) {
            AppLog.info(TAG, "onBufferingUpdate() $percent")
        }
    }

    internal inner class SeekListener : PlaybackController.OnSeekCompleteListener {
        override fun onSeekComplete(mediaPlayer: PlaybackController) {
            AppLog.info(TAG, "onSeekComplete()")

            ListenerBroadcaster.dispatchCompletion(eventListeners)
            // A seek that completes after playback ended restarts playback, because COMPLETED to
            // STARTED is an accepted transition.
            if (playerState == State.COMPLETED) {
                try {
                    mediaPlayer.start()

                    transitionTo(State.STARTED)
                    progressTicker.start()
                    ListenerBroadcaster.dispatchCompletion(eventListeners)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    transitionTo(State.IDLE)
                }
            }
        }
    }

    internal inner class CompletionListener : PlaybackController.OnCompletionListener {
        override fun onCompletion(mediaPlayer: PlaybackController) {
            AppLog.info(TAG, "onCompletion")

            // COMPLETED abandons audio focus; lastPosition keeps the last value the ticker read.
            transitionTo(State.COMPLETED)
            progressTicker.stop()
        }
    }

    private inner class VideoSizeListener : PlaybackController.OnVideoSizeChangedListener {
        override fun onVideoSizeChanged(mediaPlayer: PlaybackController, width: Int, height: Int) {
            AppLog.info(TAG, "onVideoSizeChanged() $width, $height")
            // Only the height is cached here for getVideoHeight; getVideoWidth reads the engine
            // directly.
            videoHeight = height

            ListenerBroadcaster.dispatchProgress(eventListeners, width, height)
        }
    }

    private inner class InfoHandler : PlaybackController.OnInfoListener {
        override fun onInfo(mediaPlayer: PlaybackController?, what: Int, extra: Int): Boolean {
            AppLog.info(TAG, "onInfo() $what, $extra")

            // Codes that do not match any branch are still passed on to infoCallback below.
            when (what) {
                1000001 -> setBufferSize(extra) // 버퍼 사이즈
                1000002 -> setSeekOffset(extra) // 시크 오프셋 읽어오기
                701 -> {
                    ListenerBroadcaster.dispatchPrepared(eventListeners)
                }
                702 -> {
                    ListenerBroadcaster.dispatchStopped(
                        eventListeners
                    )
                }
                704 -> setStartOffset(extra) // 시작 오프셋을 받지만 사용하지는 않는다.
            }

            // Every info event is forwarded after local handling, and returning false leaves the
            // event reported as not handled here.
            infoCallback?.onInfo(this@HttpMediaPlayer, what, extra)

            return false
        }
    }

    inner class FragmentListener : com.lantalia.media.filter.FilterListener {
        override fun onIndexed(request: com.lantalia.media.filter.FilterListener.IndexedRequest?) {
        }

        override fun onChunkDecision(
            request: com.lantalia.media.filter.FilterListener.ChunkRequest?,
            segment: Int,
            discard: Boolean,
        ): Boolean {

            // The engine's own discard decision is returned unchanged, so this listener never
            // alters which chunks are kept.
            return discard
        }

        override fun onChunk(request: com.lantalia.media.filter.FilterListener.ChunkRequest?) {
            request?.let {
                // Only chunks whose flags are 1 are tracked.
                if (it.flags == 1) {
                    AppLog.debug(TAG, "onFragmentResponse() ${it.index}")

                    // Reports only when the index differs from the last one recorded: with
                    // lastFragment 5, index 6 sends onInfo(19000001, 6) and stores 6, while a
                    // repeated 6 sends nothing.
                    it.index.takeIf { i -> lastFragment != i }
                        ?.let { diff ->
                            infoCallback?.onInfo(
                                this@HttpMediaPlayer,
                                19000001,
                                diff
                            )
                        }

                    setLastFragment(it.index)
                }
            }
        }
    }

}
