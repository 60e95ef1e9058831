/*
 * Hosts an ad view inside an overlay that has a control panel toggled by tapping and turns
 * vertical drags into volume or brightness changes. Touch events go to a gesture detector. A press
 * resets the gesture state, and the first clearly vertical scroll fixes the mode by screen half:
 * right for stream volume, left for window brightness. Later scrolls then step the value once per
 * 30 pixels of accumulated movement, updating an on-screen display that is hidden when the finger
 * lifts. The panel hides itself 3 seconds after it is shown, and full-screen mode swaps which
 * header layout fills it.
 */
package com.evtavik.smartrc.media.advertisement

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.nads.android.sdk.OneAdView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PlayerOverlayBinding2
import com.evtavik.smartrc.databinding.ScreenHeaderBinding
import com.evtavik.smartrc.databinding.ToolbarBinding
import com.evtavik.smartrc.media.player.ui.gesturedisplay.AutoHideView
import com.evtavik.smartrc.media.player.ui.gesturedisplay.BrightnessAdjustDisplay
import com.evtavik.smartrc.media.player.ui.gesturedisplay.VolumeAdjustDisplay
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import kotlin.math.abs

private const val logTag = "AdvertisementView"

class AdvertisementView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs),
    AdvertisementView2 {
    /** Initial System Brightness */
    private var initialBrightness: Float? = null

    /**
     * Last brightness written to the window, or the initial value once brightness has been read;
     * null until either happens.
     */
    private var cachedBrightness: Float? = null

    /** GestureDetector */
    private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context, GestureHandler())

    /** 화면 가장 자리 상수 */
    private val edgeSize: Int = Utils2.dipToPx(20f)

    /** 상/하 스크롤 시, 방향 결정 위한 최소 이동량 상수 */
    private val moveThreshold: Int = Utils2.dipToPx(8.5f)

    /**
     * Volume is always read and written on the music stream.
     */
    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** brightness change per scroll step */
    private val DELTA_BRIGHTNESS: Float = 2 / 30f
    /**
     * Volume scale for the display, whatever the device stream maximum is.
     */
    private val MAX_VOLUME: Int = 15

    /**
     * Display most recently updated by a gesture; onTouchEvent hides it on ACTION_UP.
     */
    private var activeDisplay: AutoHideView? = null

    /** normal mode - provide brightness and volume */
    private var gestureMode = 0 // 0:none 1:volume 2:brightness
    /**
     * Scroll distance summed since the press or the last applied step; both onDown and each step
     * reset it to 0.
     */
    private var accumulatedScroll = 0f

    private var isFullScreen: Boolean = false


    /**
     * Root overlay, attached to this view, holding the ad view, both adjust displays and the panel
     * container.
     */
    private val binding: PlayerOverlayBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_advertisement, this, true)

    /**
     * Both panel variants are inflated unattached so that setFullScreen can place exactly one of
     * them into the container.
     */
    private val screenHeaderBinding = DataBindingUtil.inflate<ScreenHeaderBinding>(LayoutInflater.from(context), R.layout.view_ad_control_panel_4_normal, binding.controlPanelContainer, false)
    private val toolbarBinding = DataBindingUtil.inflate<ToolbarBinding>(LayoutInflater.from(context), R.layout.view_ad_control_panel_4_full, binding.controlPanelContainer, false)
    private val fadeIn = AnimationUtils.loadAnimation(context, R.anim.ani_fade_in)
    private val fadeOut = AnimationUtils.loadAnimation(context, R.anim.ani_fade_out)

    /**
     * Used only for the delayed panel hide, so cancelDelayedHide can clear everything pending on
     * it.
     */
    private val handler = Handler()

    override val adView: OneAdView
        get() = binding.oneAdView
    override val viewContext: Context
        get() = context
    override fun setAdvertisementViewVisibility(visibility: Int) {
        this.visibility = visibility
    }

    var onBackClickListener: AdvertisementStateListener? = null
    /**
     * The setter hides the back button only in the normal-screen header; the full-screen toolbar
     * button stays. Kids mode also stops gestures from picking a mode.
     */
    var isKidsMode: Boolean = false
        set(value) {
            field = value
            screenHeaderBinding.backButton.apply {
                visibility = if (value) View.GONE else View.VISIBLE
            }
        }

    init {
        // Both back buttons report to the same listener, and a tap does nothing while it is null.
        screenHeaderBinding.backButton.setOnClickListener { onBackClickListener?.onStateChanged() }
        toolbarBinding.btnBack.setOnClickListener { onBackClickListener?.onStateChanged() }
    }

    /**
     * 시스템 Brightness 값
     */
    private val brightness: Float?
        get() {
            /** get saved value, if cachedBrightness not initialized get from system brightness */
            val b = cachedBrightness ?: initialBrightness
            // The first read copies the initial brightness into the cache, so later reads return
            // whatever setBrightness last applied.
            cachedBrightness = b

            AppLog.debug(logTag, "return brightness : $b")

            return cachedBrightness
        }

    /**
     * Device Volume
     */
    private val deviceVolume: Int
        get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    /**
     * Device Volume Max
     */
    private val deviceVolumeMax: Int
        get() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    /**
     * Converts the system setting from 0..255 to the 0..1 window scale, e.g. 128 becomes 128/255 ≈
     * 0.502; -1 marks a failed read.
     */
    init {
        // set system initial brightness value
        initialBrightness = try {
            (Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat() / 255f)
        } catch (e: Throwable) {
            e.printStackTrace()
            -1f
        }
    }

    private fun adjustBrightness(brightness: Float) {
        AppLog.info(logTag, "setupBrightnessWithGestureDisplay() $brightness")
        // Holds the value clamped to 0..1, e.g. 1.05 becomes 1 and -0.02 becomes 0.
        var delta = 0f
        when {
            brightness < 0 -> delta = 0F
            brightness > 1 -> delta = 1F
            else -> delta = brightness
        }
        setBrightness(delta)
        updateBrightnessDisplay(delta)
    }

    private fun updateBrightnessDisplay(brightness: Float) {
        binding.brightnessAdjustDisplay.let {
            activeDisplay = it
            it.setBrightness(brightness)
        }
    }

    private fun adjustVolume(volume: Int) {
        AppLog.info(logTag, "showVolumeDisplay() $volume")
        var vol = 0
        // Clamps to 0..deviceVolumeMax before both the stream and the display are updated.
        when {
            volume < 0 -> vol = 0
            volume > deviceVolumeMax -> vol = deviceVolumeMax
            else -> vol = volume
        }
        setDeviceVolume(vol)
        showVolumeDisplay(vol)
    }

    private fun setDeviceVolume(volume: Int) {
        AppLog.debug(logTag, "setDeviceVolume() $volume")
        // Flag 0 asks the system not to show its own volume UI; the overlay's display is shown
        // instead.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
    }

    private fun setBrightness(brightness: Float?) {
        AppLog.debug(logTag, "set brightness : $brightness")
        // Only an Activity has a window to change; for any other context nothing is applied and
        // the cache keeps its old value.
        if (context is Activity) {
            val attr = ((context as Activity).window.attributes)
            // Null becomes 0f. This sets a per-window override and leaves the system brightness
            // setting untouched.
            attr.screenBrightness = brightness ?: 0f
            (context as Activity).window.attributes = attr
            cachedBrightness = attr.screenBrightness
        }
    }

    override fun setFullScreen(isFullscreen: Boolean) {
        isFullScreen = isFullscreen

        binding.controlPanelContainer.apply {
            // Clearing first keeps exactly one header variant in the container.
            removeAllViews()
            when(isFullscreen) {
                true -> { addView(toolbarBinding.root) }
                else -> { addView(screenHeaderBinding.root) }
            }
        }
    }

    private fun handleVolumeScroll(distanceY: Float) {
        accumulatedScroll += distanceY
        if (abs(accumulatedScroll) < 30) { // 한 칸 넘기는 데 30px 이동
            return
        }

        // The detector's distanceY is the previous minus the current y, so an upward drag gives a
        // positive sum and raises the value. Only one step is applied per call, however far the
        // sum passed 30.
        var next = if (accumulatedScroll > 0) 1 else -1
        accumulatedScroll = 0f

        // 최대 볼륨을 15단계로 나누어 이동
        val delta = next * (deviceVolumeMax/MAX_VOLUME).coerceAtLeast(1)
        // Step examples: a device maximum of 15 gives 1, 30 gives 2, and 10 gives 10/15 = 0, which
        // is raised to 1.
        adjustVolume(deviceVolume+delta)
    }

    private fun handleBrightnessScroll(distanceY: Float) {
        // Brightness gesture
        accumulatedScroll += distanceY
        if (abs(accumulatedScroll) < 30) {
            return
        }

        // Each step is 2/30 ≈ 0.067, e.g. 0.5 becomes about 0.567. setBrightness stores the result
        // in the cache, so the next step builds on it.
        var next = if (accumulatedScroll > 0) DELTA_BRIGHTNESS else -DELTA_BRIGHTNESS
        accumulatedScroll = 0f
        // 밝기 값이 음수(시스템 밝기 읽기 실패)이면 최대 밝기에서 시작
        adjustBrightness((brightness ?: 0f).let {
            if(it < 0) {
                1f
            } else {
                it+next
            }
        })
    }

    private fun cancelDelayedHide() {
        AppLog.debug(logTag, "cancelDelayedHide()")
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * show volume display
     * @param volume 표시할 볼륨 값
     * @param targetVolume option - 타겟 볼륨 값
     * @param isGesture gesture 여부
     */
    private fun showVolumeDisplay(volume: Int, targetVolume: Int? = null, isGesture: Boolean = false) {
        AppLog.info(logTag, "showVolumeDisplay() $volume")
        binding.volumeAdjustDisplay.let {
            activeDisplay = it
            it.showVolume(volume, MAX_VOLUME, targetVolume, isGesture)
        }
    }

    override fun onDetachedFromWindow() {
        try {
            // Hiding on detach removes a pending auto-hide, so it cannot run after the view leaves
            // the window; an exception is only printed so that detaching still completes.
            hidePanel()
        } catch(e: Exception) {
            e.printStackTrace()
        }
        super.onDetachedFromWindow()
    }

    private fun isPanelVisible(): Boolean {
        return binding.controlPanelContainer.visibility == View.VISIBLE
    }

    private fun hidePanel() {
        AppLog.debug(logTag, "hidePanel()")
        cancelDelayedHide()

        binding.controlPanelContainer.also {
            // The fade plays only when the panel was actually visible, so repeated hides do not
            // animate.
            if (it.visibility == View.VISIBLE) {
                it.startAnimation(fadeOut)
            }
            it.visibility = View.GONE
        }
    }

    private fun showPanel() {
        AppLog.debug(logTag, "showPanel()")
        // Removing the earlier timer makes each show restart the full 3 seconds.
        cancelDelayedHide()

        binding.controlPanelContainer.also {
            if (it.visibility != View.VISIBLE) {
                it.startAnimation(fadeIn)
            }
            it.visibility = View.VISIBLE
        }

        // 타이머 재설정
        handler.postDelayed({ hidePanel() }, 3000L)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                when (gestureMode) {
                    1, 2 -> {
                        // Only a scroll that picked a mode has shown a display, so only then is
                        // one hidden on lift; the event is still passed to the detector below.
                        activeDisplay?.hide()
                    }
                    else -> { /** do nothing **/ }
                }
            }
            else -> { /** do nothing **/ }
        }

        return gestureDetector.onTouchEvent(event)
    }

    /**
     * 상하좌우 이동에 대한 gesture 처리 수행
     */
    private inner class GestureHandler : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            gestureMode = 0
            // Each new press starts with no mode, so a gesture cannot carry over from the previous
            // touch.
            accumulatedScroll = 0f
            // Returning true from onDown lets the detector keep delivering scroll and tap
            // callbacks for this touch.
            return true
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val screenWidth = width
            // Scrolls starting within edgeSize of the top, left or right edge are ignored but
            // still consumed; the bottom edge is not checked.
            if (e1.y < edgeSize || e1.x < edgeSize || screenWidth - e1.x < edgeSize) {
                AppLog.error("gesture", "onScroll() occur scroll in edge. ignore it.")
                return true
            }

            when (gestureMode) {
                // While the mode is 0, each scroll is checked again; once set, it stays until the
                // next press.
                0 -> determineGestureMode(e2, distanceX, distanceY, screenWidth)
                1 -> handleVolumeScroll(distanceY)
                2 -> handleBrightnessScroll(distanceY)
                else -> { /** do nothing **/ }
            }
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (isPanelVisible()) {
                hidePanel()
            } else {
                showPanel()
            }
            return true
        }
    }

    /**
     * GestureMode 결정
     */
    private fun determineGestureMode(e2: MotionEvent, distanceX: Float, distanceY: Float, screenWidth: Int) {
        if (isKidsMode) {
            // Kids mode leaves the mode at 0, so drags change neither volume nor brightness.
            return
        }

        // Determine if vertical movement is more significant than horizontal movement.
        val xAbs = abs(distanceX)
        val yAbs = abs(distanceY)
        // The threshold is applied to this single event's distances, not to the total movement
        // since the press.
        if (yAbs < moveThreshold && xAbs < moveThreshold) {
            // The movement is not significant enough in either direction.
            return
        }

        // Horizontal or equal movement leaves the mode at 0. For vertical movement on a
        // 1080-pixel-wide view, x = 700 is past 540 and picks volume.
        if (xAbs < yAbs) {
            // The movement is significant in the vertical direction, so handle it as volume or brightness adjustment.
            // If the current touch is on the right half of the screen, it's volume control; otherwise, it's brightness control.
            gestureMode = if (screenWidth / 2 < e2.x) 1 else 2
        }
    }
}
