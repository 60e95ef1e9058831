/*
 * Hosts an HTTP video playback engine inside a RelativeLayout, with a video surface, a control
 * panel and gesture, seek, speed, subtitle, watermark and rating overlays taken from the data
 * binding. ControlPanelEventHandler logs panel clicks through PlaybackLogger and forwards them to
 * the host's UiEventListener. GestureListener and onTouchEvent turn touches into volume,
 * brightness, horizontal seek and double-tap skips. They share gestureMode, seekStartPosition,
 * seekDelta and scrollAccumulator, which are reset on each finger-down. Engine callbacks arrive
 * through the PlayerListener overrides. Those overrides manage the watermark, subtitle tracks and
 * the preview limit, then relay the event to registered listeners via ListenerBroadcaster. Start
 * requests made before the surface exists are parked in pendingStartPosition until surfaceCreated,
 * and release() must come last because it drops the engine.
 */
package com.evtavik.smartrc.media.player

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import com.lantalia.media.PlayerOptions
import com.lantalia.media.TimedText
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MediaPlayerBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.MediaRatingInfo
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar
import com.evtavik.smartrc.media.player.ui.MediaControlPanelUi
import com.evtavik.smartrc.media.player.ui.centerselection.CenterSelectionRecyclerView
import com.evtavik.smartrc.media.player.ui.centerselection.CenterSelectionRecyclerView.PlaybackOption
import com.evtavik.smartrc.media.player.ui.gesturedisplay.AutoHideView
import com.evtavik.smartrc.media.player.ui.subtitle.SubtitleItem
import com.evtavik.smartrc.media.player.ui.subtitle.SubtitleSettingFragment
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt

/**
 * HTTP video player view with control panel, gesture handling (volume, brightness, seek,
 * double tap), subtitles and watermark.
 */
