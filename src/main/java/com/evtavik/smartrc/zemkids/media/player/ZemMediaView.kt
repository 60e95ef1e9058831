/*
 * Wraps one lazily created HttpMediaPlayer and connects it to the host. A start request is held in
 * pendingStartPosition until the SurfaceView's holder exists, and is then run once. The player
 * reports back through the PlayerListener overrides here; each one updates the control panel and
 * then passes the event to copies of the host listener list. Panel input comes in through
 * PanelEventHandler, and center-list picks come in through SelectionHandler; both end at the
 * host's UiEventListener. The seek offset, mute state and preview length are stored here so they
 * still apply once a player exists or is prepared.
 */
package com.evtavik.smartrc.zemkids.media.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ZemMediaPlayerBinding
import com.evtavik.smartrc.media.MediaRatingInfo
import com.evtavik.smartrc.media.player.ui.subtitle.SubtitleItem
import com.evtavik.smartrc.media.player.HttpMediaPlayer
import com.evtavik.smartrc.media.player.PlayerControl
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi
import com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionRecyclerView
import com.evtavik.smartrc.zemkids.media.subtitle.SubtitleSettingFragment

/**
 * The kids player view: a surface for HttpMediaPlayer, the curtain (play/back buttons over the
 * poster), the control panel, the rating view, gesture displays and the center selection list for
 * definitions and speeds. It forwards panel events to the host's UiEventListener and keeps the
 * panel's seek bar and times in step with the player.
 */
class ZemMediaView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    PlayerControl.PlayerListener, SubtitleSettingFragment.SubtitleSettingProvider {

    /** Events of the panel plus the definition picked in the center selection. */
    interface UiEventListener : ZemMediaControlPanelUi.EventListener {
        /**
         * Has an empty default body, so implementers need not override it. SelectionHandler calls
         * it with 0 to 3, the same codes that definitionOption maps.
         */
        fun onDefinitionSelected(position: Int) {}
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this RelativeLayout.
     * binding must be declared before controlPanel and init, because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    private val binding: ZemMediaPlayerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_zem_media, this, true
    )
    val controlPanel: ZemMediaControlPanelUi = binding.controlPanel

    /**
     * Created on first use by player() and set back to null by release(). Most public calls check
     * for null, so they do nothing before a source is set.
     */
    private var mediaPlayer: HttpMediaPlayer? = null
    private var surfaceReady = false
    /**
     * Holds a start position while no surface exists. surfaceCreated consumes it, and stopPlayback
     * clears it so a later surface cannot restart playback.
     */
    private var pendingStartPosition: Int? = null
    private var uiEventListener: UiEventListener? = null
    /**
     * The host listeners. addListener skips duplicates. Every callback iterates over a toList
     * copy, so a listener can remove itself during a callback without a
     * ConcurrentModificationException.
     */
    private val playerListeners = mutableListOf<PlayerControl.PlayerListener>()
    /**
     * Kept here so that a player created later by player() gets the same offset.
     */
    private var seekOffset = 0
    private var previewTime: Int? = null
    private var selectedDefinition: Int? = null
    private var fullScreen = false
    private var mediaRatingInfo: MediaRatingInfo? = null

    /**
     * Stays null until setMuted receives a non-null value. onReady reapplies it, because setMuted
     * skips the volume call while the player is not prepared.
     */
    var isMuted: Boolean? = null
        private set

    override var subtitleLanguageOptions: List<SubtitleItem>? = null
    override var subtitleLanguage: SubtitleItem? = null
    override var subtitleSizeCode: String? = "2"

    val isPrepared: Boolean
        get() = mediaPlayer?.isPrepared() ?: false

    val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying() ?: false

    val isSeekable: Boolean
        get() = mediaPlayer?.canSeek() ?: false

    val isLiveStream: Boolean
        get() = mediaPlayer?.isStarted() ?: false

    val currentPosition: Int
        get() = mediaPlayer?.getCurrentPosition() ?: 0

