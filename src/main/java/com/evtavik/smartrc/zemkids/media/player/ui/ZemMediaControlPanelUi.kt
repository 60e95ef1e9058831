package com.evtavik.smartrc.zemkids.media.player.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MediaControlPanelBinding9
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.util.AppLog

/**
 * Control panel of the kids player: title, play/pause, seek bar with both time texts, lock,
 * subtitle, definition, speed and preview buttons. The layout's click bindings call the request*
 * methods; every user action goes out through eventListener.
 */
class ZemMediaControlPanelUi(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Callbacks of the panel. All have empty defaults, so a listener overrides only what it handles.
     */
    interface EventListener {
        fun onMuteClick(muteButton: View) {}
        fun onPlayPauseClick() {}
        fun onSeekTo(position: Int) {}
        fun onTrackSelected(index: Int, selected: Boolean) {}
        fun onRepeatChanged(repeat: Int) {}
        fun onNextClick() {}
        fun onPreviousClick() {}
        fun onCaptionClick() {}
        fun onRepeatClick(repeatButton: View) {}
        fun onReplayClick() {}
        fun onLockChanged(isLocked: Boolean) {}
        fun onVisibilityChanged(visibility: Int) {}
        fun onSubtitleClick() {}
        fun onDefinitionClick() {}
        fun onPreviewClick() {}
        fun onPlaySpeedClick() {}
    }

    private val binding: MediaControlPanelBinding9 = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_zem_media_control_pannel_ui, this, true
    )
    private val hideHandler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hideControlDisplay() }
    private var seekSuppressed = false

    var eventListener: EventListener? = null

    /** Whether the player under this panel is playing; the play/pause button shows it. */
    var playingStateProvider: (() -> Boolean)? = null

    var isLocked: Boolean = false
        private set

    val isBodyVisible: Boolean
        get() = binding.layoutBody.visibility == View.VISIBLE

    var title: String
        get() = binding.tvTitle.text?.toString() ?: ""
        set(value) {
            binding.tvTitle.text = value
        }

    var leftSideTimeText: String?
        get() = binding.tvStartTime.text?.toString()
        set(value) {
            binding.tvStartTime.text = value
        }

    var rightSideTimeText: String?
        get() = binding.tvEndTime.text?.toString()
        set(value) {
            binding.tvEndTime.text = value
        }

    var seekMax: Int
        get() = binding.seekbar.max
        set(value) {
            binding.seekbar.max = value
        }

    /** Seek bar position in ms; while the user drags, updates from the player are ignored. */
    var seekPosition: Int
        get() = binding.seekbar.progress
        set(value) {
            if (!seekSuppressed) binding.seekbar.progress = value
        }

    /** Bottom margin (px) of the controls, so they clear the landscape sliding panel. */
    var marginOfBottoms: Int
        get() = (binding.marginOfBottoms.layoutParams as? LayoutParams)?.guideEnd ?: 0
        set(value) {
            binding.marginOfBottoms.setGuidelineEnd(value)
        }

    var selectedDefinition: Int? = null

    init {
        binding.setUi(this)
        binding.seekbar.setOnSeekBarChangeListener(ZemControlPanelSeekListener(this))
        setOnClickListener {
            if (isLocked) showLockedBody() else setControlDisplayVisible(!isBodyVisible)
        }
        binding.lockedBody.visibility = View.GONE
    }

    fun formatTimeText(ms: Int): String = MediaUtils.formatTime(ms.coerceAtLeast(0))

    fun setSeekSuppressed(suppressed: Boolean) {
        seekSuppressed = suppressed
    }

    fun seekFrom(position: Int) {
        seekPosition = position
    }

    fun cancelDelayedHide() {
        hideHandler.removeCallbacks(hideRunnable)
    }

    /** Shows the controls and hides them again after a few seconds. */
    fun showControls() {
        setControlDisplayVisible(true)
    }

    fun setControlDisplayVisible(visible: Boolean) {
        cancelDelayedHide()
        if (visible && isLocked) {
            showLockedBody()
            return
        }
        val visibility = if (visible) View.VISIBLE else View.GONE
        if (binding.layoutBody.visibility != visibility) {
            binding.layoutBody.visibility = visibility
            if (!visible) binding.moreMenuContainer.visibility = View.GONE
            eventListener?.onVisibilityChanged(visibility)
        }
        if (visible) {
            updatePlayPauseButton()
            hideHandler.postDelayed(hideRunnable, HIDE_DELAY_MS)
        }
    }

    fun hideControlDisplay() {
        setControlDisplayVisible(false)
        binding.lockedBody.visibility = View.GONE
    }

    fun updatePlayPauseButton() {
        binding.btnPlayPause.isSelected = playingStateProvider?.invoke() ?: false
    }

    fun setLoadingShown(shown: Boolean) {
        binding.loading.visibility = if (shown) View.VISIBLE else View.GONE
    }

    fun setPreviewVisibility(visibility: Int) {
        binding.tvPreview.visibility = visibility
    }

    fun setPreviewMoreVisibility(visibility: Int) {
        binding.btnPreviewMore.visibility = visibility
    }

    fun setSubtitleVisibility(visibility: Int) {
        binding.btnSubtitle.visibility = visibility
    }

    fun setDefinitionText(text: String?) {
        binding.tvDefinition.text = text
    }

    fun setPlaySpeedText(text: String?) {
        binding.tvPlaySpeed.text = text
    }

    private fun showLockedBody() {
        binding.lockedBody.visibility = View.VISIBLE
        hideHandler.postDelayed({ binding.lockedBody.visibility = View.GONE }, HIDE_DELAY_MS)
    }

    // click bindings of the layout (each named by its binding, acting for the view it is bound to)

    /** Back button. */
    fun requestPrevious() {
        eventListener?.onPreviousClick()
    }

    /** Play/pause button. */
    fun requestDefinition() {
        eventListener?.onNextClick()
        updatePlayPauseButton()
        showControls()
    }

    /** Repeat button. */
    fun requestMoreMenuItem(view: View) {
        eventListener?.onRepeatClick(view)
    }

    /** Full screen button. */
    fun requestScreenChange() {
        eventListener?.onReplayClick()
    }

    /** Subtitle button. */
    fun requestDreamingMode() {
        eventListener?.onSubtitleClick()
    }

    fun toggleMoreMenu() {
        binding.moreMenuContainer.visibility =
            if (binding.moreMenuContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        showControls()
    }

    /** Mute button. */
    fun requestSettings(view: View) {
        eventListener?.onMuteClick(view)
    }

    fun lockControls() {
        AppLog.debug(TAG, "lockControls()")
        isLocked = true
        setControlDisplayVisible(false)
        showLockedBody()
        eventListener?.onLockChanged(true)
    }

    fun unlockControls() {
        AppLog.debug(TAG, "unlockControls()")
        isLocked = false
        binding.lockedBody.visibility = View.GONE
        showControls()
        eventListener?.onLockChanged(false)
    }

    /** Preview "more" button. */
    fun requestPlaySpeed() {
        eventListener?.onPreviewClick()
    }

    /** Definition text. */
    fun requestNext() {
        eventListener?.onDefinitionClick()
    }

    /** Play speed text. */
    fun requestBack() {
        eventListener?.onPlaySpeedClick()
    }

    /** Caption text. */
    fun requestPlayPause() {
        eventListener?.onCaptionClick()
    }

    /** Dreaming mode text: toggles its selected state. */
    fun requestCaption() {
        binding.tvDreamingMode.isSelected = !binding.tvDreamingMode.isSelected
    }

    override fun onDetachedFromWindow() {
        cancelDelayedHide()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TAG = "ZemMediaControlPanelUi"
        private const val HIDE_DELAY_MS = 3000L
    }
}