class HttpMediaView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), PlayerControl,
    PlayerControl.PlayerListener, SubtitleSettingFragment.SubtitleProvider {

    /**
     * UI action callbacks exposed to hosting screens.
     */
    interface UiEventListener : MediaControlPanelUi.EventListener {
        /**
         * Called from ItemSelectListener with 0, 1, 2 or 3 for the SD, AUTO, HD and FHD entries,
         * just before the control panel records the same position.
         */
        fun onDefinitionSelected2(position: Int)

        /**
         * Invoked by onControlsTapped before any state check, so the host hears every tap, even
         * when the engine is idle and nothing else happens.
         */
        fun onPlayPauseClick()
    }


    // === Configuration fields ===
    private var isPip: Boolean = false
    /**
     * When true, surfaceCreated hands the engine a null display, the start methods run without
     * waiting for a surface, and onStarted skips its pause-without-focus rule.
     */
    private var widgetMode: Boolean = false
    /**
     * Set through setComingSoon. When true, double taps, scroll gestures and zoom are ignored, and
     * the separate coming-soon seek bar and mute button are updated from playback callbacks.
     */
    private var isComingSoon: Boolean = false
    /**
     * Host callbacks; stays null until setUiEventListener is called.
     */
    private var uiEventListener: UiEventListener? = null
    /**
     * Read in onReady to decide whether to prepare a watermark, and in onStarted to decide whether
     * to start it.
     */
    private var watermarkEnabled: Boolean = true
    /**
     * When non-null, onReady passes it to binding.ratingView.start7.
     */
    private var mediaRatingInfo: MediaRatingInfo? = null

    // === Playback state ===
    private var isLandscape: Boolean = false
    /**
     * Returned by isLargeScreen. It decides compact selection lists, speed overlay size, subtitle
     * text size and the subtitle item view type (2 when true, 1 when false).
     */
    private var fullScreen: Boolean = false
    /**
     * Holds one of the GESTURE_MODE_* constants for the current finger gesture. onDown resets it,
     * decideScrollMode sets it, and onTouchEvent reads it on ACTION_UP or ACTION_CANCEL to finish
     * the gesture.
     */
    private var gestureMode: Int = GESTURE_MODE_NONE
    /**
     * Start offset in ms waiting for the surface. surfaceCreated replays it through
     * startPlaybackAt and clears it, and surfaceDestroyed discards it.
     */
    private var pendingStartPosition: Int? = null

    // === Subtitle ===
    private var subtitleSizeCode: String =
        SharedPrefUtil.getValueOrDefault(
            context,
            "TYPE_STRING_SUBTITLE_FONT_SIZE",
            SUBTITLE_SIZE_STANDARD,
        ) as String
    /**
     * Rebuilt by handleTimedText2 with an off entry (empty code) first and the engine's text
     * tracks after it; null when the content has no usable subtitle track.
     */
    private var subtitleLanguageOptions: MutableList<SubtitleItem>? = null
    /**
     * Current choice; null until handleTimedText2 picks one. Its trackIndex is what
     * setSubtitleLanguage deselects when the user turns subtitles off.
     */
    private var subtitleLanguage: SubtitleItem? = null

    // === Preview ===
    private var previewTime: Int? = null

    // === Brightness ===
    private var brightnessOverride: Float? = null

    /** System brightness (0..1) read at construction, or -1 if it could not be read. */
    private var defaultBrightness: Float
    /**
     * Defaults to VISIBLE above API 27 and GONE otherwise. getPipButtonVisibility reads the
     * control panel rather than this field.
     */
    private var pipButtonVisibility: Int = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) VISIBLE else GONE

    // === Mute & Volume ===
    private var muted: Boolean? = null

    // === Gesture & Scroll ===
    private var startOnFocus: Boolean = false
    private var playOriginContentVisibility: Int = GONE
    /**
     * Sums per-event distanceY during a volume or brightness gesture, so slow drags still add up
     * to a step. It returns to 0 on onDown and after every applied step.
     */
    private var scrollAccumulator: Float = 0f
    /**
     * Playback position in ms captured when a horizontal gesture is classified as seek.
     * seekByScroll and the finger-up handler add offsets to it.
     */
    private var seekStartPosition: Int = 0
    /**
     * Latest clamped offset in ms from seekByScroll. onTouchEvent applies seekStartPosition +
     * seekDelta when the finger lifts.
     */
    private var seekDelta: Int = 0
    /**
     * Lower bound for seekTo2 when positive. onVideoSizeChanged2 also adds it to the preview limit
     * before comparing.
     */
    private var seekOffset: Int = 0

    /** Whether the video surface currently exists. */
    private var surfaceReady: Boolean = false

    /**
     * Created in init and set to null by release. Afterwards the delegating getters fall back to
     * defaults such as false, 0 and 1.0f.
     */
    private var mediaPlayer: HttpMediaPlayer? = null
    private val controlPanel: MediaControlPanelUi
    /**
     * Created lazily by prepareWatermark2 and dropped by finalizeWatermark2, so a finalize
     * followed by onReady builds a new helper.
     */
    private var watermarkView: WatermarkHelper? = null
    /**
     * Moves the engine's info callback onto the main thread. release() removes its pending posts.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val binding: MediaPlayerBinding

    /**
     * Created by initializeVideoLayout2 and replaceable through setSurfaceView. Ratio, watermark
     * and stop() all act on whatever surface is stored here.
     */
    private var surfaceView: VideoSurfaceView? = null
    /**
     * Created only on API 24 and higher; elsewhere it stays null and every zoom call becomes a
     * no-op.
     */
    private var zoomHelper: ZoomController? = null
    /** Current quality level reported by [HttpMediaPlayer], used to detect SD fallback. */
    private var currentQualityLevel: Int? = null

    /** Scrolls starting within this distance of the top, left or right edge are ignored. */
    private val edgeMargin: Int = Utils2.dipToPx(20f)

    /** Minimum pixel displacement to trigger a scroll gesture (~8.5dp). */
    private val scrollSlop: Int = Utils2.dipToPx(8.5f)

    /** Currently visible gesture overlay (volume/brightness/seek/double tap), or null. */
    private var gestureDisplay: AutoHideView? = null
    /**
     * Receives every event that reaches onTouchEvent, after the finger-up handling and the zoom
     * helper.
     */
    private val gestureDetector: GestureDetectorCompat
    /**
     * Plain ArrayList, so adding the same listener twice delivers each event twice, and
     * removeListener drops one occurrence.
     */
    private var mediaEventListeners: ArrayList<PlayerControl.PlayerListener> = ArrayList<PlayerControl.PlayerListener>()

    /**
     * Each override either forwards straight to uiEventListener, or first logs a PlaybackLogger
     * event and sometimes updates local UI before forwarding.
     */
    inner class ControlPanelEventHandler : MediaControlPanelUi.EventListener {
        /** Base position used to compute the delta shown by the seek display. */
        private var sliderProgress: Int = 0

        // === System navigation ===
        override fun onBack() {
            uiEventListener?.onBack()
        }

        // === Menu navigation ===
        /** Logs the resolution menu click and forwards it. */
        override fun onMenuClicked() {
            // The log action is click.vod.config with config "resolution". Building the list is
            // left to the host, which can call showDefinitionSelection2.
            AppLog.debug(TAG, "onDefinitionClick()")

            // Each logging call here builds a page id, an action id and an optional config body,
            // then merges them with the shared PlaybackLogger.params.
            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play")
                    .setActionId("click.vod.config")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply { config = "resolution" }
                    ),
                PlaybackLogger.params,
            )
            this@HttpMediaView.uiEventListener?.onMenuClicked()
        }

        /** Logs the subtitle menu click and forwards it. */
        override fun onCastClicked() {

            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play")
                    .setActionId("click.vod.config")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply { config = "subtitle" }
                    ),
                PlaybackLogger.params,
            )
            this@HttpMediaView.uiEventListener?.onCastClicked()
        }

        /** Logs the more-menu click and forwards it. */
        override fun onMoreMenuToggled() {
            AppLog.debug(TAG, "onMoreMenuClick()")

            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play")
                    .setActionId("click.vod.config")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply { config = "etc" }
                    ),
                PlaybackLogger.params,
            )
            this@HttpMediaView.uiEventListener?.onMoreMenuToggled()
        }

        /** Emits a lock-state analytics event and forwards the change. */
        override fun onLockChanged2(locked: Boolean) {
            AppLog.debug(TAG, "onLockChanged() ${locked}")
            // The same "screen_lock" body is logged for both lock and unlock; only the forwarded
            // flag differs.
            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play")
                    .setActionId("click.vod.config_etc")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply { config = "screen_lock" }
                    ),
                PlaybackLogger.params
            )
            this@HttpMediaView.uiEventListener?.onLockChanged2(locked)
        }

        // === Playback transport ===
        override fun onAspectChanged(positionMillis: Int) {
            // The delta is measured from sliderProgress, the value stored by
            // onDefinitionSelected3. With 30000 stored and 45000 here, the display shows +15000 at
            // 45000. Because the call is forced, the central widgets come back when the display
            // hides.
            showSeekDisplay(positionMillis - sliderProgress, positionMillis, true)
            uiEventListener?.onAspectChanged(positionMillis)
        }

        /**
         * Live streams are stopped or paused; other content starts from the control panel's
         * seek position, or from 0 when the position is at the end.
         */
        override fun onControlsTapped() {
            // The host hears the tap first. The engine is only driven further when getState() is
            // above 1.
            uiEventListener?.onPlayPauseClick()

            if (this@HttpMediaView.getState() > 1) {
                // isLiveStream reports the engine's isStarted(). In that case the tap pauses a
                // playing engine and stops one that is not playing.
                if (this@HttpMediaView.isLiveStream()) {
                    if (this@HttpMediaView.isPlaying()) {
                        this@HttpMediaView.pause()
                    } else {
                        this@HttpMediaView.stop()
                    }
                } else {
                    // With no pending seek, playback restarts from the panel's seek position. A
                    // position at or past the seek max, such as 600000 of 600000, becomes null and
                    // restarts at 0. When isSeekPending is true the value stays null, so playback
                    // also starts at 0.
                    var currentSeek: Int? = null
                    if (!this@HttpMediaView.isSeekPending()) {
                        currentSeek = this@HttpMediaView.controlPanel.getSeekPosition()
                        if (currentSeek >= this@HttpMediaView.controlPanel.getSeekMax()) {
                            currentSeek = null
                        }
                    }
                    // startPlaybackAt parks the offset in pendingStartPosition if the surface is
                    // not ready yet.
                    this@HttpMediaView.startPlaybackAt(currentSeek ?: 0)
                }
            }
        }

        /**
         * Toggles mute. When an audio mirror is connected and the player is muted, a dialog
         * is shown first.
         */
        override fun onMuteClicked(view: View) {
            // Logged before the mirror check, so a toggle that ends at the earphone dialog is
            // still counted.
            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play")
                    .setActionId("click.vod.config")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply { config = "mute" }
                    ),
                PlaybackLogger.params,
            )
            // The earphone dialog appears only when an audio mirror is connected and the player is
            // currently muted, which means only when unmuting. The toggle and the host callback
            // then run from the dialog callback.
            if (AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context) && muted == true) {
                AudioMirrorHelper.AudioMirrorUtil.showEarphoneOffDialog(context, {
                    setMuted(muted != true)
                    this@HttpMediaView.uiEventListener?.onMuteClicked(view)
                })
            } else {
                setMuted(muted != true)
                this@HttpMediaView.uiEventListener?.onMuteClicked(view)
            }
        }

        /** Logs the speed menu click and shows the speed selection. */
        override fun onPrevious() {
            // This callback logs the "speed" config and opens the speed list before forwarding
            // onPrevious to the host.
            AppLog.debug(TAG, "onPlaySpeedClick()")
            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play")
                    .setActionId("click.vod.config")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply { config = "speed" }
                    ),
                PlaybackLogger.params,
            )
            showPlaySpeedSelection()
            this@HttpMediaView.uiEventListener?.onPrevious()
        }

        // The isPip argument is not used. The rating view is reset and hidden, and the host gets
        // the no-argument onPipModeChanged.
        override fun onPipModeChanged(isPip: Boolean) {
            hideSubtitleView()

            this@HttpMediaView.uiEventListener?.onPipModeChanged()
        }

        /** Logs the screen-orientation option click and forwards it. */
        override fun onCloseRequested() {
            // The body records the result of MediaUtils.isPortrait for the hosting activity,
            // written as a string.
            val logParam = MediaUtils.isPortrait(this@HttpMediaView.context as? Activity)
            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play")
                    .setActionId("click.vod.screen_option")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply { config = logParam.toString() }
                    ),
                PlaybackLogger.params,
            )
            this@HttpMediaView.uiEventListener?.onCloseRequested()
        }

        // Only a cancelled position shows feedback here, unforced, so the central widgets stay
        // hidden until a later forced seek display restores them.
        override fun onPositionSet(position: Int, cancel: Boolean) {
            if (cancel) {
                showSeekDisplay(position - sliderProgress, position, false)
            }
            uiEventListener?.onPositionSet(position, cancel)
        }

        // The stored value becomes the base that onAspectChanged and onPositionSet subtract to get
        // the delta they show.
        override fun onDefinitionSelected3(definition: Int) {
            sliderProgress = definition
            uiEventListener?.onDefinitionSelected3(definition)
        }

        /** Logs the screen ratio click and shows the ratio selection. */
        override fun onSubtitleClicked() {
            // Logs config "screen_propotion" under click.vod.config_etc, then opens the ratio
            // list. showRatioSelection does nothing when there is no surface view.
            AppLog.debug(TAG, "onScreenRatioClick()")

            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play")
                    .setActionId("click.vod.config_etc")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply { config = "screen_propotion" }
                    ),
                PlaybackLogger.params,
            )
            showRatioSelection()

            this@HttpMediaView.uiEventListener?.onSubtitleClicked()
        }

        override fun onSpeedToggled(visible: Boolean) {
            uiEventListener?.onSpeedToggled(visible)
        }

        /**
         * Adjusts coming-soon widgets and the rating view when control panel visibility
         * changes, after forwarding the callback to the host listener.
         */
        override fun onControlVisibilityChanged(visibility: Int) {
            // The host is told first. After that the coming-soon widgets and the rating view are
            // adjusted to the new panel visibility.
            AppLog.debug(TAG, "onControlDisplayVisibilityChanged() $visibility")
            uiEventListener?.onControlVisibilityChanged(visibility)

            // In landscape the coming-soon seek bar stays hidden and the mute button follows the
            // panel. In portrait the seek bar follows the panel and the mute button stays visible.
            if (this@HttpMediaView.isComingSoonFlag()) {
                binding.comingsoonSeekbar.setVisibility(if (this@HttpMediaView.isLandscape()) View.GONE else visibility)
                binding.comingsoonMute.setVisibility(if (this@HttpMediaView.isLandscape()) visibility else View.VISIBLE)
            }
            // The rating view never shares the screen with the panel. It comes back when the panel
            // hides, unless its timer has expired.
            if (visibility == View.VISIBLE) {
                binding.ratingView.setVisibility(View.GONE)
            } else if (binding.ratingView.isTimerExpired() == false) {
                binding.ratingView.setVisibility(View.VISIBLE)
            }
        }

        /** Logs the watch-on-TV click and forwards it. */
        override fun onWatchOnTv() {
            AppLog.debug(TAG, "onWatchOnTvClick()")

            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play")
                    .setActionId("click.vod.config_etc")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply { config = "view_btv" }
                    ),
                PlaybackLogger.params,
            )
            this@HttpMediaView.uiEventListener?.onWatchOnTv()
        }

        override fun canEnterPip(): Boolean {
            return this@HttpMediaView.uiEventListener?.canEnterPip()!!
        }

        /** Logs the help click and shows the help overlay. */
        override fun onPlayPauseClicked() {
            // Two events are logged: the help click, then a page_show for /play/touch_help once
            // the overlay is up and the panel is hidden.
            AppLog.debug(TAG, "onHelpClick()")
            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play")
                    .setActionId("click.vod.config_etc")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply { config = "help" }
                    ),
                PlaybackLogger.params,
            )

            this@HttpMediaView.setHelpViewVisibility(VISIBLE)
            controlPanel.hideControlDisplay()

            this@HttpMediaView.uiEventListener?.onPlayPauseClicked()
            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play/touch_help")
                    .setActionId("page_show"),
                PlaybackLogger.params,
            )
        }

        // These remaining callbacks forward to the host without logging or local changes.
        override fun onNext() {
            uiEventListener?.onNext()
        }

        override fun onRewind() {
            uiEventListener?.onRewind()
        }

        override fun onFastForward() {
            uiEventListener?.onFastForward()
        }

        override fun onSettingsClicked() {
            uiEventListener?.onSettingsClicked()
        }
    }

    /**
     * Gesture mode and seek state live in the outer view's fields, so onTouchEvent can finish a
     * seek or hide the overlay on finger-up. The detector itself has no finger-up callback.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /** Gestures are ignored while controls are locked, help is shown, or the player is idle. */
        private fun shouldIgnoreGesture(): Boolean {
            // getState() is 0 when no engine exists, so gestures are also ignored after release().
            return controlPanel.isLocked() || this@HttpMediaView.getHelpViewVisibility() == VISIBLE || this@HttpMediaView.getState() == 0
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (shouldIgnoreGesture()) return true
            // Double taps also do nothing in coming-soon mode or while the video is zoomed.
            if (this@HttpMediaView.isComingSoonFlag() || isZoomActive()) return true

            // Horizontal 3-zone: left 3/8 = rewind, right 3/8 = fast-forward
            handleEdgeTap(e)
            // The skip is already handled by handleEdgeTap. The default SimpleOnGestureListener
            // result (false) is returned.
            return super.onDoubleTap(e)
        }

        /**
         * Returning true from onDown makes onTouchEvent report the ACTION_DOWN as consumed, so
         * this view keeps receiving the rest of the gesture. Resetting here keeps state from one
         * gesture out of the next.
         */
        override fun onDown(e: MotionEvent): Boolean {
            gestureMode = GESTURE_MODE_NONE
            seekStartPosition = 0
            seekDelta = 0
            scrollAccumulator = 0f
            return true
        }

        /**
         * Classifies scroll gestures into volume/brightness/seek modes and applies the appropriate UI feedback.
         */
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // While ignored, no mode is chosen, so a finger-up afterwards finds GESTURE_MODE_NONE
            // and does nothing.
            if (shouldIgnoreGesture()) return true

            // The edge test uses e1, the gesture's first down event. A drag that began within 20dp
            // of the top, left or right edge is ignored for its whole length; the bottom edge is
            // not checked.
            val w = this@HttpMediaView.width
            // Reject scroll starting in edge zone
            if (e1.y < edgeMargin || e1.x < edgeMargin || w - e1.x < edgeMargin) {
                AppLog.error("gesture", "onScroll() occur scroll in edge. ignore it.")
                return true
            }
            if (this@HttpMediaView.isComingSoonFlag() || isZoomActive()) return true

            // The mode is chosen once per gesture. While decideScrollMode leaves it at NONE, later
            // scroll events keep retrying the choice.
            when (gestureMode) {
                GESTURE_MODE_NONE -> decideScrollMode(e2, distanceX, distanceY, w)
                GESTURE_MODE_VOLUME -> scrollVolume(distanceY)
                GESTURE_MODE_BRIGHTNESS -> scrollBrightness(distanceY)
                GESTURE_MODE_SEEK -> seekByScroll(e1, e2, w)
            }
            return true
        }

        /**
         * Picks the gesture mode from the dominant scroll direction and, for vertical scrolls,
         * the half of the screen where the finger is.
         */
        private fun decideScrollMode(e2: MotionEvent, dx: Float, dy: Float, viewWidth: Int): Unit {
            // GestureDetector reports distanceX and distanceY since the previous scroll event, so
            // the slop applies to a single event's movement, not the total drag.
            val absDx = Math.abs(dx)
            val absDy = Math.abs(dy)

            // Require minimum displacement before deciding mode
            if (absDy < scrollSlop && absDx < scrollSlop) return

            // Equal magnitudes count as horizontal, so a perfect diagonal step becomes a seek.
            if (absDx < absDy) {
                // Vertical dominant: volume or brightness
                gestureMode = if (e2.x > viewWidth / 2) {
                    // The right half means x greater than width / 2. It controls volume only when
                    // an engine exists; otherwise the mode stays NONE and the next event tries
                    // again.
                    if (mediaPlayer != null) GESTURE_MODE_VOLUME else GESTURE_MODE_NONE
                } else {
                    GESTURE_MODE_BRIGHTNESS
                }
            } else {
                // Horizontal dominant: seek
                if (this@HttpMediaView.isPrepared()) {
                    // An unprepared engine leaves the mode at NONE, so a horizontal drag before
                    // preparation has no effect.
                    gestureMode = GESTURE_MODE_SEEK
                    seekStartPosition = this@HttpMediaView.getCurrentPosition()
                }
            }

            // The control panel is hidden once, when a mode is picked, so the gesture overlay is
            // not covered.
            if (gestureMode != GESTURE_MODE_NONE) {
                this@HttpMediaView.controlPanel.hideControlDisplay()
            }
        }

        /**
         * Maps the horizontal scroll distance to a seek delta of at most 180 seconds and shows it.
         */
        private fun seekByScroll(e1: MotionEvent, e2: MotionEvent, viewWidth: Int): Unit {
            // The total swipe from e1 is scaled so that 1/1.1 of the view width reaches the cap.
            // On a 1000px view, a 500px swipe gives 500/1000 × 180000 × 1.1 = 99000 ms, and a
            // 1000px swipe gives 198000, clamped to 180000.
            var seekMs = ((e2.x - e1.x) / viewWidth * DEFAULT_SEEK_STEP * 1.1f).toInt()
            if (seekMs < -DEFAULT_SEEK_STEP) {
                seekMs = -DEFAULT_SEEK_STEP
            } else if (DEFAULT_SEEK_STEP < seekMs) {
                seekMs = DEFAULT_SEEK_STEP
            }

            // Both bounds test newPosition, which comes from the step-clamped offset. From 5000
            // with −20000, newPosition is −15000, the offset becomes −5000 and the target is 0.
            // getDuration gives the preview length when a preview is set, so the upper bound is
            // the preview end minus 10000.
            val newPosition = seekStartPosition + seekMs
            if (newPosition < 0) {
                seekMs = -seekStartPosition
            }
            val maxPosition = this@HttpMediaView.getDuration() - MIN_SEEK_DURATION
            if (newPosition > maxPosition) {
                seekMs = maxPosition - seekStartPosition
            }

            val finalPosition = seekStartPosition + seekMs
            // Stored for onTouchEvent, which seeks only when the finger lifts. During the drag
            // only the display changes.
            seekDelta = seekMs
            showSeekDisplay(seekMs, finalPosition, false)
        }

        /**
         * Changes the device volume by one step per accumulated scroll threshold.
         */
        private fun scrollVolume(dy: Float): Unit {
            // distanceY is the previous y minus the current y, so a finger moving up gives
            // positive values and raises the volume. One step fires per 30px of accumulated drag.
            scrollAccumulator += dy
            if (Math.abs(scrollAccumulator) < SCROLL_THRESHOLD) return

            val increase = scrollAccumulator > 0f
            scrollAccumulator = 0f

            val mp = mediaPlayer
            val maxVolume = mp!!.getDeviceMaxVolume()
            // Integer division sets the step size. A device max of 15 gives ±1 per step and 30
            // gives ±2. Any max below 15 gives a step of 1.
            val step = (maxVolume / 15).coerceAtLeast(1) * (if (increase) 1 else -1)
            // The result can go outside the device range; setVolumeLevel clamps it to 0..max.
            val newVolume = mp.getDeviceVolume() + step

            this@HttpMediaView.setVolumeLevel(newVolume)
        }

        /**
         * Changes the window brightness by one step per accumulated scroll threshold.
         */
        private fun scrollBrightness(dy: Float): Unit {
            scrollAccumulator += dy
            if (Math.abs(scrollAccumulator) < SCROLL_THRESHOLD) return

            // Each step changes brightness by 1/15 ≈ 0.067, so 15 steps cover the whole 0..1
            // range.
            val step = if (scrollAccumulator > 0f) (1f / MAX_BRIGHTNESS_STEPS) else -(1f / MAX_BRIGHTNESS_STEPS)
            scrollAccumulator = 0f

            // getBrightness returns the last override or the value read at construction, which is
            // −1 when the system setting could not be read.
            val oldValue = this@HttpMediaView.getBrightness()
            val current = oldValue ?: 0f
            // A negative value means no brightness is known yet; start from full brightness
            val newValue = if (current < 0f) 1f else step + current

            // The value is clamped to 0..1 there before it is written to the window and shown.
            this@HttpMediaView.setupBrightnessWithGestureDisplay2(newValue)
        }

        /**
         * While the double-tap display is showing, a single tap seeks again; otherwise it
         * toggles the control panel.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Single taps are ignored while help is shown or when there is no engine, but, unlike
            // double taps, not while the controls are locked.
            if (this@HttpMediaView.getHelpViewVisibility() == VISIBLE) return true
            if (this@HttpMediaView.getState() == 0) return true

            // While the double-tap overlay is still animating, every single tap on a side zone
            // adds another skip in that direction. Taps in the middle zone do nothing.
            if (binding.doubleTapSeekDisplay.isWorking()) {
                // Double-tap feedback overlay visible — stack another tap
                handleEdgeTap(e)
            } else {
                val panel = this@HttpMediaView.controlPanel
                if (panel.isControlDisplayed()) {
                    panel.hideControlDisplay()
                } else {
                    panel.showControlDisplay2()
                }
            }
            return true
        }
    }

    // === Binding & inflation ===
    init {
        // Order matters here. The binding must exist before controlPanel and the containers are
        // read, the engine before it is handed to the panel, and the surface before zoomHelper is
        // built.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()), R.layout.view_http_media, this, true)
        // Gives the layout's data-binding expressions a reference to this view.
        binding.setMediaView(this)
        mediaPlayer = createMediaPlayer2()
        controlPanel = binding.controlPanel
        // The system setting is on a 0..255 scale, so 128 becomes about 0.502. Any failure falls
        // back to BRIGHTNESS_OVERRIDE_NONE (−1), which later brightness code treats as unknown.
        defaultBrightness = runCatching {
            Settings.System.getInt(getContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat() / 255
        }.onFailure { it.printStackTrace() }.getOrDefault(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
        // Sets surfaceView and, on API 24+, zoomHelper. It also registers the surface callbacks
        // that drive surfaceReady and pendingStartPosition.
        initializeVideoLayout2(getContext(), binding.videoContainer)
        controlPanel.mediaController = mediaPlayer
        controlPanel.setEventListener(ControlPanelEventHandler())
        binding.centerSelection.recyclerView.setOnItemSelectListener(ItemSelectListener())
        gestureDetector = GestureDetectorCompat(getContext(), GestureListener())
    }

    /**
     * Applies the speed, definition or ratio chosen in the center selection list.
     */
    inner class ItemSelectListener : CenterSelectionRecyclerView.OnItemSelectListener {
        /**
         * The chosen option fills at most one of speed, definition position or ratio. Options
         * outside these cases change nothing, but they are still logged and the list is still
         * closed.
         */
        override fun onItemSelected(item: CenterSelectionRecyclerView.PlaybackOption) {
            AppLog.debug(TAG, "onItemSelect() $item")
            var definitionPosition: Int? = null
            var speed: Float? = null
            var ratio: Int? = null
            when (item) {
                CenterSelectionRecyclerView.PlaybackOption.SPEED_08 -> speed = 0.8f
                CenterSelectionRecyclerView.PlaybackOption.SPEED_10 -> speed = 1.0f
                CenterSelectionRecyclerView.PlaybackOption.SPEED_12 -> speed = 1.2f
                CenterSelectionRecyclerView.PlaybackOption.SPEED_15 -> speed = 1.5f
                CenterSelectionRecyclerView.PlaybackOption.SPEED_20 -> speed = 2.0f
                CenterSelectionRecyclerView.PlaybackOption.DEFINITION_SD -> definitionPosition = 0
                CenterSelectionRecyclerView.PlaybackOption.DEFINITION_AUTO -> definitionPosition = 1
                CenterSelectionRecyclerView.PlaybackOption.DEFINITION_HD -> definitionPosition = 2
                CenterSelectionRecyclerView.PlaybackOption.DEFINITION_FHD -> definitionPosition = 3
                CenterSelectionRecyclerView.PlaybackOption.RATIO_NORMAL -> ratio = 0
                CenterSelectionRecyclerView.PlaybackOption.RATIO_FIT_TO_SCREEN -> ratio = 1
                CenterSelectionRecyclerView.PlaybackOption.RATIO_CROP_TO_FIT -> ratio = 2
                else -> {}
            }
            if (speed != null) {
                // setPlaySpeed records the speed on the panel even before preparation, and onReady
                // applies that stored speed to the engine.
                setPlaySpeed(speed)
            }
            if (definitionPosition != null) {
                uiEventListener?.onDefinitionSelected2(definitionPosition)
                // The panel's stored definition is what showDefinitionSelection2 marks as selected
                // next time.
                controlPanel.setSelectedDefinition(definitionPosition)
            }
            if (ratio != null) {
                setRatio(ratio)
                // The zoom is reset after a ratio change so a scale picked under the old ratio
                // does not carry over.
                zoomHelper?.resetZoom()
            }

            PlaybackLogger.applyParams(
                MenuNaviBuilder()
                    .setPageId("/play")
                    .setActionId("click.vod.config_detail")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply { config = item.text }
                    ),
                PlaybackLogger.params,
            )

            // The list closes after every pick, whatever category it belonged to.
            binding.centerSelection.setVisibility(View.GONE)
        }
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    /**
     * Clearing the window brightness override gives control back to the system setting. Removing
     * handler callbacks drops any queued quality toast. After mediaPlayer is nulled, the
     * delegating methods return defaults.
     */
    fun release() {
        setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
        mainHandler.removeCallbacksAndMessages(null)
        this.controlPanel.release()
        mediaPlayer?.release()
        mediaEventListeners.clear()
        mediaPlayer = null
    }

    /**
     * Creates the playback engine with this view as its listener and shows a toast when
     * the engine reports a drop to a lower quality level.
     */
    private fun createMediaPlayer2(): HttpMediaPlayer {
        // The view registers itself as the engine's PlayerListener, so the engine's callbacks
        // arrive at the overrides below.
        AppLog.debug(TAG, "createMediaPlayer()")
        val mp = HttpMediaPlayer(context)
        mp.addListener(this)
        // The callback's result is posted to the main looper, so currentQualityLevel is read and
        // written and the toast is shown on the main thread.
        mp.setInfoCallback(object : HttpMediaPlayer.InfoCallback {
            override fun onInfo(mp: HttpMediaPlayer?, what: Int, extra: Int) {
                AppLog.debug(TAG, "createMediaPlayer::onInfo() $what/$extra")
                // Only this info code is handled; its extra value is treated as the current
                // quality level.
                if (what == 19000001) {
                    mainHandler.post {
                        val prev = currentQualityLevel
                        // A toast appears only when the new level is lower than the previous one.
                        // For example, a previous 3 and a new 1 show it, while the first report
                        // (prev null) only records the level.
                        if (prev != null && prev > extra) {
                            Utils2.showLongCustomToast(
                                context,
                                "현재 시청환경에 최적화되어\n" +
                                    "SD 화질로 전환되었습니다."
                            )
                        }
                        currentQualityLevel = extra
                    }
                }
            }
        })
        return mp
    }

    fun setMuteBySPen(mute: Boolean) {
        // The earphone dialog is only involved when a mirror is connected, the view is muted and
        // the request is to unmute.
        if (AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context) && muted == true && !mute) {
            AudioMirrorHelper.AudioMirrorUtil.showEarphoneOffDialog(context, { setMuteBySPen(mute) })
        } else {
            // After the state changes, the volume overlay is forced visible: it shows 0 when
            // muting and the engine's current device volume when unmuting. Without an engine
            // nothing is shown.
            setMuted(mute)

            this.mediaPlayer?.let { player ->
                val volume = player.getDeviceVolume()
                if (mute) {
                    showVolumeDisplay2(0, forceShow = true)
                } else {
                    showVolumeDisplay2(volume, forceShow = true)
                }
            }
        }
    }

    /** Applies the given screen brightness to the hosting activity's window. */
    private fun setBrightness(value: Float?): Unit {
        // A null value is written as 0f. A context that is not an Activity returns early and
        // leaves brightnessOverride unchanged.
        AppLog.debug(TAG, "set brightness : ${value}")
        val activity = (context as? Activity) ?: return
        val attrs = activity.window.attributes
        attrs.screenBrightness = value ?: 0f
        activity.window.attributes = attrs
        // The cache takes what the window now holds, so release() leaves it at
        // BRIGHTNESS_OVERRIDE_NONE (−1).
        brightnessOverride = attrs.screenBrightness
    }

    /**
     * The first call copies defaultBrightness into brightnessOverride, so later reads no longer
     * see the construction-time value.
     */
    private fun getBrightness(): Float? {
        val value = brightnessOverride ?: defaultBrightness
        brightnessOverride = value
        AppLog.debug(TAG, "return brightness : ${value}")
        return brightnessOverride
    }

    /**
     * Sets the device volume clamped to 0..the device maximum and shows the volume display.
     */
    private fun setVolumeLevel(value: Int) {
        // When a mirror is connected and the view is muted, the change goes through the earphone
        // dialog's callback instead of being applied here.
        AppLog.info(TAG, "showVolumeDisplay() ${value}")

        if (AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context) && muted == true) {
            AudioMirrorHelper.AudioMirrorUtil.showEarphoneOffDialog(context, {
                this.setVolumeLevel(value)
            })
            return
        }
        // The value is clamped to 0..device max, so with a max of 15, 17 becomes 15 and −1 becomes
        // 0. Without an engine the max is taken as 15 and the set call is skipped.
        var clamped = value
        if (clamped < 0) clamped = 0
        val maxVolume = mediaPlayer?.getDeviceMaxVolume() ?: OPT_VOLUME_MAX
        if (maxVolume < clamped) clamped = maxVolume
        mediaPlayer?.setDeviceVolume(clamped)
        // Any volume change made here also unmutes.
        if (muted == true) {
            setMuted(false)
        }
        // The overlay gets the clamped value with OPT_VOLUME_MAX as its scale and no device max,
        // because maxVolume keeps its null default.
        showVolumeDisplay2(clamped)
    }

    /**
     * Clamps brightness to 0..1 before it is applied and shown, so gesture steps past either end
     * stop at the limit.
     */
    private fun setupBrightnessWithGestureDisplay2(brightness: Float) {
        var level = brightness
        AppLog.info(TAG, "setupBrightnessWithGestureDisplay() ${level}")
        if (level < 0f) level = 0f
        if (level > 1f) level = 1f
        setBrightness(level)
        showBrightnessDisplay(level)
    }

    /**
     * Recording the overlay in gestureDisplay lets onTouchEvent hide it when a volume gesture
     * ends.
     */
    private fun showVolumeDisplay2(value: Int, maxVolume: Int? = null, forceShow: Boolean = false) {
        AppLog.info(TAG, "showVolumeDisplay() ${value}")
        val display = binding.volumeAdjustDisplay
        gestureDisplay = display
        display.showVolume(value, OPT_VOLUME_MAX, maxVolume, forceShow)
    }

    /**
     * Only codes 0..3 become entries (SD, AUTO, HD, FHD) and other codes are skipped. The entry
     * equal to the panel's stored definition is marked selected.
     */
    fun showDefinitionSelection2(resolutions: List<Int>): Unit {
        AppLog.debug(TAG, "showDefinitionSelection()")
        controlPanel.hideControlDisplay(false)

        val adapter = binding.centerSelection.recyclerView.getAdapter()
        adapter.clearItems()
        // The list is compact when the view is in full screen (isLargeScreen).
        adapter.setCompact(isLargeScreen())
        val selectedPosition = this.controlPanel.getSelectedDefinition()
        resolutions.forEach { definition ->
            val option = when (definition) {
                0 -> CenterSelectionRecyclerView.PlaybackOption.DEFINITION_SD
                1 -> CenterSelectionRecyclerView.PlaybackOption.DEFINITION_AUTO
                2 -> CenterSelectionRecyclerView.PlaybackOption.DEFINITION_HD
                3 -> CenterSelectionRecyclerView.PlaybackOption.DEFINITION_FHD
                else -> null
            } ?: return@forEach
            // isSelected is written on every added option, so a mark left from an earlier list
            // cannot stay on a shared option object.
            option.isSelected = selectedPosition != null && definition == selectedPosition
            adapter.addItem(option)
        }
        adapter.notifyDataSetChanged()
        binding.centerSelection.setVisibility(VISIBLE)
    }

    /**
     * The panel records the speed first. The engine and the speed overlay change only when
     * prepared, and onReady later applies the recorded speed.
     */
    fun setPlaySpeed(speed: Float) {
        controlPanel.setSelectedPlaySpeed(speed)

        if (this.isPrepared()) {
            mediaPlayer?.setPlaySpeed(speed)

            binding.speedDisplay.showSpeed(speed, isLargeScreen())
        }
    }

    /**
     * Without an engine the speed reads as 1.0f.
     */
    fun getPlaySpeed(): Float {
        return mediaPlayer?.getPlaySpeed() ?: 1.0f
    }

    private fun showPlaySpeedSelection() {
        controlPanel.hideControlDisplay(false)

        val adapter = binding.centerSelection.recyclerView.getAdapter()
        adapter.clearItems()
        adapter.setCompact(isLargeScreen())

        val playSpeed = getPlaySpeed()
        // Exact float equality is used, so a speed outside these five values leaves no entry
        // marked.
        PlaybackOption.SPEED_08.isSelected = playSpeed == 0.8f
        adapter.addItem(PlaybackOption.SPEED_08)
        PlaybackOption.SPEED_10.isSelected = playSpeed == 1.0f
        adapter.addItem(PlaybackOption.SPEED_10)
        PlaybackOption.SPEED_12.isSelected = playSpeed == 1.2f
        adapter.addItem(PlaybackOption.SPEED_12)
        PlaybackOption.SPEED_15.isSelected = playSpeed == 1.5f
        adapter.addItem(PlaybackOption.SPEED_15)
        PlaybackOption.SPEED_20.isSelected = playSpeed == 2.0f
        adapter.addItem(PlaybackOption.SPEED_20)

        adapter.notifyDataSetChanged()
        binding.centerSelection.setVisibility(VISIBLE)
    }

    private fun showRatioSelection() {
        if (surfaceView == null) return

        controlPanel.hideControlDisplay(false)

        val adapter = binding.centerSelection.recyclerView.getAdapter()
        adapter.clearItems()
        adapter.setCompact(isLargeScreen())

        // Ratio codes 0, 1 and 2 are the same ones ItemSelectListener writes back through
        // setRatio.
        val ratio = getSurfaceView()!!.ratio
        PlaybackOption.RATIO_NORMAL.isSelected = ratio == 0
        adapter.addItem(PlaybackOption.RATIO_NORMAL)

        PlaybackOption.RATIO_FIT_TO_SCREEN.isSelected = ratio == 1
        adapter.addItem(PlaybackOption.RATIO_FIT_TO_SCREEN)

        PlaybackOption.RATIO_CROP_TO_FIT.isSelected = ratio == 2
        adapter.addItem(PlaybackOption.RATIO_CROP_TO_FIT)

        adapter.notifyDataSetChanged()
        binding.centerSelection.setVisibility(VISIBLE)
    }

    private fun showBrightnessDisplay(value: Float): Unit {
        val display = binding.brightnessAdjustDisplay
        gestureDisplay = display
        display.setBrightness(value)
    }

    /** Shows the seek display; when forced, central widgets return once it hides. */
    private fun showSeekDisplay(delta: Int, position: Int, forceShow: Boolean) {
        // Every call hides the central widgets. Only a forced call installs runOnHide to bring
        // them back and clear gestureDisplay, so unforced calls from a drag rely on the forced
        // call made at finger-up.
        val display = binding.seekAdjustDisplay
        gestureDisplay = display
        display.showSeek(delta, position, forceShow)
        controlPanel.setCentralWidgetsVisibility(GONE)

        if (forceShow) {
            binding.seekAdjustDisplay.runOnHide = Runnable {
                this.controlPanel.setCentralWidgetsVisibility(VISIBLE)
                gestureDisplay = null
            }
        }
    }

    /**
     * Switches every overlay between full-screen and normal layout.
     */
    fun applyFullScreenLayout(fullscreen: Boolean) {
        // Every overlay gets the new mode, the help view is hidden, and zoom dragging is enabled
        // only in full screen.
        setFullScreen(fullscreen)

        controlPanel.onScreenChanged3(fullscreen)
        zoomHelper?.dragEnabled = fullscreen
        binding.seekAdjustDisplay.onScreenChanged(fullscreen)
        binding.scaleDisplay.onScreenChanged(fullscreen)
        binding.brightnessAdjustDisplay.onScreenChanged(fullscreen)
        binding.volumeAdjustDisplay.onScreenChanged(fullscreen)
        binding.doubleTapSeekDisplay.onScreenChanged(fullscreen)
        binding.centerSelection.onScreenChanged(fullscreen)
        binding.ratingView.updateLayoutForScreen(fullscreen)
        setHelpViewVisibility(GONE)
        // On tablets the speed overlay's bottom margin becomes 118dp in full screen and 29dp
        // otherwise.
        if (Utils2.isTablet2()) {
            val layoutParams = binding.speedDisplay.layoutParams
            val marginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
            if (marginLayoutParams != null) {
                marginLayoutParams.bottomMargin = Utils2.dipToPx(if (fullscreen) 118f else 29f)
            }
        }

        // Subtitle text size and margins are recomputed, and existing subtitle items switch to
        // view type 2 in full screen and 1 otherwise.
        adjustSubtitleTextSize2(fullscreen, getSubtitleSizeCode())
        subtitleLanguageOptions?.forEach { subtitle -> subtitle.viewType = if (fullscreen) 2 else 1 }
    }

    /**
     * Stored in seconds and returned in ms, so 180 becomes 180000. Null means no preview limit.
     */
    fun getPreviewTime(): Int? {
        return previewTime?.times(1000)
    }

    /**
     * Sets the preview length in seconds, or null when the whole content may be played.
     */
    fun setPreviewTime(previewTimeSec: Int?) {
        previewTime = previewTimeSec
        // The label uses whole minutes by integer division, so 90 seconds shows 1.
        controlPanel.setPreviewText(if (previewTimeSec == null) null else "${previewTimeSec / 60}분 미리보기 중")
        controlPanel.setPreviewVisibility(if (previewTimeSec != null) VISIBLE else GONE)
    }

    fun setRatio(mode: Int): Unit {
        AppLog.debug(TAG, "setRatio() ${mode}")
        surfaceView?.ratio = mode
    }

    fun resetScale2(): Unit {
        AppLog.debug(TAG, "resetScale()")
        zoomHelper?.resetZoom()
    }

    private fun isZoomActive(): Boolean {
        return zoomHelper?.isZoomed() ?: false
    }

    fun getSurfaceView(): VideoSurfaceView? {
        return this.surfaceView
    }

    /**
     * A new source clears any preview limit, so setPreviewTime must be called after the data
     * source is set.
     */
    fun setDataSourceWithOptions(uri: String?, headers: Map<String, String>?, playerOptions: PlayerOptions?): Unit {
        AppLog.debug(TAG, "setDataSource() $uri")
        this.mediaPlayer?.setDataSourceWithConfig(uri, headers, playerOptions)
        this.setPreviewTime(null)
    }

    fun setDataSource(uri: String?) {
        mediaPlayer?.setDataSource(uri)

        this.setPreviewTime(null)
    }

    override fun setDrmInfo(licenseServer: String?, token: String?, baseUrl: String?) {
        this.mediaPlayer?.setDrmInfo(licenseServer, token, baseUrl)
    }

    fun setLooping(isLooping: Boolean) {
        mediaPlayer?.setLooping(isLooping)
    }

    override fun onStopped2() {
        ListenerBroadcaster.dispatchStopped(this.mediaEventListeners)
    }

    override fun onPrepared2() {
        ListenerBroadcaster.dispatchPrepared(this.mediaEventListeners)
    }

    override fun onSeekComplete() {
        ListenerBroadcaster.dispatchSeek(this.mediaEventListeners)
    }

    fun onFirstFrameCallback() {
        ListenerBroadcaster.dispatchFirstFrame(this.mediaEventListeners)
    }

    override fun onBuffering() {
        // Completion, stop and error finalize the watermark, pause only stops it, and onStarted
        // starts it again.
        this.finalizeWatermark2()
        ListenerBroadcaster.dispatchBuffering(this.mediaEventListeners)
    }

    /**
     * Entering PiP closes the center selection list. Leaving PiP does not reopen it.
     */
    fun setPipMode(isPip: Boolean) {
        this.isPip = isPip
        if (this.isPip) {
            binding.centerSelection.setVisibility(GONE)
        }
    }

    fun setSurfaceView(surfaceView: VideoSurfaceView?) {
        this.surfaceView = surfaceView
    }

    /**
     * Finalizes the watermark
     */
    private fun finalizeWatermark2(): Unit {
        AppLog.debug(TAG, "finalizeWatermark()")
        watermarkView?.finalizeWatermark3()
        watermarkView = null
    }

    /**
     * An existing helper is reused. It is attached to the surface and watermark container only
     * when a surface exists, but it is kept either way.
     */
    private fun prepareWatermark2(): Unit {
        AppLog.debug(TAG, "prepareWatermark()")
        val watermarkView = this@HttpMediaView.watermarkView ?: WatermarkHelper(getContext())
        this.watermarkView = watermarkView
        val surfaceView = this.surfaceView
        if (surfaceView != null) {
            watermarkView.initializeWatermark2(surfaceView, binding.watermarkContainer)
        }
    }

    fun setPipButtonVisibility(visibility: Int) {
        pipButtonVisibility = visibility
        controlPanel.setPipButtonVisibility(visibility)
    }

    fun getPipButtonVisibility(): Int {
        return controlPanel.getPipButtonVisibility()
    }

    fun setPlayOriginContentVisibility(visibility: Int) {
        playOriginContentVisibility = visibility
        controlPanel.setPlayOriginContentVisibility(visibility)
    }

    private fun startWatermark2(): Unit {
        AppLog.debug(TAG, "startWatermark()")
        watermarkView?.startWatermark3()
    }

    private fun stopWatermark2(): Unit {
        AppLog.debug(TAG, "stopWatermark()")
        watermarkView?.stopWatermark3()
    }

    /**
     * Reports the engine's isPaused(). onControlsTapped uses it to decide whether the panel's seek
     * position is used.
     */
    fun isSeekPending(): Boolean {
        return mediaPlayer?.isPaused() == true
    }

    /**
     * The engine's position and buffered percent go to the surface view before the listeners get
     * the same values.
     */
    override fun onProgress(position: Int, bufferedPercent: Int) {
        this.surfaceView?.setVideoSourceSize2(position, bufferedPercent)
        ListenerBroadcaster.dispatchProgress(this.mediaEventListeners, position, bufferedPercent)
    }

    fun setWidgetMode(enabled: Boolean) {
        widgetMode = enabled
    }

    /**
     * Setup runs in order: coming-soon bar, watermark, mute and volume from the global flag,
     * stored speed, seek bar and time texts, rating, subtitles, control panel, then listeners.
     */
    override fun onReady() {
        AppLog.debug(TAG, "onPrepared()")

        if (this@HttpMediaView.isComingSoon) {
            // getDuration returns the preview length when one is set, so the coming-soon bar spans
            // only the preview.
            setComingSoonSeekMax(getDuration())
        }

        if (this@HttpMediaView.watermarkEnabled) {
            prepareWatermark2()
        }

        // Global.instance.isMute carries the mute choice across player instances. Here it sets
        // both the flag and the engine volume (0 or 1).
        val volume = if (Global.instance.isMute) 0f else 1f
        setMuted(Global.instance.isMute)
        setVolume(volume)

        mediaPlayer?.setPlaySpeed(controlPanel.getSelectedPlaySpeed())

        // When already playing, only the coming-soon bar is made untouchable. Otherwise the
        // panel's seek range and both time labels are reset, the left to 0 and the right to the
        // full duration.
        if (isPlaying()) {
            getComingSoonSeekBar().isTouchEnabled = false
        } else {
            val totalDuration = this@HttpMediaView.getDuration()
            controlPanel.setSeekMax(totalDuration)
            controlPanel.setLeftSideTimeText(MediaUtils.formatTime(0))
            controlPanel.setRightSideTimeText(MediaUtils.formatMillis(totalDuration, isComingSoon))
        }
        // The rating overlay starts only if rating info was supplied before preparation.
        mediaRatingInfo?.let { info -> binding.ratingView.start7(info) }

        // Subtitle options are rebuilt on every ready callback from the engine's current track
        // list.
        handleTimedText2(mediaPlayer)
        if (!this@HttpMediaView.isPip) {
            controlPanel.showControlDisplay2()
        }

        ListenerBroadcaster.dispatchReady(this.mediaEventListeners)
    }


    /**
     * Updates the coming-soon seek bar and stops playback once the preview time is reached.
     */
    override fun onVideoSizeChanged2(width: Int, height: Int) {
        // The first argument is used as a playback position in ms here. The coming-soon label
        // shows the seek max minus that value, and the bar moves to it.
        if (this@HttpMediaView.isComingSoon) {
            val timeText = MediaUtils.formatMillis(getComingSoonSeekMax() - width, isComingSoon)
            controlPanel.setRightSideTimeText(timeText)
            setComingSoonSeekPosition(width)
        }

        // With a 60s preview and offset 0 the limit is 60000. A value of 60000 or more keeps it
        // non-null, so playback stops and listeners get a buffering event; a smaller value sets it
        // to null and nothing happens.
        var previewTime = getPreviewTime()
        if (previewTime != null) {
            previewTime += this.getSeekOffset()
            if (previewTime > width)
                previewTime = null
            if (previewTime != null) {
                stop()
                ListenerBroadcaster.dispatchBuffering(mediaEventListeners)
            }
        }
        ListenerBroadcaster.dispatchVideoSizeChanged(this.mediaEventListeners, width, height)
    }

    override fun isPrepared(): Boolean {
        return mediaPlayer?.isPrepared() ?: false
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying() ?: false
    }

    /**
     * Without an engine this is 0, which the gesture listener and onControlsTapped treat as idle.
     */
    fun getState(): Int {
        return mediaPlayer?.getPlayerState() ?: 0
    }

    fun isLiveStream(): Boolean {
        return mediaPlayer?.isStarted() ?: false
    }

    override fun getCurrentPosition(): Int {
        return mediaPlayer?.getCurrentPosition() ?: 0
    }

    /**
     * A preview limit replaces the engine's real duration, which bounds scroll seeks, the
     * coming-soon bar and the end-of-content check for double taps.
     */
    override fun getDuration(): Int {
        return getPreviewTime() ?: (mediaPlayer?.getDuration() ?: 0)
    }

    fun getVideoWidth(): Int {
        return mediaPlayer?.getVideoWidth() ?: 0
    }

    fun getVideoHeight(): Int {
        return mediaPlayer?.getVideoHeight() ?: 0
    }


    fun setPlayButtonInCurtainVisibility(visibility: Int): Unit {
        binding.btnPlayInCurtain.setVisibility(visibility)
    }

    fun getPlayButtonInCurtainVisibility(): Int {
        return binding.btnPlayInCurtain.getVisibility()
    }

    fun setSeekOffset(seekOffset: Int) {
        this.seekOffset = seekOffset
        controlPanel.setSeekOffset(seekOffset)
    }

    /** Closes the more menu or the center selection; returns true if something was closed. */
    fun handleBackPressed(): Boolean {
        // Only one layer closes per back press: the more menu first, then the center list. False
        // lets the host handle the press.
        if (controlPanel.getMoreMenuVisibility() == View.VISIBLE) {
            controlPanel.setMoreMenuVisibility(View.GONE)
            return true
        }
        if (binding.centerSelection.getVisibility() == View.VISIBLE) {
            binding.centerSelection.setVisibility(View.GONE)
            return true
        }
        return false
    }

    fun onBackButtonClick(): Unit {
        this@HttpMediaView.uiEventListener?.onBack()
    }

    // === Navigation helpers ===
    /** Adds the video surface to the container and sets up zoom support on API 24+. */
    private fun initializeVideoLayout2(context: Context, container: ViewGroup) {
        // The surface fills the container and is centered. Its callbacks keep surfaceReady and
        // pendingStartPosition consistent with the surface's lifetime.
        AppLog.debug(TAG, "initializeVideoLayout()")
        val surface = VideoSurfaceView(context)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        container.addView(surface, layoutParams)

        surface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                AppLog.debug(TAG, "surfaceCreated()")
                surfaceReady = true
                // In widget mode the engine gets no display even when a surface exists.
                val displayHolder = if (isWidgetMode()) null else holder
                mediaPlayer?.setDisplay(displayHolder)
                // A start requested before the surface existed runs now with its stored offset,
                // then the slot is cleared.
                pendingStartPosition?.let { startPlaybackAt(it) }
                pendingStartPosition = null
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                AppLog.debug(TAG, "surfaceChanged()")
                // The zoom helper is given the surface again only while zoomed.
                if (isZoomActive()) {
                    zoomHelper?.surfaceView = surface
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                AppLog.debug(TAG, "surfaceDestroyed()")
                // The engine loses its display before the surface goes away. A parked start is
                // discarded, so a start requested while the surface is gone is not replayed later.
                mediaPlayer?.setDisplay(null)
                surfaceReady = false
                pendingStartPosition = null
            }
        })

        this.surfaceView = surface

        // Initialize zoom helper (requires API 24+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The zoom helper reports scale through binding.scaleDisplay and receives touches from
            // onTouchEvent.
            val helper = ZoomController(context, surface)
            helper.setDisplay(binding.scaleDisplay)
            this.zoomHelper = helper
        }
    }


    /** Hides the help overlay and logs the exit. */
    fun logTouchHelpExit(): Unit {
        // Hides the help overlay and logs the exit click under the /play/touch_help page.
        setHelpViewVisibility(GONE)

        PlaybackLogger.applyParams(
            MenuNaviBuilder()
                .setPageId("/play/touch_help")
                .setActionId("click.vod.config_exit"),
            PlaybackLogger.params
        )
    }

    /**
     * Three branches: PiP uses one fixed size and ignores the size code, tablets and phones pick
     * from size code and full screen. For example, a phone in full screen with code "3" gets 24,
     * and an unknown code falls to the middle size.
     */
    private fun adjustSubtitleTextSize2(isFullscreen: Boolean, subtitleSizeCode: String?) {
        AppLog.debug(TAG, "adjustSubtitleTextSize() $isFullscreen, ${subtitleSizeCode}")
        if (isPip) {
            val layoutParams = binding.tvSubtitle.layoutParams
            val marginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
            if (marginLayoutParams != null) {
                marginLayoutParams.leftMargin = 7.toRoundedIntAlt()
                marginLayoutParams.rightMargin = 7.toRoundedIntAlt()
                marginLayoutParams.bottomMargin = 2.toRoundedIntAlt()
            }
            binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
        } else if (Utils2.isTablet2()) {
            val layoutParams = binding.tvSubtitle.layoutParams
            val marginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
            if (marginLayoutParams != null) {
                marginLayoutParams.leftMargin = (if (isFullscreen) 240 else 105).toRoundedIntAlt()
                marginLayoutParams.rightMargin = (if (isFullscreen) 240 else 105).toRoundedIntAlt()
                marginLayoutParams.bottomMargin = (if (isFullscreen) 81 else 40).toRoundedIntAlt()
            }
            val textSize = if (isFullscreen) {
                when (subtitleSizeCode) {
                    SUBTITLE_SIZE_SMALL -> 30f
                    SUBTITLE_SIZE_BIG -> 46f
                    else -> 38f
                }
            } else {
                when (subtitleSizeCode) {
                    SUBTITLE_SIZE_SMALL -> 20f
                    SUBTITLE_SIZE_BIG -> 30f
                    else -> 24f
                }
            }
            binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        } else {
            val layoutParams = binding.tvSubtitle.layoutParams
            val marginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
            if (marginLayoutParams != null) {
                marginLayoutParams.leftMargin = (if (isFullscreen) 83 else 37).toRoundedIntAlt()
                marginLayoutParams.rightMargin = (if (isFullscreen) 83 else 37).toRoundedIntAlt()
                marginLayoutParams.bottomMargin = (if (isFullscreen) 30 else 20).toRoundedIntAlt()
            }
            val textSize = if (isFullscreen) {
                when (subtitleSizeCode) {
                    SUBTITLE_SIZE_SMALL -> 16f
                    SUBTITLE_SIZE_BIG -> 24f
                    else -> 20f
                }
            } else {
                when (subtitleSizeCode) {
                    SUBTITLE_SIZE_SMALL -> 9f
                    SUBTITLE_SIZE_BIG -> 15f
                    else -> 12f
                }
            }
            binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        }
    }

    private fun setComingSoonSeekMax(max: Int) {
        getComingSoonSeekBar().setMax(max)
    }

    private fun getComingSoonSeekMax(): Int {
        return getComingSoonSeekBar().getMax()
    }

    private fun getComingSoonSeekPosition(): Int {
        return getComingSoonSeekBar().getProgress()
    }

    private fun getComingSoonSeekBar(): ControlPanelSeekBar {
        return binding.comingsoonSeekbar
    }

    /**
     * Only coming-soon mode changes layout here. Landscape hides the coming-soon seek bar, shows
     * the back button and uses larger mute margins and the full-size icon.
     */
    fun setLandscape(isLandscape: Boolean) {
        AppLog.debug(TAG, "isLandscape : ${isLandscape}")
        this.isLandscape = isLandscape

        if (this.isComingSoon) {
            if (isLandscape) {
                // Portrait does not show the bar again here; onControlVisibilityChanged sets its
                // visibility from the panel.
                getComingSoonSeekBar().visibility = View.GONE
            }
            controlPanel.setLandscape(isLandscape)
            controlPanel.setComingSoonBackButtonVisibility(if (isLandscape) View.VISIBLE else View.GONE)

            val layoutParams = binding.comingsoonMute.layoutParams
            val marginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
            if (marginLayoutParams != null) {
                if (Utils2.isTablet2()) {
                    marginLayoutParams.topMargin = (if (isLandscape) 28 else 20).toRoundedIntAlt()
                    marginLayoutParams.rightMargin = (if (isLandscape) 25 else 20).toRoundedIntAlt()
                } else {
                    marginLayoutParams.topMargin = (if (isLandscape) 14 else 2).toRoundedIntAlt()
                    marginLayoutParams.rightMargin = (if (isLandscape) 12 else 6).toRoundedIntAlt()
                }
            }

            binding.comingsoonMute.setBackgroundResource(
                if (isLandscape) R.drawable.btn_comingsoon_volume_icon_selector
                else R.drawable.btn_comingsoon_volume_icon_selector_half)
        }
    }

    private fun setComingSoonSeekPosition(position: Int): Unit {
        AppLog.debug(TAG, "setSeekPosition() ${position}")
        getComingSoonSeekBar().setProgress(position)
    }

    fun setComingSoon(isComingSoon: Boolean) {
        AppLog.debug(TAG, "isComingSoon : ${isComingSoon}")
        this.isComingSoon = isComingSoon
        controlPanel.setComingSoon(isComingSoon)

        // Transparent thumbs hide seek bar handles, and touch listeners that consume
        // every event keep users from dragging/seeking during coming soon.
        getComingSoonSeekBar().setThumb(Utils2.getDrawableCompat(context, R.color.transparent))
        // Both the coming-soon bar and the main panel's seek bar get transparent thumbs and touch
        // listeners that consume every event.
        controlPanel.getSeekBar().setThumb(Utils2.getDrawableCompat(context, R.color.transparent))
        getComingSoonSeekBar().setOnTouchListener { _ , _ -> true }
        controlPanel.getSeekBar().setOnTouchListener { _ , _ -> true }
        getComingSoonSeekBar().setPadding(0, 0, 0, 0)
        getComingSoonSeekBar().setVisibility(VISIBLE)

        binding.comingsoonMute.setVisibility(View.VISIBLE)

        // The curtain's back button is hidden, and the coming-soon seek bar and mute button are
        // shown.
        binding.btnBackInCurtain.setVisibility(View.GONE)
    }

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    fun getHelpViewVisibility(): Int {
        return binding.helpView.getVisibility()
    }

    /**
     * Drives binding.curtain, not the help view. onStarted calls it with GONE once playback
     * begins.
     */
    fun setHelpViewVisibilityOrPip(visibility: Int = View.VISIBLE) {
        // Always hidden in PiP mode
        binding.curtain.setVisibility(if (isPip) View.GONE else visibility)
    }

    fun setHelpViewVisibility(visibility: Int): Unit {
        binding.helpView.setVisibility(visibility)
    }

    override fun isLargeScreen(): Boolean {
        return fullScreen
    }

    fun getMediaRatingInfo(): MediaRatingInfo? = mediaRatingInfo

    fun setMediaRatingInfo(ratingInfo: MediaRatingInfo?) {
        mediaRatingInfo = ratingInfo
    }

    fun setUiEventListener(listener: UiEventListener?) {
        uiEventListener = listener
    }

    fun setWatermarkEnabled(enabled: Boolean) {
        watermarkEnabled = enabled
    }

    /**
     * Resets the rating view; binding.tvSubtitle is not touched here.
     */
    fun clearSubtitleText() : Unit {
        binding.ratingView.reset2()
    }

    /** The play curtain's back button: shows the control panel. */
    fun showControlPanel() {
        controlPanel.showControlDisplay2()
    }

    fun hideSubtitleView(): Unit {
        binding.ratingView.reset2()
        binding.ratingView.setVisibility(View.GONE)
    }

    /**
     * Hides the curtain's play button and reports the tap to the host as onControlsTapped.
     */
    fun dismissPlayCurtain(): Unit {
        setPlayButtonInCurtainVisibility(View.GONE)
        this@HttpMediaView.uiEventListener?.onControlsTapped()
    }

    /**
     * The clicked view is hidden unless in coming-soon mode. The new state is the opposite of
     * Global.instance.isMute, not of the local muted field.
     */
    fun onMuteButtonClick(view: View): Unit {
        if (!this.isComingSoonFlag()) {
            view.setVisibility(View.GONE)
        }

        val mute: Boolean = !Global.instance.isMute

        if (AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(context) && muted == true && !mute) {
            AudioMirrorHelper.AudioMirrorUtil.showEarphoneOffDialog(context, {
                this.setMuted(mute)
            })
            return
        }
        setMuted(mute)
    }

    /**
     * A null argument changes nothing. The engine volume is set only when prepared; otherwise
     * onReady applies the global flag later.
     */
    fun setMuted(muted: Boolean?) {
        AppLog.debug(TAG, "isMuted = " + muted)
        if (muted != null) {
            val muteState = muted
            this.muted = muteState
            Global.instance.isMute = muteState
            if (isPrepared()) {
                setVolume(if (muteState) 0f else 1f)
            }
            getControlPanel().setMuted(muteState)
            // In coming-soon mode the mute button is selected when not muted, and its content
            // description is updated to match.
            if (isComingSoonFlag()) {
                binding.comingsoonMute.setSelected(!muteState)
                if (muted) {
                    binding.comingsoonMute.setContentDescription(context.getString(R.string.access_player_mute_off))
                } else {
                    binding.comingsoonMute.setContentDescription(context.getString(R.string.access_player_mute_on))
                }
            }
        }
    }

    /** Starts playback now if the surface exists (or in widget mode), otherwise once it is created. */
    fun resumePlayback(): Unit {
        // Plays immediately when a surface exists or in widget mode.
        if (this@HttpMediaView.surfaceReady || this@HttpMediaView.widgetMode) {
            this.mediaPlayer?.start()
        } else {
            // Without a surface, resuming is parked as offset 0, so surfaceCreated later calls
            // startFrom(0), not start().
            this.pendingStartPosition = 0
        }
    }

    fun startPlaybackAt(timeOffset: Int) {
        if (this@HttpMediaView.surfaceReady || this@HttpMediaView.widgetMode) {
            this.mediaPlayer?.startFrom(timeOffset)
        } else {
            this.pendingStartPosition = timeOffset
        }
    }

    fun setVolume(volume: Float) {
        mediaPlayer?.setVolume(volume)
    }

    fun clearOnMediaEventListeners2() : Unit {
        AppLog.debug(TAG, "clearOnMediaEventListeners()")
        mediaEventListeners.clear()
    }

    /**
     * The view forwards engine events to these listeners through ListenerBroadcaster; release()
     * and clearOnMediaEventListeners2 empty the list.
     */
    override fun addListener(listener: PlayerControl.PlayerListener) {
        AppLog.debug(TAG, "addOnMediaEventListener()")
        mediaEventListeners.add(listener)
    }

    override fun removeListener(listener: PlayerControl.PlayerListener) {
        AppLog.debug(TAG, "removeOnMediaEventListener()")
        mediaEventListeners.remove(listener)
    }

    fun getVolume(): Float = mediaPlayer?.getVolume() ?: 0f
    fun getMuted(): Boolean? = muted
    /**
     * After stopping, the quality level is forgotten, so the first report after a restart cannot
     * show the drop toast.
     */
    fun stop() {
        AppLog.debug(TAG, "stop()")
        mediaPlayer?.stop()
        currentQualityLevel = null
        // The holder's pixel format is switched to transparent and back to opaque, and the holder
        // is given to the engine again.
        surfaceView?.holder?.let { holder ->
            holder.setFormat(PixelFormat.TRANSPARENT)
            holder.setFormat(PixelFormat.OPAQUE)
            mediaPlayer?.setDisplay(holder)
        }
    }

    fun isComingSoonFlag(): Boolean {
        return isComingSoon
    }

    fun isLandscape(): Boolean {
        return isLandscape
    }

    fun isPip(): Boolean {
        return isPip
    }

    fun isWidgetMode(): Boolean {
        return widgetMode
    }

    fun getControlPanel(): MediaControlPanelUi = controlPanel
    fun getUiEventListener(): UiEventListener? = uiEventListener

    fun getSeekOffset(): Int = seekOffset

    fun getPlayOriginContentVisibility(): Int = playOriginContentVisibility

    fun getSeekBarMarginBottom(): Int {
        return controlPanel.getSeekBarMarginBottom()
    }

    fun setSeekBarMarginBottom(marginBottom: Int) {
        controlPanel.setSeekBarMarginBottom(marginBottom)
    }

    /**
     * A positive seekOffset is the earliest reachable position. With an offset of 30000, a request
     * for 10000 goes to 30000; with an offset of 0, requests pass through. The panel and engine
     * get the same target.
     */
    override fun seekTo2(position: Int) {
        val seekTarget = if (this.seekOffset > 0 && position < this.seekOffset) seekOffset else position
        controlPanel.setSeekPosition(seekTarget)
        mediaPlayer?.seekTo2(seekTarget)
    }

    override fun getSubtitleSizeCode(): String = subtitleSizeCode

    /**
     * The code is applied to the subtitle view but not written to shared preferences here.
     */
    override fun setSubtitleSizeCode(subtitleCode: String) {
        subtitleSizeCode = subtitleCode
        AppLog.debug(TAG, "set subtitleSizeCode : $subtitleCode")
        adjustSubtitleTextSize2(isLargeScreen(), subtitleCode)
    }

    override fun getSubtitleLanguageOptions(): MutableList<SubtitleItem>? = subtitleLanguageOptions

    override fun setSubtitleLanguageOptions(options: MutableList<SubtitleItem>?) {
        this.subtitleLanguageOptions = options
    }

    override fun getSubtitleLanguage(): SubtitleItem? = subtitleLanguage

    override fun setSubtitleLanguage(subtitleItem: SubtitleItem?) {
        AppLog.debug(TAG, "set subtitleLanguage : $subtitleItem)")

        // A null item or a blank code, such as the off entry, means subtitles off. The previously
        // stored track is deselected and the text cleared.
        val trackCode = subtitleItem?.code
        if (trackCode.isNullOrBlank()) {
            val currentTrack = subtitleLanguage
            val trackIndex = currentTrack?.trackIndex
            if (trackIndex != null) {
                mediaPlayer?.deselectTrack(trackIndex)
            }
            // Clear subtitle text when deselecting
            binding.tvSubtitle.setText("")
        } else {
            // Selecting a new track does not deselect the previous one here.
            val trackIndex = subtitleItem?.trackIndex
            if (trackIndex != null) {
                mediaPlayer?.selectTrack(trackIndex)
            }
        }

        subtitleLanguage = subtitleItem
    }

    private fun handleEdgeTap(event: MotionEvent) {
        if (!this.isPrepared()) return

        val viewWidth = this.width
        // Integer math: for a 1080px view, 1080/8×3 = 405. Taps with x < 405 rewind, taps with x >
        // 675 fast-forward, and taps in between do nothing.
        val edgeWidth = viewWidth / 8 * 3
        var direction = 0

        when {
            event.x < edgeWidth -> direction = -1
            viewWidth - edgeWidth < event.x -> direction = 1
        }

        if (direction == 0) return

        fastForwardOrRewind10Seconds(direction)
    }

    /**
     * Called with a positive direction to go forward and any other value to go back. The seek
     * itself is done by doubleTapSeekDisplay, which receives this view.
     */
    fun fastForwardOrRewind10Seconds(direction: Int) {
        AppLog.debug(TAG, "fastForwardOrRewind10Seconds() seekFlag: ${direction}")
        if (!isPrepared()) {
            AppLog.error(TAG, "fastForwardOrRewind10Seconds() media player is not prepared.")
            return
        }

        val position = this.getCurrentPosition()
        val duration = this.getDuration()
        // No skip within the first 1000ms or exactly at the (possibly preview) duration.
        if (position < MIN_DOUBLE_TAP_POSITION || position == duration) return

        controlPanel.hideControlDisplay()

        if (direction > 0) {
            binding.doubleTapSeekDisplay.forwardSeek(this)
        } else {
            binding.doubleTapSeekDisplay.backwardSeek(this)
        }

        val doubleTapDisplay = binding.doubleTapSeekDisplay
        gestureDisplay = doubleTapDisplay
        // gestureDisplay is cleared when the overlay hides.
        doubleTapDisplay.runOnHide = Runnable { gestureDisplay = null }
    }

    /** Cycles the play speed 0.8 → 1.0 → 1.2 → 1.5 → 2.0 → 0.8; other speeds go to 1.2. */
    fun cyclePlaySpeed() {
        // The cycle is only available after preparation.
        if (!isPrepared()) return

        val playSpeed = getPlaySpeed()
        // Exact float matches are required. A speed set outside these values, such as 1.1f, goes
        // to 1.2f.
        val nextSpeed = when (playSpeed) {
            0.8f -> 1.0f
            1.0f -> 1.2f
            1.2f -> 1.5f
            1.5f -> 2.0f
            2.0f -> 0.8f
            else -> 1.2f
        }
        setPlaySpeed(nextSpeed)
    }

    /**
     * Resuming also finalizes the watermark. onReady prepares a new one and onStarted starts it.
     */
    override fun onResume2() {
        this.finalizeWatermark2()

        ListenerBroadcaster.dispatchResume(mediaEventListeners)
    }

    /**
     * Pausing only stops the watermark, so onStarted can start the same helper again.
     */
    override fun onPause2() {
        this.stopWatermark2()

        ListenerBroadcaster.dispatchPause(mediaEventListeners)
    }

    override fun onFirstFrame() {
        ListenerBroadcaster.dispatchFirstFrame(mediaEventListeners)
    }

    /**
     * These two error codes restart playback through resumePlayback instead of reaching listeners.
     * Every other code is dispatched as an error.
     */
    override fun onError(errorCode: Int) {
        finalizeWatermark2()
        when (errorCode) {
            -100507, -100506 -> resumePlayback()
            else -> ListenerBroadcaster.dispatchError(mediaEventListeners, errorCode)
        }
    }

    /**
     * The curtain hides, the watermark starts if enabled, and listeners hear the start before the
     * focus check.
     */
    override fun onStarted() {
        setHelpViewVisibilityOrPip(GONE)
        if (watermarkEnabled) {
            startWatermark2()
        }
        ListenerBroadcaster.dispatchStarted(mediaEventListeners)
        AppLog.debug(TAG, "onStarted() hasWindowFocus:${hasWindowFocus()}")
        // Without window focus, pause now and start again when focus returns
        if (!hasWindowFocus() && !isPip && !widgetMode) {
            // onWindowFocusChanged reads this flag and resumes playback when focus returns.
            startOnFocus = true
            pause()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Gesture modes are finished here because GestureDetector has no callback for finger-up.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            val mode = gestureMode
            if (mode != GESTURE_MODE_VOLUME && mode != GESTURE_MODE_BRIGHTNESS) {
                // A seek is applied only at finger-up. The forced display brings the central
                // widgets back after it hides, and seekTo2 enforces the seekOffset lower bound.
                if (mode == GESTURE_MODE_SEEK) {
                    val delta = seekDelta
                    val target = seekStartPosition + delta
                    showSeekDisplay(delta, target, true)
                    seekTo2(target)
                }
            } else {
                // Volume and brightness overlays are hidden at once when the finger lifts.
                gestureDisplay?.hide()
            }
        }
        // Zoom gets the event only outside coming-soon mode, with controls unlocked and help
        // hidden. When it consumes the event the panel is hidden, and the detector still sees the
        // event.
        if (!isComingSoon && !controlPanel.isLocked() && getHelpViewVisibility() != View.VISIBLE) {
            if (zoomHelper?.onTouchEvent(event) == true) {
                controlPanel.hideControlDisplay()
            }
        }
        // The detector's result is this view's result, which relies on onDown returning true to
        // keep receiving the gesture.
        return gestureDetector.onTouchEvent(event)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        AppLog.debug(TAG,
            "onWindowFocusChanged() onWindowFocusChanged:" + hasWindowFocus + ", startOnGettingWindowFocus:" + startOnFocus)
        // The flag is cleared on any focus change, so only the first focus gain after a paused
        // start resumes playback.
        if (hasWindowFocus && startOnFocus) {
            resumePlayback()
        }
        startOnFocus = false
    }

    private fun handleTimedText2(mediaPlayer: HttpMediaPlayer?) {
        AppLog.debug(TAG, "handleTimedText()")
        var langOptions: ArrayList<SubtitleItem>? = null
        // Options are cleared first, so a source without suitable tracks leaves them null and
        // hides the subtitle button.
        setSubtitleLanguageOptions(null)
        val viewType = if (isLargeScreen()) 2 else 1
        val trackInfo = mediaPlayer?.getTrackInfo()
        if (trackInfo != null) {
            langOptions = ArrayList<SubtitleItem>()
            // The loop index i is the track's position in the engine list, stored as trackIndex
            // for selectTrack and deselectTrack.
            for (i in trackInfo.indices) {
                val track = trackInfo[i]
                AppLog.debug(TAG, "= track " + i)
                AppLog.debug(TAG, "-- trackType : " + track.trackType)
                AppLog.debug(TAG, "-- mimeType : " + track.mimeType)
                AppLog.debug(TAG, "-- language : " + track.language)
                // Only tracks whose type is 3 (timed text) and whose MIME type is "text/vtt" become options.
                // trackIndex keeps the position in the engine's full track list.
                if (track.trackType != 3 || track.mimeType != "text/vtt") {
                    continue
                }
                // updateLanguageLabel fills the item's display text from its language code.
                val subtitle = SubtitleItem(code = track.language, viewType = viewType, trackIndex = i)
                subtitle.updateLanguageLabel()
                langOptions.add(subtitle)
            }
        }
        if (langOptions.isNullOrEmpty()) {
            AppLog.error(TAG, "langOptions is null or empty!")
            controlPanel.setSubtitleVisibility(GONE)
            return
        }
        // sortWith is stable, so tracks with equal sortWeight keep engine order.
        if (1 < langOptions.size) {
            langOptions.sortWith(compareBy { it.sortWeight })
        }
        setSubtitleLanguageOptions(ArrayList<SubtitleItem>())
        // The off entry has an empty code and sits at index 0, ahead of the sorted tracks.
        var selectedSubtitle: SubtitleItem? = SubtitleItem(code = "", displayText = "끄기", viewType = viewType)
        getSubtitleLanguageOptions()?.add(selectedSubtitle!!)
        getSubtitleLanguageOptions()?.addAll(langOptions)
        // On the first build for this view, the choice comes from the saved preference, falling
        // back to the first track. On later builds the previous choice is matched by code.
        if (getSubtitleLanguage() == null) {
            val firstTrackIndex = langOptions.first().trackIndex
            if (firstTrackIndex != null) {
                mediaPlayer?.selectTrack(firstTrackIndex)
                mediaPlayer?.deselectTrack(firstTrackIndex)
            }
            // A saved "off" keeps the off entry. A code with no matching track gives null, which
            // leaves subtitleLanguage null, so the first-track fallback below applies.
            val savedLanguageCode = SharedPrefUtil.getValue(context, "TYPE_STRING_SUBTITLE_LANGUAGE") as? String
            if (!savedLanguageCode.isNullOrBlank()) {
                // "off" keeps the off entry selected
                if (savedLanguageCode != "off") {
                    selectedSubtitle = langOptions.firstOrNull { it.code == savedLanguageCode }
                }
                setSubtitleLanguage(selectedSubtitle)
                getSubtitleLanguage()?.isSelected = true
            }
            // Reached with no saved preference or an unmatched code, so the lowest-sortWeight
            // track is selected.
            if (getSubtitleLanguage() == null) {
                selectedSubtitle = langOptions.first()
                selectedSubtitle.isSelected = true
                setSubtitleLanguage(selectedSubtitle)
            }
        } else {
            // Matching includes the off entry. If the old code has no match, null is passed, which
            // deselects the old track, clears the text and leaves subtitleLanguage null.
            selectedSubtitle = getSubtitleLanguageOptions()?.firstOrNull { it.code == getSubtitleLanguage()!!.code }
            selectedSubtitle?.isSelected = true
            setSubtitleLanguage(selectedSubtitle)
        }

        // Each rendered timed-text frame replaces the subtitle text, and a null frame or text
        // clears it.
        mediaPlayer?.setRenderCallback(object : HttpMediaPlayer.RenderCallback {
            override fun onFrame(mediaPlayer: HttpMediaPlayer?, timedText: TimedText?) {
                AppLog.debug(TAG, "onTimedText() " + timedText?.text)
                binding.tvSubtitle.setText(
                    timedText?.text ?: ""
                )
            }
        })

        // The subtitle button is shown only when at least one usable track was found.
        controlPanel.setSubtitleVisibility(View.VISIBLE)
    }

    override fun onReleased() {
        ListenerBroadcaster.dispatchReleased(this.mediaEventListeners)
    }

    override fun onCompletion2() {
        ListenerBroadcaster.dispatchCompletion(this.mediaEventListeners)
    }

    companion object {
        private const val TAG: String = "HttpMediaView"
        /**
         * Maximum seek offset in ms for one horizontal drag in either direction.
         */
        private const val DEFAULT_SEEK_STEP : Int = 180000 // 180 seconds

        /**
         * Brightness is split into this many gesture steps across 0..1.
         */
        private const val MAX_BRIGHTNESS_STEPS: Float = 15.0f

        /**
         * Passed to the volume overlay as its scale maximum.
         */
        private const val OPT_VOLUME_MAX: Int = 15
        /**
         * Values stored in gestureMode; NONE means no scroll mode has been chosen for the current
         * gesture.
         */
        private const val GESTURE_MODE_NONE: Int = 0
        private const val GESTURE_MODE_VOLUME: Int = 1
        private const val GESTURE_MODE_BRIGHTNESS: Int = 2
        private const val GESTURE_MODE_SEEK: Int = 3

        /**
         * Double-tap skips are refused before this many ms of playback.
         */
        private const val MIN_DOUBLE_TAP_POSITION: Int = 1000
        /**
         * Horizontal drag seeks stop this many ms before the (possibly preview) duration.
         */
        private const val MIN_SEEK_DURATION: Int = 10000
        /** Accumulated scroll distance required before a volume or brightness step is applied. */
        private const val SCROLL_THRESHOLD: Int = 30

        /**
         * Size codes kept in shared preferences under TYPE_STRING_SUBTITLE_FONT_SIZE. STANDARD is
         * the default, and unrecognised codes get the middle size.
         */
        private const val SUBTITLE_SIZE_SMALL: String = "1"
        private const val SUBTITLE_SIZE_STANDARD: String = "2"
        private const val SUBTITLE_SIZE_BIG: String = "3"
    }
}