    /** The preview length, when set, stands for the duration. */
    val duration: Int
        get() = previewTime?.let { it * 1000 } ?: (mediaPlayer?.getDuration() ?: 0)

    /**
     * Must be declared before init, which registers it. Declared after init, it would still be
     * null when addCallback runs.
     */
    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceReady = true
            mediaPlayer?.setDisplay(holder)
            // The pending position is cleared before startFrom, so a second surfaceCreated does
            // not start playback again.
            pendingStartPosition?.let {
                pendingStartPosition = null
                mediaPlayer?.startFrom(it)
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            surfaceReady = false
            // Detaches the player from the destroyed surface. The next surfaceCreated attaches the
            // new holder.
            mediaPlayer?.setDisplay(null)
        }
    }

    init {
        binding.setMediaView(this)
        // player() finds this surface as child 0 of videoContainer, so any view added before it
        // would break that lookup.
        val surface = SurfaceView(context)
        surface.holder.addCallback(surfaceCallback)
        binding.videoContainer.addView(
            surface, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        controlPanel.eventListener = PanelEventHandler()
        // The lambda reads isPlaying each time it is called, so the panel always sees the player's
        // current state rather than a stored copy.
        controlPanel.playingStateProvider = { isPlaying }
        binding.centerSelection.getRecyclerView().setOnItemSelectListener(SelectionHandler())
        binding.centerSelection.visibility = View.GONE
        binding.helpView.visibility = View.GONE
    }

    /**
     * Returns the existing player, or creates one that registers this view as its listener,
     * attaches the surface if it already exists and applies the stored seekOffset. Every later
     * call returns the same instance until release().
     */
    private fun player(): HttpMediaPlayer = mediaPlayer ?: HttpMediaPlayer(context).also {
        it.addListener(this)
        if (surfaceReady) {
            (binding.videoContainer.getChildAt(0) as? SurfaceView)?.holder?.let { holder -> it.setDisplay(holder) }
        }
        it.setSeekOffset(seekOffset)
        mediaPlayer = it
    }

    fun setUiEventListener(listener: UiEventListener?) {
        uiEventListener = listener
    }

    fun addListener(listener: PlayerControl.PlayerListener) {
        if (!playerListeners.contains(listener)) playerListeners.add(listener)
    }

    fun removeListener(listener: PlayerControl.PlayerListener) {
        playerListeners.remove(listener)
    }

    /**
     * Returns 0 while no player exists.
     */
    fun getState(): Int = mediaPlayer?.getPlayerState() ?: 0

    fun setDataSourceWithHeaders(uri: String?, headers: Map<String, String>?, drmHeader: String?) {
        AppLog.debug(TAG, "setDataSource() $uri")
        player().setDataSourceWithHeaders(uri, headers)
        drmHeader?.let { player().setDrmInfo(it, null, null) }
        // Clears any preview length on each new source, so setPreviewTime must be called after
        // this method to keep a preview. The panel's preview indicator is not reset here.
        previewTime = null
    }

    /** Sets the Widevine license server of the next playback. */
    fun setDrmInfo(licenseServer: String?) {
        player().setDrmInfo(licenseServer, null, null)
    }

    fun startPlaybackAt(position: Int) {
        hideCurtain()
        // Example: startPlaybackAt(30000) before the surface is created stores 30000, and
        // surfaceCreated later calls startFrom(30000).
        if (surfaceReady) player().startFrom(position) else pendingStartPosition = position
    }

    fun startPlayback() {
        hideCurtain()
        // Unlike startPlaybackAt, this method never creates a player. Without a surface, it defers
        // a resume from currentPosition.
        val mp = mediaPlayer ?: return
        if (surfaceReady) mp.start() else pendingStartPosition = currentPosition
    }

    fun pause() {
        mediaPlayer?.pause()
        controlPanel.updatePlayPauseButton()
    }

    fun stopPlayback() {
        // Clears the deferred start so that a later surfaceCreated does not start playback after a
        // stop.
        pendingStartPosition = null
        mediaPlayer?.stop()
        controlPanel.updatePlayPauseButton()
    }

    fun release() {
        // This view stops listening before the player is released. The host listeners are cleared
        // as well, so hosts must add them again after a release. seekOffset and isMuted are kept
        // for the next player.
        mediaPlayer?.removeListener(this)
        mediaPlayer?.release()
        mediaPlayer = null
        playerListeners.clear()
    }

    fun setMuted(muted: Boolean?) {
        // A null value is ignored and keeps the previous state.
        if (muted == null) return
        isMuted = muted
        if (isPrepared) mediaPlayer?.setVolume(if (muted) 0f else 1f)
    }

    fun setSeekOffset(offset: Int) {
        seekOffset = offset
        mediaPlayer?.setSeekOffset(offset)
    }

    /** Preview length in seconds, or null for the whole content. */
    fun setPreviewTime(previewTimeSec: Int?) {
        previewTime = previewTimeSec
        // Only the panel's preview indicator changes here. The length itself takes effect through
        // the duration property.
        controlPanel.setPreviewVisibility(if (previewTimeSec != null) View.VISIBLE else View.GONE)
    }

    fun setSelectedDefinition(definition: Int) {
        selectedDefinition = definition
        controlPanel.selectedDefinition = definition
        // An unmapped code such as 5 gives null text, but it is still stored as
        // selectedDefinition.
        controlPanel.setDefinitionText(definitionOption(definition)?.getText())
    }

    fun setMediaRatingInfo(info: MediaRatingInfo?) {
        mediaRatingInfo = info
        // A non-null info is passed to the rating view, and null resets it.
        if (info != null) binding.ratingView.start7(info) else binding.ratingView.reset2()
    }

    fun setPlayButtonInCurtainVisibility(visibility: Int) {
        // Shows the curtain on every call, even when only the button is hidden.
        binding.curtain.visibility = View.VISIBLE
        binding.btnPlayInCurtain.visibility = visibility
    }

    fun showLoadingView() {
        controlPanel.setLoadingShown(true)
    }

    fun hideCurtain() {
        binding.curtain.visibility = View.GONE
    }

    fun onScreenChanged(fullScreen: Boolean) {
        this.fullScreen = fullScreen
        binding.doubleTapSeekDisplay.onScreenChanged(fullScreen)
        binding.seekAdjustDisplay.onScreenChanged(fullScreen)
        binding.centerSelection.applyLayoutSize(fullScreen)
        binding.ratingView.updateLayoutForScreen(fullScreen)
    }

    override fun isLargeLayout(): Boolean = fullScreen

    /** Shows the definitions 0 (SD) to 3 (FHD) in the center list, the current one selected. */
    fun showDefinitionSelection(definitions: List<Int>) {
        controlPanel.hideControlDisplay()
        val adapter = binding.centerSelection.getRecyclerView().getAdapter()
        // The options are rebuilt on each call. Codes with no mapping are skipped. While
        // selectedDefinition is null, no option is marked as selected.
        adapter.clearItems()
        definitions.forEach { definition ->
            val option = definitionOption(definition) ?: return@forEach
            option.isSelected = definition == selectedDefinition
            adapter.addItem(option)
        }
        adapter.notifyDataSetChanged()
        binding.centerSelection.visibility = View.VISIBLE
    }

    /** Cycles the play speed 0.8 → 1.0 → 1.2 → 1.5 → 2.0 → 0.8. */
    fun cyclePlaySpeed() {
        // Does nothing unless the player is prepared.
        val mp = mediaPlayer?.takeIf { it.isPrepared() } ?: return
        // Matches exact float values. Any speed not listed, such as 1.25, moves to 1.2. Example:
        // 1.5 becomes 2.0, and the panel shows "x2.0".
        val next = when (mp.getPlaySpeed()) {
            0.8f -> 1.0f
            1.0f -> 1.2f
            1.2f -> 1.5f
            1.5f -> 2.0f
            2.0f -> 0.8f
            else -> 1.2f
        }
        mp.setPlaySpeed(next)
        controlPanel.setPlaySpeedText("x$next")
        binding.speedDisplay.showSpeed(next, true)
    }

    /** Moves 10 seconds forward (direction > 0) or back, through the double tap display. */
    fun fastForwardOrRewind10Seconds2(direction: Int) {
        // Ignored until the player is prepared. The panel controls are hidden before the double
        // tap display moves the position.
        val mp = mediaPlayer?.takeIf { it.isPrepared() } ?: return
        controlPanel.hideControlDisplay()
        if (direction > 0) binding.doubleTapSeekDisplay.seekForward(mp)
        else binding.doubleTapSeekDisplay.seekBackward(mp)
    }

    fun onClickPlayInCurtain() {
        // The curtain buttons only notify the host. Unlike the panel's onNextClick, this does not
        // toggle the player here.
        uiEventListener?.onNextClick()
    }

    fun onClickBackInCurtain() {
        uiEventListener?.onPreviousClick()
    }

    fun onClickHelpViewClose() {
        binding.helpView.visibility = View.GONE
    }

    /**
     * SelectionHandler holds the reverse of this mapping, so the two must be changed together.
     */
    private fun definitionOption(definition: Int) = when (definition) {
        0 -> ZemCenterSelectionRecyclerView.PlaybackOption.DEFINITION_SD
        1 -> ZemCenterSelectionRecyclerView.PlaybackOption.DEFINITION_AUTO
        2 -> ZemCenterSelectionRecyclerView.PlaybackOption.DEFINITION_HD
        3 -> ZemCenterSelectionRecyclerView.PlaybackOption.DEFINITION_FHD
        else -> null
    }

    // player events: update the panel, then pass on to the host's listeners

    override fun onReady() {
        // Applies a mute chosen before the player was prepared.
        isMuted?.let { mediaPlayer?.setVolume(if (it) 0f else 1f) }
        playerListeners.toList().forEach { it.onReady() }
    }

    override fun onFirstFrame() {
        controlPanel.setLoadingShown(true)
        playerListeners.toList().forEach { it.onFirstFrame() }
    }

    override fun onStarted() {
        controlPanel.setLoadingShown(false)
        controlPanel.updatePlayPauseButton()
        playerListeners.toList().forEach { it.onStarted() }
    }

    override fun onResume2() {
        controlPanel.updatePlayPauseButton()
        playerListeners.toList().forEach { it.onResume2() }
    }

    override fun onPause2() {
        controlPanel.updatePlayPauseButton()
        playerListeners.toList().forEach { it.onPause2() }
    }

    override fun onVideoSizeChanged2(currentPosition: Int, duration: Int) {
        // Prefers this view's duration, meaning the preview length or the player's duration, and
        // falls back to the reported one when that is 0. Example: a 30 s preview with
        // currentPosition 10000 gives seekMax 30000, and the right side shows the time for 20000.
        controlPanel.seekMax = this.duration.takeIf { it > 0 } ?: duration
        controlPanel.seekPosition = currentPosition
        controlPanel.leftSideTimeText = controlPanel.formatTimeText(currentPosition)
        controlPanel.rightSideTimeText = controlPanel.formatTimeText(controlPanel.seekMax - currentPosition)
        playerListeners.toList().forEach { it.onVideoSizeChanged2(currentPosition, duration) }
    }

    override fun onError(errorCode: Int) {
        controlPanel.setLoadingShown(false)
        playerListeners.toList().forEach { it.onError(errorCode) }
    }

    override fun onProgress(width: Int, height: Int) {
        playerListeners.toList().forEach { it.onProgress(width, height) }
    }

    override fun onBuffering() {
        controlPanel.updatePlayPauseButton()
        playerListeners.toList().forEach { it.onBuffering() }
    }

    override fun onCompletion2() {
        controlPanel.updatePlayPauseButton()
        playerListeners.toList().forEach { it.onCompletion2() }
    }

    override fun onPrepared2() {
        controlPanel.setLoadingShown(true) // buffering begun (701)
        playerListeners.toList().forEach { it.onPrepared2() }
    }

    override fun onStopped2() {
        controlPanel.setLoadingShown(false) // buffering ended (702)
        controlPanel.updatePlayPauseButton()
        playerListeners.toList().forEach { it.onStopped2() }
    }

    override fun onReleased() {
        playerListeners.toList().forEach { it.onReleased() }
    }

    /** Forwards the panel's events; seeking and play speed are handled here. */
    inner class PanelEventHandler : ZemMediaControlPanelUi.EventListener {
        override fun onMuteClick(muteButton: View) {
            // Turns a null or false state into true and a true state into false.
            // muteButton.isSelected then follows the result.
            setMuted(isMuted != true)
            muteButton.isSelected = isMuted == true
            uiEventListener?.onMuteClick(muteButton)
        }

        override fun onPlayPauseClick() { uiEventListener?.onPlayPauseClick() }

        override fun onSeekTo(position: Int) {
            // Seeks only once the player is prepared, but the host is told about the seek either
            // way.
            if (isPrepared) mediaPlayer?.seekTo2(position)
            uiEventListener?.onSeekTo(position)
        }

        override fun onTrackSelected(index: Int, selected: Boolean) {
            // The adjustment display gets the difference from the current position. Example: index
            // 70000 with currentPosition 60000 gives 10000.
            if (selected) binding.seekAdjustDisplay.showAdjustment(index - currentPosition, index, true)
            uiEventListener?.onTrackSelected(index, selected)
        }

        override fun onRepeatChanged(repeat: Int) { uiEventListener?.onRepeatChanged(repeat) }
        /** The play/pause button: as the main player's, a playing video pauses and a paused one plays on from its position. */
        override fun onNextClick() {
            // When the player is neither playing nor paused, for example after a stop, nothing
            // changes here, but the host is still notified.
            if (isPlaying) pause() else if (mediaPlayer?.isPaused() == true) startPlaybackAt(currentPosition)
            uiEventListener?.onNextClick()
        }
        override fun onPreviousClick() { uiEventListener?.onPreviousClick() }
        override fun onCaptionClick() { uiEventListener?.onCaptionClick() }
        override fun onRepeatClick(repeatButton: View) {
            repeatButton.isSelected = !repeatButton.isSelected
            // Looping follows the button's new selected state.
            mediaPlayer?.setLooping(repeatButton.isSelected)
            uiEventListener?.onRepeatClick(repeatButton)
        }
        override fun onReplayClick() { uiEventListener?.onReplayClick() }
        override fun onLockChanged(isLocked: Boolean) { uiEventListener?.onLockChanged(isLocked) }
        override fun onVisibilityChanged(visibility: Int) { uiEventListener?.onVisibilityChanged(visibility) }
        override fun onSubtitleClick() { uiEventListener?.onSubtitleClick() }
        override fun onDefinitionClick() { uiEventListener?.onDefinitionClick() }
        override fun onPreviewClick() { uiEventListener?.onPreviewClick() }
        override fun onPlaySpeedClick() {
            // The speed has already changed when the host is notified.
            cyclePlaySpeed()
            uiEventListener?.onPlaySpeedClick()
        }
    }

    private inner class SelectionHandler : ZemCenterSelectionRecyclerView.OnItemSelectListener {
        override fun onItemSelected(selectedOption: ZemCenterSelectionRecyclerView.PlaybackOption) {
            // The list hides first. selectedDefinition and the panel text are not changed here;
            // they change only through setSelectedDefinition. An unmapped option returns without
            // notifying the host.
            binding.centerSelection.hide()
            val definition = when (selectedOption) {
                ZemCenterSelectionRecyclerView.PlaybackOption.DEFINITION_SD -> 0
                ZemCenterSelectionRecyclerView.PlaybackOption.DEFINITION_AUTO -> 1
                ZemCenterSelectionRecyclerView.PlaybackOption.DEFINITION_HD -> 2
                ZemCenterSelectionRecyclerView.PlaybackOption.DEFINITION_FHD -> 3
                else -> return
            }
            uiEventListener?.onDefinitionSelected(definition)
        }
    }

    companion object {
        private const val TAG = "ZemMediaView"
    }
}
