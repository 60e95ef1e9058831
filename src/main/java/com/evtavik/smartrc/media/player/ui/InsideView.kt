package com.evtavik.smartrc.media.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PlayerOverlayBinding
import com.evtavik.smartrc.media.InsideInfos
import com.evtavik.smartrc.util.AppLog

/**
 * Player overlay for the inside info of a VOD: the intro-skip button, the end-credit button, the
 * cookie (scene after the credits) notice and the next-episode button. Positions are in ms; the
 * opening and ending times from the synopsis are in seconds (-1 when unknown).
 */
class InsideView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    companion object {
        private const val TAG = "InsideView"
    }

    interface IInsideEvent {
        fun onSeekRequested(position: Int)
        fun onCompletion()
        fun getDuration(): Int
    }

    private val binding: PlayerOverlayBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_inside, this, true)

    private var eventListener: IInsideEvent? = null
    private var insideInfos: InsideInfos? = null
    private var openingTime = -1
    private var endingTime = -1
    private var skipOpening = false
    private var nextSeriesText: String? = null
    private var mediaPosition = 0
    private var playing = false
    private var fullScreen = false
    private var uiLocked = false
    private var uiShown = false
    // Set when the user chose to watch the credits; the ending buttons stay hidden until reset
    private var creditChosen = false

    init {
        binding.setInsideView(this)
    }

    fun setEventListener(listener: IInsideEvent?) {
        eventListener = listener
    }

    fun setInsideInfos(infos: InsideInfos?) {
        insideInfos = infos
        initializeInsideDisplay2()
    }

    fun setOpeningTime(seconds: Int) {
        openingTime = seconds
    }

    fun setEndingTime(seconds: Int) {
        endingTime = seconds
    }

    fun setSkipOpening(skip: Boolean) {
        skipOpening = skip
    }

    fun isSkipOpening(): Boolean = skipOpening

    /**
     * With skip-opening on, a start inside the opening moves to its end. seriesId only goes to
     * the log.
     */
    fun adjustStartPosition(position: Int, seriesId: String): Int {
        val openingEnd = getOpeningEndMs()
        val result = if (skipOpening && openingEnd > 0 && position < openingEnd) openingEnd else position
        AppLog.debug(TAG, "adjustStartPosition() $seriesId $position -> $result")
        return result
    }

    fun setNextSeriesText(text: String?) {
        nextSeriesText = text
        binding.tvNextSeriesInfo.text = text ?: ""
        updateDisplay()
    }

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
        updateDisplay()
    }

    fun setPlayerUiLocked(locked: Boolean) {
        uiLocked = locked
        updateDisplay()
    }

    fun setUIShown(shown: Boolean) {
        uiShown = shown
        updateDisplay()
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
        updateDisplay()
    }

    fun setMediaPosition(position: Int) {
        mediaPosition = position
        updateDisplay()
    }

    fun onSeekComplete(position: Int) {
        mediaPosition = position
        // A seek back before the ending offers the ending buttons again.
        val endingStart = getEndingStartMs()
        if (endingStart <= 0 || position < endingStart) creditChosen = false
    }

    /**
     * Hides every button, then shows those that fit the current position.
     */
    fun initializeInsideDisplay2() {
        binding.introSkipContainer.visibility = View.GONE
        binding.creditContainer.visibility = View.GONE
        binding.cookiesContainer.visibility = View.GONE
        binding.nextSeriesContainer.visibility = View.GONE
        updateDisplay()
    }

    fun onIntroSkipClick2(v: View) {
        AppLog.debug(TAG, "onIntroSkipClick() ${getOpeningEndMs()}")
        getOpeningEndMs().takeIf { it > 0 }?.let { eventListener?.onSeekRequested(it) }
    }

    fun onNextSeriesPlayClick2(v: View) {
        AppLog.debug(TAG, "onNextSeriesPlayClick()")
        eventListener?.onCompletion()
    }

    fun onCookieSeekingClick(v: View) {
        val cookieStart = insideInfos?.infoCookie?.firstOrNull()?.getStartTime()
        AppLog.debug(TAG, "onCookieSeekingClick() $cookieStart")
        cookieStart?.let { eventListener?.onSeekRequested(it) }
    }

    fun onCreditClick2(v: View) {
        AppLog.debug(TAG, "onCreditClick()")
        creditChosen = true
        updateDisplay()
    }

    /** The end of the opening in ms: the inside info's intro scene, else the synopsis time. */
    private fun getOpeningEndMs(): Int {
        insideInfos?.getEndingTime()?.takeIf { it > 0 }?.let { return it }
        return if (openingTime > 0) openingTime * 1000 else -1
    }

    private fun getOpeningStartMs(): Int = insideInfos?.getIntroSkipTime()?.takeIf { it > 0 } ?: 0

    private fun getEndingStartMs(): Int = if (endingTime > 0) endingTime * 1000 else -1

    private fun updateDisplay() {
        val hidden = uiLocked || !playing
        val openingEnd = getOpeningEndMs()
        val inOpening = openingEnd > 0 && mediaPosition in getOpeningStartMs() until openingEnd
        binding.introSkipContainer.visibility = if (!hidden && inOpening) View.VISIBLE else View.GONE

        val endingStart = getEndingStartMs()
        val inEnding = endingStart > 0 && mediaPosition >= endingStart && !creditChosen
        binding.creditContainer.visibility = if (!hidden && inEnding) View.VISIBLE else View.GONE
        binding.nextSeriesContainer.visibility =
            if (!hidden && inEnding && !nextSeriesText.isNullOrBlank()) View.VISIBLE else View.GONE

        val inCookie = insideInfos?.takeIf { it.isExistingCookie }?.infoCookie?.any { cookie ->
            val start = cookie.getStartTime() ?: return@any false
            val end = cookie.getEndTime() ?: return@any false
            mediaPosition in start until end
        } == true
        binding.cookiesContainer.visibility = if (!hidden && inCookie) View.VISIBLE else View.GONE
    }
}
