/*
 * Builds the player's overlay controls on top of MediaControlUi, turns taps on them into
 * EventListener callbacks, and takes playback state back in through setters. One bottom panel
 * binding is attached to the control container at once, while the two top bars are inflated
 * detached. onScreenChanged3 swaps the matching top bar in and re-lays out the panel for phone or
 * tablet, so no top bar shows until it has run. Mute, speed, definition and subtitle state is
 * written to both top bars so a screen switch keeps them in step. A Handler hides the controls
 * after a delay, and showing them, locking or opening the more menu cancels or restarts that
 * timer. Seek bar values are shifted by seekOffset, and a coming-soon flag sends every seek bar
 * call to the coming-soon layout.
 */
package com.evtavik.smartrc.media.player.ui

import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MediaControlPanelBinding
import com.evtavik.smartrc.databinding.MediaControlPanelBinding4
import com.evtavik.smartrc.databinding.MediaControlPanelBinding7
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

/**
 * Custom player control UI.
 */
class MediaControlPanelUi(context: Context, attrs: AttributeSet?) : MediaControlUi(context, attrs) {

    /**
     * Callbacks for user actions on the panel; the click handlers below call them only when a
     * listener is set, so with none the tap is dropped.
     */
    interface EventListener {
        fun onBack()

        fun onControlsTapped()

        fun onMuteClicked(muteButton: View)

        fun onMoreMenuToggled()

        fun onCloseRequested()

        fun onAspectChanged(aspect: Int)

        /**
         * Sent only for lock changes made with fromUser true, not for setLocked calls made by the
         * host.
         */
        fun onLockChanged2(locked: Boolean)

        fun onControlVisibilityChanged(visibility: Int)

        fun onPositionSet(position: Int, fromUser: Boolean)

        fun onDefinitionSelected3(selectedValue: Int)

        fun onCastClicked()

        fun onPrevious()

        fun onMenuClicked()

        fun onNext()

        fun onSettingsClicked()

        fun onFastForward()

        fun onSubtitleClicked()

        fun onSpeedToggled(isSelected: Boolean)

        /**
         * onPipButtonClick calls this with the default value, and only after canEnterPip returns
         * true.
         */
        fun onPipModeChanged(isPipMode: Boolean = true)

        fun onPlayPauseClicked()

        fun onWatchOnTv()

        /**
         * Checked before onPipModeChanged; returning false stops that callback, but the click is
         * still logged.
         */
        fun canEnterPip(): Boolean

        fun onRewind()
    }

    private val binding: MediaControlPanelBinding7
    private val topFullBinding: MediaControlPanelBinding
    private val topNormalBinding: MediaControlPanelBinding4

    /**
     * Mirrors the state set by setLocked; while true, setLoadingVisibility keeps the play/pause
     * button hidden.
     */
    private var locked = false
    private var landscape = false
    /**
     * When true, getSeekBar returns the coming-soon seek bar, so seek max, position and progress
     * reads all go to that layout.
     */
    private var comingSoon = false
    /**
     * Last value passed to onScreenChanged3; it picks the logging page id for the PiP button and
     * decides whether the preview-more button may show.
     */
    private var fullScreen = false
    private var muted = false

    // Set by the seek bar listener while the user drags the seek bar
    internal var seekBlocked = false

    /**
     * Requested play/pause visibility; applied at once only when loading is not shown, and
     * enforced again by setLoadingVisibility.
     */
    private var centralWidgetsVisibility = View.VISIBLE

    private var seekBarMarginBottom = 0
    /**
     * Requested PiP visibility; kept even when the view is forced to GONE because NPSManager
     * reports no pairing.
     */
    private var pipButtonVisibility: Int

    private var previewVisibility = View.GONE
    /**
     * Requested visibility of the preview-more button; the view only gets it in full screen.
     */
    private var previewMoreVisibility = View.GONE
    /**
     * Last preview text; null also lets setPreviewText request the PiP button on API 28 and up.
     */
    private var previewText: String? = null
    private var trailerVisibility = View.GONE
    private var subtitleVisibility = View.GONE
    private var playOriginContentVisibility = View.GONE

    private val seekBarListener: SeekBar.OnSeekBarChangeListener = MediaSeekBarListener(this)

