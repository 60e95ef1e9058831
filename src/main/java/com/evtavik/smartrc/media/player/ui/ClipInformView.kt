/*
 * Shows a clip overlay with a link to the original episode and a next-clip button whose progress
 * bar fills during the last five seconds of the clip. setSynopsisData must be called first,
 * because it resets state and sets the clip flag. Until that flag is set, contentDuration stays 0,
 * the playing and panelVisibility setters ignore input, and setMediaPosition keeps the position at
 * 0. The player then feeds contentDuration, playing and repeated setMediaPosition calls.
 * setMediaPosition decides when the floating next button appears and starts or stops a linear
 * ObjectAnimator on nextProgress. Clicks go to clickEventListener, and visibility changes fade the
 * view in or out.
 */
package com.evtavik.smartrc.media.player.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ClipNextBinding
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil

class ClipInformView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    companion object {
        private const val TAG = "ClipInformView"
        /**
         * Milliseconds before the end of the clip at which the next button appears; the progress
         * is measured against this window.
         */
        private const val NEXT_START_TIME = 5000
    }

    interface ClickEventListener {
        fun onOriginContentClick(episodeId: String)
        fun onNextClipClick(seriesItem: RespEuxpSynopsis.SeriesItem)
    }

    private val binding: ClipNextBinding
    var clickEventListener: ClickEventListener? = null
    private var originEpisodeId: String? = null
    private var nextSeriesItem: RespEuxpSynopsis.SeriesItem? = null
    /**
     * Read once at construction; a missing or non-Boolean preference counts as false, and later
     * changes are not seen.
     */
    private val autoPlay: Boolean

    var pipMode: Boolean = false

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is attached to this view as its child, and this view is handed to the
        // binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_clip_inform, this, true)
        binding.setClipInformView(this)

        autoPlay = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_SERIES_AUTO_PLAY") as? Boolean
                ?: false
    }

    private fun getHasNextClip(): Boolean {
        return nextSeriesItem != null
    }

    /**
     * Created lazily on the first resume and thrown away by setSynopsisData.
     */
    private var progressAnimator: ObjectAnimator? = null
    private fun pauseProgressAnimation2() {
        AppLog.debug(TAG, "pauseProgressAnimation() currentPlayTime : ${progressAnimator?.currentPlayTime}")
        // Cancel leaves the bar at its current fill, which the next resume reads back as its start
        // point.
        progressAnimator?.cancel()
    }

    private fun resumeProgressAnimation2() {
        // Progress units are used as milliseconds, so progress 2000 of max 5000 starts the
        // animator 2000 ms in, with 3000 ms left.
        val progress = binding.nextProgress.progress
        // 이때의 progress
        AppLog.debug(TAG, "resumeProgressAnimation() progress : $progress")

        if (progressAnimator == null) {
            val duration = binding.nextProgress.max
            progressAnimator = ObjectAnimator.ofInt(binding.nextProgress, "progress", 0, duration).apply {
                this.duration = duration.toLong()
                this.repeatCount = 0
                this.interpolator = LinearInterpolator()
                // Seeks before start so the bar continues from its current fill instead of
                // restarting at 0.
                this.currentPlayTime = progress.toLong()
            }
        } else {
            // resume -> progress -> currentTime -> next
            progressAnimator?.currentPlayTime = progress.toLong()
        }

        progressAnimator?.start()
    }

    private var shownWithFloating = false
    /**
     * While floating, the view and next button are forced visible regardless of the panel; leaving
     * floating hides the button and restores panelVisibility.
     */
    private fun setShownWithFloating(isShownWithFloating: Boolean) {
        shownWithFloating = isShownWithFloating
        if (isShownWithFloating) {
            binding.nextButton.visibility = VISIBLE
            visibility = VISIBLE
        } else {
            binding.nextButton.visibility = GONE
            visibility = panelVisibility
        }
    }

    fun getMediaPosition(): Int {
        return _mediaPosition
    }

    private var _mediaPosition: Int = 0
    fun setMediaPosition(position: Int) {
        // For non-clips or an unknown duration, no countdown logic runs.
        if (!clip || contentDuration <= 0) {
            _mediaPosition = 0
            return
        }

        _mediaPosition = position
        // Example: duration 60000 and position 56500 give 3500 remaining, which is inside the
        // window, so progress becomes 5000 - 3500 = 1500.
        val remainingMilliSec = contentDuration - position
        if (autoPlay && getHasNextClip() && remainingMilliSec <= NEXT_START_TIME) {
            // In PiP mode the next button is not floated.
            setShownWithFloating(!pipMode)
            // A running animator is left alone so repeated position updates do not jump the bar.
            val inProgress = progressAnimator?.isRunning ?: false
            if (!inProgress) {
                binding.nextProgress.progress = NEXT_START_TIME - remainingMilliSec
                if (playing) {
                    resumeProgressAnimation2()
                }
            }
        } else {
            // Outside the window (after a seek back, with no next item, or with auto play off),
            // the countdown is hidden and reset.
            setShownWithFloating(false)
            pauseProgressAnimation2()
            binding.nextProgress.progress = 0
        }
    }

    private var clip: Boolean = false
    var contentDuration: Int = 0
        set(duration) {
            // A non-clip forces 0, which makes setMediaPosition bail out.
            if (!clip) {
                field = 0
                return
            }

            AppLog.debug(TAG, "set contentDuration : $duration")
            field = duration
        }
    var playing: Boolean = false
        set(isPlaying) {
            if (!clip) {
                return
            }
            AppLog.debug(TAG, "set isPlaying : $isPlaying")
            field = isPlaying

            // Play state drives the animator only while the countdown is shown.
            if (shownWithFloating) {
                if (isPlaying) {
                    resumeProgressAnimation2()
                } else {
                    pauseProgressAnimation2()
                }
            }
        }
    /**
     * This is the panel's requested visibility; while floating it is stored but not applied, and
     * setShownWithFloating(false) applies it later.
     */
    var panelVisibility: Int = GONE
        set(value) {
            if (!clip) {
                return
            }
            AppLog.debug(TAG, "set panelVisibility : $value")
            field = value

            if (!shownWithFloating) {
                visibility = value
            }
        }

    /**
     * 다음편 클릭
     */
    fun clickNext() {
        AppLog.debug(TAG, "onClickNext()")
        // Does nothing when there is no next item.
        nextSeriesItem?.let{
            clickEventListener?.onNextClipClick(it)
        }
    }

    /**
     * 클립 원본 컨텐츠 클릭
     */
    fun clickOriginContent() {
        AppLog.debug(TAG, "onClickOriginContent()")
        originEpisodeId?.let {
            clickEventListener?.onOriginContentClick(it)
        }
    }

    fun setSynopsisData(synopsisData: RespEuxpSynopsis) {
        AppLog.debug(TAG, "setSynopsisData()")
        // The old countdown is cleared and the animator dropped before the new data is read, so
        // nothing carries over between contents.
        setShownWithFloating(false)
        visibility = GONE

        progressAnimator?.cancel()
        progressAnimator?.removeAllListeners()
        progressAnimator = null

        // #1. 클립인가?
        clip = synopsisData.content?.isClip ?: false
        if (!clip) {
            return
        }

        // #2. 원본 컨텐츠 데이터 정리
        originEpisodeId = synopsisData.content?.originEpisodeId
        nextSeriesItem = synopsisData.findNextSeriesItem()
        // A clip with neither an original episode nor a next item is treated as a non-clip, which
        // disables the setters.
        if (originEpisodeId.isNullOrBlank() && !getHasNextClip()) {
            clip = false
            return
        }

        // #3. view 세팅
        binding.originContent.visibility = if (originEpisodeId.isNullOrBlank()) GONE else VISIBLE
        binding.nextButton.visibility = GONE
        binding.nextProgress.progress = 0
    }

    private val fadeInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.ani_fade_in)
    private val fadeOutAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.ani_fade_out)

    /**
     * Fades only on real transitions to or from VISIBLE; a change between GONE and INVISIBLE is
     * not animated.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == VISIBLE && getVisibility() != VISIBLE) {
            startAnimation(fadeInAnimation)

        } else if (visibility != VISIBLE && getVisibility() == VISIBLE) {
            startAnimation(fadeOutAnimation)
        }
        super.setVisibility(visibility)
    }
}
