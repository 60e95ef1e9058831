/*
 * Inflates the media control layout into itself and shows a PlayerControl's playback events on
 * screen through three parts: a rotating loading image, a play/pause button whose selected state
 * means playing, and a control container that fades in and out. Assigning mediaController moves
 * the listener registration from the old controller to the new one. After that, the callbacks
 * below drive setLoadingVisibility and the button state. Subclasses add behaviour through
 * onClickPlayPause2 and the onControlVisibilityChanged hook. Call release when the view is
 * discarded.
 */
package com.evtavik.smartrc.media.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewMediaControlUiBinding
import com.evtavik.smartrc.media.player.PlayerControl
import com.evtavik.smartrc.util.AppLog

open class MediaControlUi : RelativeLayout, PlayerControl.PlayerListener {
    companion object {
        private const val TAG = "MediaControlUi"
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * RelativeLayout.
     */
    protected val baseBinding: ViewMediaControlUiBinding

    private val loadingAnimation: Animation
    private val showAnimation: Animation
    private val hideAnimation: Animation

    protected val controlContainer: ViewGroup
        get() = baseBinding.controlContainer

    var mediaController: PlayerControl? = null
        set(value) {
            // The old controller is detached before the new one is attached, so through this
            // property the view listens to at most one controller. Assigning the same controller
            // removes it and adds it again, and assigning null only detaches.
            field?.removeListener(this)
            field = value
            value?.addListener(this)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        baseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_media_control_ui,
            this,
            true
        )
        // The base handler only logs, so the button does nothing until a subclass overrides
        // onClickPlayPause2.
        baseBinding.playPauseButton.setOnClickListener { onClickPlayPause2(it) }
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.ani_loading_rotation)
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.ani_fade_in)
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.ani_fade_out)
    }

    override fun onProgress(curPosition: Int, durationMills: Int) {
        AppLog.debug(TAG, "onVideoSizeChanged() $curPosition, $durationMills")
    }

    override fun onPrepared2() {
        AppLog.debug(TAG, "onBufferingBegin()")
        setLoadingVisibility(VISIBLE)
    }

    override fun onResume2() {
        AppLog.debug(TAG, "onStopped()")
        setLoadingVisibility(GONE)
        // The unselected button with the play description is the idle state; of these callbacks
        // only onStarted selects it.
        baseBinding.playPauseButton.apply {
            isSelected = false
            contentDescription = context.getString(R.string.access_player_play)
        }
    }

    override fun onBuffering() {
        AppLog.debug(TAG, "onCompletion()")
        // Completion returns the button to its play state via onResume2: spinner hidden, button
        // unselected, play description.
        onResume2()
    }

    override fun onCompletion2() {
        AppLog.debug(TAG, "onSeekComplete()")
        setLoadingVisibility(GONE)
    }

    override fun onReleased() {
        AppLog.debug(TAG, "onSeekStart()")
        setLoadingVisibility(VISIBLE)
    }

    override fun onError(errorCode: Int) {
        AppLog.error(TAG, "onError() $errorCode")
        // An error falls back to the same idle display as onResume2: spinner hidden and play
        // button shown unselected.
        onResume2()
    }

    override fun onVideoSizeChanged2(width: Int, height: Int) {
    }

    override fun onReady() {
        AppLog.debug(TAG, "onPrepared()")
    }

    override fun onFirstFrame() {
        AppLog.debug(TAG, "onPreparing()")
        setLoadingVisibility(VISIBLE)
    }

    override fun onPause2() {
        AppLog.debug(TAG, "onPaused()")
        setLoadingVisibility(GONE)
        baseBinding.playPauseButton.apply {
            isSelected = false
            contentDescription = context.getString(R.string.access_player_play)
        }
    }

    override fun onStopped2() {
        AppLog.debug(TAG, "onBufferingEnd()")
        setLoadingVisibility(GONE)
    }

    open fun onClickPlayPause2(v: View) {
        AppLog.debug(TAG, "onClickPlayPause()")
    }

    override fun onStarted() {
        AppLog.debug(TAG, "onStarted()")
        setLoadingVisibility(GONE)
        baseBinding.playPauseButton.apply {
            isSelected = true
            contentDescription = context.getString(R.string.access_player_pause)
        }
    }

    /**
     * Display status of center loading spinner
     * @param visibility visibility applied to the center spinner
     */
    open fun setLoadingVisibility(visibility: Int) {
        AppLog.debug(TAG, "setLoadingVisibility() $visibility")
        // Visibility is set at once so isLoadingVisible reports the new state immediately. The
        // posted block sets it again and starts or clears the rotation later from the view's
        // message queue. Posts run in order, so calling VISIBLE and then GONE in quick succession
        // ends with the spinner gone and not animating.
        baseBinding.loadingImage.visibility = visibility
        // The spinner and the play/pause button are kept exclusive: VISIBLE hides the button, and
        // GONE or INVISIBLE shows it. Any value other than VISIBLE takes the else branch, so
        // INVISIBLE becomes GONE once the posted block runs.
        setPlayPauseButtonVisibility(if (visibility == VISIBLE) GONE else VISIBLE)
        if (visibility == VISIBLE) {
            baseBinding.loadingImage.post {
                baseBinding.loadingImage.run {
                    this.visibility = VISIBLE
                    startAnimation(loadingAnimation)
                }
            }
        } else {
            baseBinding.loadingImage.post {
                baseBinding.loadingImage.run {
                    this.visibility = GONE
                    clearAnimation()
                }
            }
        }
    }

    fun setPlayPauseButtonVisibility(visibility: Int) {
        baseBinding.playPauseButton.visibility = visibility
    }

    fun isLoadingVisible(): Boolean {
        return baseBinding.loadingImage.visibility == VISIBLE
    }

    /**
     * Handler for control panel display
     */
    open fun showControlDisplay2() {
        AppLog.debug(TAG, "showControlDisplay()")
        // The fade-in starts only when the container was not already visible, so repeated calls do
        // not restart it. Visibility and the hook are applied on every call.
        controlContainer.let { target ->
            (target.takeIf { controlContainer.visibility != VISIBLE })?.startAnimation(showAnimation)
            controlContainer.visibility = VISIBLE
            onControlVisibilityChanged(VISIBLE)
        }
    }

    /**
     * Handler for control panel hide
     * @param animate Animate toggle control panel
     */
    open fun hideControlDisplay(animate: Boolean = true) {
        AppLog.debug(TAG, "hideControlDisplay()")
        // The fade-out runs only when animate is true and the container is currently visible. The
        // container is set GONE and the hook is notified in every case.
        controlContainer.let { target ->
            (if (animate && controlContainer.visibility == View.VISIBLE) controlContainer else null)
                ?.startAnimation(hideAnimation)
            controlContainer.visibility = GONE
            onControlVisibilityChanged(GONE)
        }
    }

    fun isControlDisplayed(): Boolean {
        return controlContainer.visibility == VISIBLE
    }

    protected open fun onControlVisibilityChanged(visibility: Int) {
        // do nothing
    }

    open fun release() {
        // Stops the spinner rotation and unregisters from the current controller; the
        // mediaController property keeps its value.
        baseBinding.loadingImage.clearAnimation()
        mediaController?.removeListener(this)
    }
}