    /**
     * Difference between absolute player positions and seek bar progress: bar progress is position
     * minus this value, and seeks add it back.
     */
    private var seekOffset = 0

    private var selectedPlaySpeed: Float = 1.0f

    /**
     * Raw definition code; only 0 to 3 produce a button label.
     */
    private var selectedDefinition: Int? = null

    /**
     * A Handler built with no looper uses the constructing thread's looper; here it only carries
     * auto-hide posts, which is why cancelDelayedHide2 can clear all of its messages.
     */
    private val handler: Handler = Handler()

    private var eventListener: EventListener? = null

    init {

        // The PiP button is requested visible only from API 28 up (above O_MR1); the stored value
        // is not applied to the view here.
        pipButtonVisibility = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) View.VISIBLE else View.GONE

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.view_media_control_pannel_ui, controlContainer, true)

        // Inflated without attaching; onScreenChanged3 adds one of these two roots to topContainer
        // at a time.
        topNormalBinding  = DataBindingUtil.inflate(inflater, R.layout.view_media_control_panel_ui_top_4_normal, binding.topContainer, false)
        topFullBinding = DataBindingUtil.inflate(inflater, R.layout.view_media_control_panel_ui_top_4_full, binding.topContainer, false)

        binding.controlPanelUi = this
        topFullBinding.mediaControlPanelUi = this
        topFullBinding.moreMenuButton.contentDescription = context.getString(R.string.access_player_more_menu)
        topFullBinding.backButton.contentDescription = context.getString(R.string.access_remocon_back)
        topNormalBinding.setMediaControlPanelUi(this)
        topNormalBinding.btnMoreMenu.contentDescription = context.getString(R.string.access_player_more_menu)
        topNormalBinding.btnBack.contentDescription = context.getString(R.string.access_remocon_back)
        // comingSoon is still false here, so the listener is attached to the regular bottom seek
        // bar.
        getSeekBar().setOnSeekBarChangeListener(seekBarListener)
        binding.comingsoonControl.btnPipMode.visibility = View.GONE

        // Below API 26 the PiP buttons are hidden in both layouts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.btnPipMode.visibility = View.GONE
            binding.comingsoonControl.btnPipMode.visibility = View.GONE
        }
    }

    fun formatTime(ms: Int): String {
        return MediaUtils.formatTime(ms)
    }

    /**
     * Hiding also closes the more menu, and the listener is told GONE on every call, whether or
     * not the controls were showing.
     */
    override fun hideControlDisplay(animate: Boolean) {
        AppLog.debug(TAG, "hideControlDisplay()")
        super.hideControlDisplay(animate)

        binding.moreMenuContainer.visibility = View.GONE
        eventListener?.onControlVisibilityChanged(View.GONE)
    }

    fun setTitle(title: String?) {
        AppLog.debug(TAG, "setTitle() $title")
        // Only the full-screen top bar gets the title, and getTitle reads it back from there.
        topFullBinding.titleText.text = title
    }

    fun getTitle(): String? = topFullBinding.titleText.text?.toString()

    /**
     * Cancels any pending hide before showing, then arms a new one, so each call restarts the
     * countdown.
     */
    override fun showControlDisplay2() {
        AppLog.debug(TAG, "showControlDisplay()")
        cancelDelayedHide2()

        // Notify the listener only when the controls were hidden before
        val shouldScheduleHide = !isControlDisplayed()

        super.showControlDisplay2()

        if (shouldScheduleHide) {
            eventListener?.onControlVisibilityChanged(View.VISIBLE)
        }

        // With touch exploration on, as with a screen reader, the controls stay up 10 seconds
        // instead of the 3 second default.
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        if (manager != null && manager.isTouchExplorationEnabled) {
            scheduleHide(10000L)
        } else {
            scheduleHide()
        }
    }

    /**
     * Posts a one-shot hide without cancelling earlier posts, so several may be queued; each
     * checks isControlDisplayed when it fires, and any exception from hiding is caught and
     * printed.
     */
    private fun scheduleHide(delayMillis: Long? = null) {
        AppLog.debug(TAG, "hideControlDisplayDelayed()")
        val delay = delayMillis ?: 3000L

        handler.postDelayed({
            AppLog.debug(TAG, "do delayed hide!")
            try {
                if (isControlDisplayed()) {
                    hideControlDisplay()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, delay)
    }

    /**
     * Removes every pending callback on the handler, not only the latest hide.
     */
    fun cancelDelayedHide2() {
        AppLog.debug(TAG, "cancelDelayedHide()")
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Pending hides are cancelled before the base class releases, so none fires afterwards.
     */
    override fun release() {
        cancelDelayedHide2()
        super.release()
    }

    /**
     * Stored even while loading is shown; setLoadingVisibility then applies GONE if needed.
     */
    fun setCentralWidgetsVisibility(centralWidgetsVisibility: Int) {
        this.centralWidgetsVisibility = centralWidgetsVisibility

        if (!isLoadingVisible()) {
            setPlayPauseButtonVisibility(centralWidgetsVisibility)
        }
    }

    /**
     * Written to both top bars so switching between normal and full screen keeps the subtitle
     * button state.
     */
    fun setSubtitleVisibility(subtitleVisibility: Int) {
        AppLog.debug(TAG, "set subtitleVisibility : $subtitleVisibility")
        this.subtitleVisibility = subtitleVisibility
        topNormalBinding.btnSubtitle.visibility = subtitleVisibility
        topFullBinding.subtitleButton.visibility = subtitleVisibility
    }

    fun setEventListener(eventListener: EventListener?) {
        this.eventListener = eventListener
    }

    fun getEventListener(): EventListener? = eventListener

    /**
     * setLocked closes the more menu, which schedules a hide; showControlDisplay2 then cancels and
     * restarts the timer so the panel stays up for a full delay.
     */
    fun onLockButtonClick() {
        setLocked(true, fromUser = true)
        showControlDisplay2()
    }

    /**
     * Locking hides the main control layout and mute button, shows only the unlock button and
     * closes the more menu. The listener hears about it only when fromUser is true, so a host-side
     * restore is not reported back to the host.
     */
    fun setLocked(isLocked: Boolean, fromUser: Boolean = false) {
        AppLog.debug(TAG, "setLock() isLocked:$isLocked, fromUser:$fromUser")
        locked = isLocked
        baseBinding.controlLayout.visibility = if (isLocked) View.GONE else View.VISIBLE
        binding.btnMuteState.visibility = if (isLocked) View.GONE else View.VISIBLE
        binding.btnUnlock.visibility = if (isLocked) View.VISIBLE else View.GONE
        if (isLocked) {
            setMoreMenuVisibility(View.GONE)
        }

        if (fromUser) {
            eventListener?.onLockChanged2(isLocked)
        }
    }

    fun isLocked(): Boolean = locked

    fun onBackClick() {
        eventListener?.onBack()
    }

    fun onMenuButtonClick() {
        eventListener?.onMenuClicked()
    }

    fun setScreenToggleButtonVisibility(visibility: Int) {
        binding.btnOrientationChange.visibility = visibility
    }

    /**
     * Showing the controls first restarts the hide timer, then the listener handles the mute.
     */
    fun onMuteClick(muteButton: View) {
        showControlDisplay2()
        eventListener?.onMuteClicked(muteButton)
    }

    /**
     * The PiP request goes out only when a listener exists and canEnterPip agrees; the click is
     * logged either way, with page id "/play" in full screen and "/synopsis" otherwise.
     */
    fun onPipButtonClick() {
        val eventListener = this.eventListener

        if (eventListener != null && eventListener.canEnterPip()) {
            eventListener.onPipModeChanged()
        }

        val pageId = if (fullScreen) "/play" else "/synopsis"
        val navi = MenuNaviBuilder()
                .setPageId(pageId)
                .setActionId("click.pip.button")
        PlaybackLogger.applyParams(navi, PlaybackLogger.params)
    }

    fun onPlayPauseButtonClick() {
        eventListener?.onPlayPauseClicked()
    }

    /**
     * After the base class handles the toggle, the controls are shown again and the tap is
     * reported.
     */
    override fun onClickPlayPause2(v: View) {
        super.onClickPlayPause2(v)
        showControlDisplay2()
        eventListener?.onControlsTapped()
    }

    /**
     * Rebuilds the panel for the new mode: the top container is emptied and the matching top bar
     * added, then sizes, margins, backgrounds and text sizes come from four cases (phone or
     * tablet, normal or full). A phone in normal mode gets a 44 dp bottom bar and an 81 dp wide
     * more menu, while a tablet in full screen gets 58 dp and 215 dp.
     */
    fun onScreenChanged3(isFullScreen: Boolean) {
        AppLog.debug(TAG, "onScreenChanged() isFullScreen:$isFullScreen")
        fullScreen = isFullScreen

        val isTablet = Utils2.isTablet2()
        // The large thumb is used only on a tablet in full screen.
        binding.bottomSeekbar.useLargeThumb = isTablet && isFullScreen

        binding.topContainer.removeAllViews()
        // A hard cast: moreMenuContainer must have ConstraintLayout params or this throws
        // ClassCastException. Both branches edit lp, and it is set back on the view at the end.
        val lp = binding.moreMenuContainer.layoutParams as ConstraintLayout.LayoutParams

        if(!isFullScreen){
            binding.topContainer.addView(topNormalBinding.root)

            (binding.bottomContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                height = Utils2.dpToPx(context,if(isTablet) 64 else 44)
            }

            binding.btnOrientationChange.setBackgroundResource(R.drawable.ic_player_half_scalemax)
            binding.btnOrientationChange.contentDescription = context.getString(R.string.access_player_full)

            (binding.btnOrientationChange.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                if(isTablet){
                    width = Utils2.dpToPx(context,48)
                    height = Utils2.dpToPx(context,48)
                    rightMargin = Utils2.dpToPx(context,10)
                }else{
                    rightMargin = Utils2.dpToPx(context,4)
                }
            }

            (binding.startTime.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = Utils2.dpToPx(context,if(isTablet) 26 else 10)
                topMargin = Utils2.dpToPxDouble(context,1.5)
            }

            (binding.endTime.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                rightMargin = Utils2.dpToPx(context,if(isTablet) 20 else 6 )
                topMargin = Utils2.dpToPxDouble(context,1.5)
            }

            binding.moreMenuContainer.setBackgroundResource(R.drawable.ic_player_half_popup)
            binding.moreMenuContainer.setPadding(0, Utils2.dpToPx(context,if(isTablet) 18 else 14), 0, Utils2.dpToPx(context,if(isTablet) 12 else 8) )
            lp.width = Utils2.dpToPx(context,if(isTablet) 174 else 81)
            lp.topMargin = Utils2.dpToPx(context,if(isTablet) 74 else 40)

            // The help entry appears only in full screen.
            binding.help.visibility = View.GONE

            // Tablet menu rows are 62 dp high in normal mode and 66 dp in full screen.
            if(isTablet){
                binding.screenLock.layoutParams.height = Utils2.dpToPx(context,62)
                binding.screenRatio.layoutParams.height = Utils2.dpToPx(context,62)
                binding.watchOnTv.layoutParams.height = Utils2.dpToPx(context,62)
                binding.help.layoutParams.height = Utils2.dpToPx(context,62)
            }

            // Normal mode always hides the preview-more button, whatever was requested.
            binding.btnPreviewMore.visibility = View.GONE

            (binding.preview.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomMargin = Utils2.dpToPx(context,if(isTablet) 76 else 40)
                goneRightMargin = Utils2.dpToPx(context,if(isTablet) 20 else 15)
            }

            (binding.trailer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomMargin = Utils2.dpToPx(context,if(isTablet) 76 else 40)
                goneRightMargin = Utils2.dpToPx(context,if(isTablet) 20 else 15)
            }

            (binding.btnPipMode.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                rightMargin = Utils2.dpToPx(context,0)
            }

            if(isTablet) {
                (binding.btnUnlock.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = Utils2.dpToPx(context,16)
                    rightMargin = Utils2.dpToPx(context,10)
                }
            }

        }else{
            binding.topContainer.addView(topFullBinding.root)

            (binding.bottomContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                height = Utils2.dpToPx(context,if(isTablet) 58 else 54 )
            }

            binding.btnOrientationChange.setBackgroundResource(R.drawable.ic_player_full_scalemin)
            binding.btnOrientationChange.contentDescription = context.getString(R.string.access_player_half)

            (binding.btnOrientationChange.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                if(isTablet){
                    width = Utils2.dpToPx(context,58)
                    height = Utils2.dpToPx(context,58)
                    rightMargin = Utils2.dpToPx(context,20)
                }else{
                    rightMargin = Utils2.dpToPx(context,12)
                }
            }

            (binding.startTime.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = Utils2.dpToPx(context,if(isTablet) 30 else 19 )
                topMargin = Utils2.dpToPx(context,0)
            }

            (binding.endTime.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                rightMargin = Utils2.dpToPx(context,if(isTablet) 20 else 12)
                topMargin = Utils2.dpToPx(context,0)
            }

            binding.moreMenuContainer.setBackgroundResource(R.drawable.ic_player_full_popup)
            binding.moreMenuContainer.setPadding(0, Utils2.dpToPx(context,if(isTablet) 26 else 21 ), 0, Utils2.dpToPx(context,11) )
            lp.width = Utils2.dpToPx(context,if(isTablet) 215 else 120)
            lp.topMargin = Utils2.dpToPx(context,if(isTablet) 99 else 56)

            binding.help.visibility = View.VISIBLE

            if(isTablet){
                binding.screenLock.layoutParams.height = Utils2.dpToPx(context,66)
                binding.screenRatio.layoutParams.height = Utils2.dpToPx(context,66)
                binding.watchOnTv.layoutParams.height = Utils2.dpToPx(context,66)
                binding.help.layoutParams.height = Utils2.dpToPx(context,66)
            }

            (binding.preview.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomMargin = Utils2.dpToPx(context,if(isTablet) 143 else 70)
                goneRightMargin = Utils2.dpToPx(context,if(isTablet) 30 else 15)
            }

            (binding.trailer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomMargin = Utils2.dpToPx(context,if(isTablet) 143 else 70)
                goneRightMargin = Utils2.dpToPx(context,if(isTablet) 30 else 15)
            }

            // Full screen restores the requested preview-more visibility that normal mode forced
            // to GONE.
            binding.btnPreviewMore.visibility = previewMoreVisibility

            (binding.btnPipMode.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                rightMargin = Utils2.dpToPx(context,if(isTablet) 5 else 2)
            }

            if(isTablet) {
                (binding.btnUnlock.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = Utils2.dpToPx(context,35)
                    rightMargin = Utils2.dpToPx(context,29)
                }
            }

        }

        // Setting the params back on the view makes the new width and top margin take effect
        // through a layout pass.
        binding.moreMenuContainer.layoutParams = lp

        // Menu text sizes are in dp, so they do not follow the user's font scale: 26 or 14 in full
        // screen and 20 or 13 in normal mode, tablet first.
        val textSize = if (isFullScreen) {
            if(isTablet) 26f else 14f
        } else {
            if(isTablet) 20f else 13f
        }
        binding.screenLock.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize)
        binding.screenRatio.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize)
        binding.watchOnTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize)
        binding.help.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize)
        binding.preview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize)
        binding.trailer.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize)
    }

    /**
     * The selected state is flipped first, so the listener receives the new state.
     */
    fun onSpeedToggleButtonClick() {
        binding.btnSpeedToggle.isSelected = !binding.btnSpeedToggle.isSelected
        eventListener?.onSpeedToggled(binding.btnSpeedToggle.isSelected)
    }

    fun onSubtitleButtonClick() {
        eventListener?.onSubtitleClicked()
    }

    fun onCastButtonClick() {
        eventListener?.onCastClicked()
    }

    fun onPreviousButtonClick() {
        eventListener?.onPrevious()
    }

    fun onNextButtonClick() {
        eventListener?.onNext()
    }

    /**
     * Anything other than VISIBLE, INVISIBLE included, counts as closed and opens the menu; the
     * listener is told after the change.
     */
    fun toggleMoreMenu() {
        setMoreMenuVisibility(if (getMoreMenuVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
        eventListener?.onMoreMenuToggled()
    }

    /**
     * Forwards to onSettingsClicked; the coming-soon origin-content button is wired to this method
     * too.
     */
    fun onTrailerButtonClick() {
        eventListener?.onSettingsClicked()
    }

    /**
     * Unlocking then showing the controls restarts the hide timer with the full control layout
     * back.
     */
    fun onUnlockButtonClick() {
        setLocked(false, fromUser = true)
        showControlDisplay2()
    }

    fun onWatchOnTvButtonClick() {
        eventListener?.onWatchOnTv()
    }

    /**
     * Hides the mute button, sizes the two coming-soon corner buttons to 36 dp on tablets, shows
     * the coming-soon body and wires its buttons: back goes to onBackClick, both the orientation
     * and rotation buttons go to onCloseClick, and PiP goes to onPipButtonClick. Only the
     * comingSoon flag depends on the argument.
     */
    fun setComingSoon(isComingSoon: Boolean) {
        AppLog.debug(TAG, "isComingSoon : $isComingSoon")
        // From here on, getSeekBar and setRightSideTimeText use the coming-soon widgets.
        comingSoon = isComingSoon

        binding.btnMuteState.visibility = View.GONE

        with(binding.comingsoonControl) {
            if (Utils2.isTablet2()) {
                comingSoonBtnOrientationChange.layoutParams.also {
                    it.width = Utils2.dpToPx(context, 36)
                    it.height = Utils2.dpToPx(context, 36)
                }
                comingSoonRotation.layoutParams.also {
                    it.width = Utils2.dpToPx(context, 36)
                    it.height = Utils2.dpToPx(context, 36)
                }
            }

            comingSoonBody.visibility = View.VISIBLE

            comingSoonBtnBack.setOnClickListener{
                onBackClick()
            }

            comingSoonBtnOrientationChange.setOnClickListener{
                onCloseClick()
            }

            comingSoonRotation.setOnClickListener{
                onCloseClick()
            }

            btnPipMode.setOnClickListener {
                onPipButtonClick()
            }
        }
    }

    /**
     * In landscape the coming-soon orientation button is hidden and its bottom container shown;
     * portrait does the reverse.
     */
    fun setLandscape(isLandscape: Boolean) {
        AppLog.debug(TAG, "isLandscape : $isLandscape")
        landscape = isLandscape

        with(binding.comingsoonControl) {
            comingSoonBtnOrientationChange.visibility = if (isLandscape) {
                View.GONE
            } else {
                View.VISIBLE
            }

            comingSoonBottomContainer.visibility = if (isLandscape) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun setComingSoonBackButtonVisibility(visibility: Int) {
        binding.comingsoonControl.comingSoonBtnBack.visibility = visibility
    }

    /**
     * Without NPSManager pairing the view stays GONE whatever is requested; the request itself is
     * kept in pipButtonVisibility.
     */
    fun setPipButtonVisibility(visibility: Int) {
        pipButtonVisibility = visibility
        binding.btnPipMode.visibility = if (!NPSManager.isPaired()) View.GONE else visibility
    }

    fun onCloseClick() {
        eventListener?.onCloseRequested()
    }

    /**
     * Returns the view's actual visibility, so it reports GONE when pairing hid the button even if
     * VISIBLE was requested.
     */
    fun getPipButtonVisibility(): Int {
        return binding.btnPipMode.visibility
    }

    fun getScreenToggleButtonVisibility(): Int {
        return binding.btnOrientationChange.visibility
    }

    fun getCentralWidgetsVisibility(): Int {
        return centralWidgetsVisibility
    }

    fun getPreviewMoreVisibility(): Int {
        return previewMoreVisibility
    }

    fun getPreviewVisibility(): Int {
        return previewVisibility
    }

    fun getPreviewText(): String? {
        return previewText
    }

    fun getWatchOnTvMenuVisibility(): Int {
        return binding.watchOnTv.visibility
    }

    fun setWatchOnTvMenuVisibility(visibility: Int) {
        binding.watchOnTv.visibility = visibility
    }

    fun getTrailerVisibility(): Int {
        return trailerVisibility
    }

    fun getComingSoonBackButtonVisibility(): Int {
        return binding.comingsoonControl.comingSoonBtnBack.visibility
    }

    fun getPlayOriginContentVisibility(): Int {
        return playOriginContentVisibility
    }

    fun getSeekBarMarginBottom(): Int {
        return seekBarMarginBottom
    }

    /**
     * Chosen on each call, so setComingSoon moves all later seek calls without rebinding.
     */
    fun getSeekBar(): ControlPanelSeekBar {
        return if (comingSoon) binding.comingsoonControl.comingSoonSeekbar else binding.bottomSeekbar
    }

    fun setSeekMax(max: Int) {
        getSeekBar().max = max
    }

    fun getSeekMax(): Int {
        return getSeekBar().max
    }

    fun getSubtitleVisibility(): Int {
        return subtitleVisibility
    }

    fun getSelectedDefinition(): Int? {
        return selectedDefinition
    }

    /** Neither top bar shows its definition button. */
    fun isDefinitionButtonHidden(): Boolean {
        return topFullBinding.definitionButton.visibility != View.VISIBLE && topNormalBinding.btnDefinition.visibility != View.VISIBLE
    }

    fun setDefinitionButtonEnabled(enabled: Boolean) {
        topFullBinding.definitionButton.isEnabled = enabled
        topNormalBinding.btnDefinition.isEnabled = enabled
    }

    /**
     * Codes map 0 to SD, 1 to AUTO, 2 to HD and 3 to FHD on both top bars. Null or any other code
     * is stored but leaves the labels and descriptions as they were.
     */
    fun setSelectedDefinition(selectedDefinition: Int?) {
        this.selectedDefinition = selectedDefinition

        val definition = when (selectedDefinition) {
            0 -> "SD"
            1 -> "AUTO"
            2 -> "HD"
            3 -> "FHD"
            else -> null
        }

        if (definition != null) {
            topFullBinding.definitionButton.text = definition
            topNormalBinding.btnDefinition.text = definition
            topFullBinding.definitionButton.contentDescription = context.getString(R.string.access_player_definition)
            topNormalBinding.btnDefinition.contentDescription = context.getString(R.string.access_player_definition)

        }
    }

    /**
     * Converts an absolute position to bar progress: with seekOffset 5000, position 65000 becomes
     * progress 60000. Writes are skipped while the user drags, so playback updates do not move the
     * thumb under the finger.
     */
    fun setSeekPosition(position: Int) {
        AppLog.debug(TAG, "setSeekPosition() $position")
        if (!seekBlocked) {
            getSeekBar().progress = position - seekOffset
        }
    }

    /**
     * The label uses one decimal in the default locale: 1.5 gives "x1.5", and a locale with a
     * decimal comma prints "x1,5".
     */
    fun setSelectedPlaySpeed(selectedPlaySpeed: Float) {
        AppLog.debug(TAG, "set selectedPlaySpeed : $selectedPlaySpeed")
        this.selectedPlaySpeed = selectedPlaySpeed

        topFullBinding.playSpeedButton.text = "x" + String.format("%.1f",selectedPlaySpeed)
        topNormalBinding.btnPlaySpeed.text = "x" + String.format("%.1f",selectedPlaySpeed)
        topFullBinding.playSpeedButton.contentDescription = context.getString(R.string.access_player_speed)
        topNormalBinding.btnPlaySpeed.contentDescription = context.getString(R.string.access_player_speed)
    }

    /**
     * Null clears the text; the coming-soon total time copies it only while comingSoon is true.
     */
    fun setRightSideTimeText(text: String?) {
        AppLog.debug(TAG, "setRightSideTimeText() $text")
        binding.endTime.text = text ?: ""

        if (comingSoon) {
            binding.comingsoonControl.totalTime.text = text ?: ""
        }
    }

    fun setLeftSideTimeText(text: String?) {
        binding.startTime.text = text ?: ""
    }

    /**
     * Each call sets the click listener again; the button routes to onTrailerButtonClick.
     */
    fun setPlayOriginContentVisibility(visibility: Int) {
        playOriginContentVisibility = visibility
        binding.comingsoonControl.btnOriginContent.apply {
            this.visibility = visibility
            setOnClickListener {
                onTrailerButtonClick()
            }
        }
    }

    /**
     * getSeekPosition is bar progress, so adding seekOffset makes it absolute before the 10 second
     * step, and setSeekPosition takes the offset off again. With offset 5000 and progress 20000
     * the bar moves to 30000 and the player is asked for 35000. The progress is read back after
     * the write, so a skipped write during a drag seeks to the old position.
     */
    fun fastForward() {
        setSeekPosition(getSeekPosition() + seekOffset + 10000)
        showControlDisplay2()
        seekIfAvailable2(getSeekPosition())

        eventListener?.onFastForward()
    }

    /**
     * Same conversion as fastForward but 10 seconds back; with offset 0 and progress 4000 the bar
     * is asked for -6000, and whatever progress it then reports is what is sent to the player.
     */
    fun rewind() {
        setSeekPosition(getSeekPosition() + seekOffset - 10000)
        showControlDisplay2()
        seekIfAvailable2(getSeekPosition())

        eventListener?.onRewind()
    }

    /**
     * Takes bar progress and adds seekOffset back to get the player position.
     */
    fun seekIfAvailable2(position: Int) {
        AppLog.debug(TAG, "seekIfAvailable() $position")
        val control = mediaController ?: return
        // The seek is sent only when the player is prepared, playing or paused. Otherwise only the
        // bar moves. With no controller the call does nothing.
        if (control.isPrepared()) {
            control.seekTo2(position + seekOffset)
        }
    }

    /**
     * Runs after the base class, so play/pause stays hidden while locked or while central widgets
     * are GONE, whatever the base class set.
     */
    override fun setLoadingVisibility(visibility: Int) {
        AppLog.debug(TAG, "setLoadingVisibility() $visibility")
        super.setLoadingVisibility(visibility)

        if (locked || centralWidgetsVisibility == View.GONE) {
            setPlayPauseButtonVisibility(View.GONE)
        }
    }

    override fun onVideoSizeChanged2(width: Int, height: Int) {
        super.onVideoSizeChanged2(width, height)
        if (getSeekBar().isTouchEnabled || comingSoon) {
            setSeekPosition(width)
        }
    }

    fun setSeekOffset(offset: Int) {
        this.seekOffset = offset
    }

    /**
     * Stored even if the params are not margin params; the margin and relayout are applied only
     * when they are.
     */
    fun setSeekBarMarginBottom(marginBottom: Int) {
        seekBarMarginBottom = marginBottom
        (binding.bottomContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.bottomMargin = seekBarMarginBottom
            binding.bottomContainer.requestLayout()
        }
    }

    fun getSeekOffset(): Int {
        return seekOffset
    }

    fun getSeekPosition(): Int {
        return getSeekBar().progress
    }

    /**
     * The PiP button is requested only on API 28 and up with no preview text, so any preview text
     * hides it; setPipButtonVisibility still applies the pairing check.
     */
    fun setPreviewText(text: String?) {
        previewText = text
        binding.preview.text = text ?: ""
        setPipButtonVisibility(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && text == null) View.VISIBLE else View.GONE)
    }

    /**
     * Also drives preview-more; setTrailerVisibility writes the same field, so the later of the
     * two calls decides it.
     */
    fun setPreviewVisibility(visibility: Int) {
        previewVisibility = visibility
        binding.preview.visibility = visibility
        setPreviewMoreVisibility(visibility)
    }

    fun setTrailerVisibility(visibility: Int) {
        trailerVisibility = visibility
        binding.trailer.visibility = visibility
        setPreviewMoreVisibility(visibility)
    }

    /**
     * onScreenChanged3 applies the stored value again on entering full screen; outside full screen
     * the button stays GONE.
     */
    fun setPreviewMoreVisibility(visibility: Int) {
        previewMoreVisibility = visibility
        binding.btnPreviewMore.visibility = if (!fullScreen) View.GONE else visibility
    }

    fun getSelectedPlaySpeed() : Float = selectedPlaySpeed

    /**
     * Applied to both top bars so either one shows the current mute state after a screen switch.
     */
    fun setMuted(isMuted: Boolean) {
        muted = isMuted
        topFullBinding.muteButton.isSelected = isMuted
        topNormalBinding.btnMute.isSelected = isMuted
        if (muted) {
            topFullBinding.muteButton.contentDescription = context.getString(R.string.access_player_mute_off)
            topNormalBinding.btnMute.contentDescription = context.getString(R.string.access_player_mute_off)
        } else {
            topFullBinding.muteButton.contentDescription = context.getString(R.string.access_player_mute_on)
            topNormalBinding.btnMute.contentDescription = context.getString(R.string.access_player_mute_on)
        }
    }

    fun getMoreMenuVisibility() : Int {
        return binding.moreMenuContainer.visibility
    }

    /**
     * An open menu stops auto-hide, so the panel stays up as long as the menu is open; closing it
     * starts a fresh hide delay.
     */
    fun setMoreMenuVisibility(visibility: Int) {
        binding.moreMenuContainer.visibility = visibility

        if (visibility == View.VISIBLE) {
            cancelDelayedHide2()
        } else {
            scheduleHide()
        }
    }

    companion object {
        private const val TAG = "MediaControlPanelUi"
    }
}
