/*
 * Shows the double-tap seek overlay and also drives the seek. Each forwardSeek or backwardSeek
 * call adds 10 seconds to its own counter, zeroes the other counter, swaps which container is
 * shown and calls hideAfter(700L). Only the first tap of a run seeks at once; later taps just
 * store the controller. hide() then seeks by the remaining amount and resets the counters, the
 * controller and the edge flag. isWorking reports whether a run is still showing and its first
 * step did not pass an end of the media.
 */
package com.evtavik.smartrc.media.player.ui.gesturedisplay

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.FastForwardRewindBinding
import com.evtavik.smartrc.media.player.PlayerControl
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class DoubleTapSeekDisplay(context: Context, attrs: AttributeSet?) : AutoHideView(context, attrs) {
    private val binding: FastForwardRewindBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_double_tap_seek_display2, this, true)

    /**
     * Set only by the second and later taps of a run. hide() uses it for the deferred seek and
     * then clears it.
     */
    var mediaController: PlayerControl? = null
    /**
     * Rewind seconds gathered in the current run, in steps of 10. Each tap zeroes the other
     * counter, so at most one of the two is non-zero.
     */
    private var rewindSeconds = 0
    private var forwardSeconds = 0
    /**
     * True when the first step of the run pointed past the media's duration or before 0. While
     * true, isWorking returns false.
     */
    private var reachedEdge = false

    /**
     * Returns the forward seconds gathered so far, for example 10, 20 and 30 for three taps in one
     * run. A forward tap after rewinding starts a new forward run at 10, which seeks at once.
     */
    fun forwardSeek(mediaController: PlayerControl?): Int {
        this.visibility = View.VISIBLE
        forwardSeconds += 10
        rewindSeconds = 0
        // Fades the container in only when it was GONE, so repeated taps do not restart the
        // fade-in animation.
        if (binding.ffContainer.visibility == View.GONE) {
            binding.ffContainer.startAnimation(animFadeIn)
            binding.ffContainer.visibility = View.VISIBLE
        }
        if (binding.rewContainer.visibility == View.VISIBLE) {
            binding.rewContainer.startAnimation(animFadeOut)
            binding.rewContainer.visibility = View.GONE
        }
        binding.tvFF.text = "${forwardSeconds}초 이동"
        // Each tap calls hideAfter(700L) again. The remaining part of the seek is applied in
        // hide().
        hideAfter(700L)

        // The first tap seeks 10 s right away. reachedEdge compares the current position plus 10 s
        // (10,000 ms) against getDuration(). With a null controller nothing seeks, and reachedEdge
        // keeps its value.
        if (forwardSeconds == 10) {
            mediaController?.also {
                it.seekTo2(it.getCurrentPosition() + forwardSeconds * 1000)
                reachedEdge = (it.getCurrentPosition() + forwardSeconds * 1000) > it.getDuration()
            }
        } else {
            this.mediaController = mediaController
        }
        return forwardSeconds
    }

    fun backwardSeek(mediaController: PlayerControl?): Int {
        this.visibility = View.VISIBLE
        rewindSeconds += 10
        forwardSeconds = 0
        if (binding.rewContainer.visibility == View.GONE) {
            binding.rewContainer.startAnimation(animFadeIn)
            binding.rewContainer.visibility = View.VISIBLE
        }
        if (binding.ffContainer.visibility == View.VISIBLE) {
            binding.ffContainer.startAnimation(animFadeOut)
            binding.ffContainer.visibility = View.GONE
        }
        binding.tvRew.text = "${rewindSeconds}초 이동"
        hideAfter(700L)

        // Mirrors the forward case: the edge counts as reached when the current position minus
        // 10,000 ms falls below 0.
        if (rewindSeconds == 10) {
            mediaController?.also {
                it.seekTo2(it.getCurrentPosition() - rewindSeconds * 1000)
                reachedEdge = (it.getCurrentPosition() - rewindSeconds * 1000) < 0
            }
        } else {
            this.mediaController = mediaController
        }
        return rewindSeconds
    }

    /**
     * Fades out whichever container is visible, then applies the deferred part of the seek. For
     * example, after 30 s of forward taps the first 10 s already ran, so a further 20 s is sought
     * here.
     */
    override fun hide() {
        AppLog.debug(LOG_TAG, "hide()")
        fun View.fadeOut() {
            if (visibility == View.VISIBLE) {
                startAnimation(animFadeOut)
                visibility = View.GONE
            }
        }
        binding.rewContainer.fadeOut()
        binding.ffContainer.fadeOut()

        // The first step was already applied immediately; apply the rest of the accumulated seek now.
        mediaController?.also {
            // Only one counter can be positive, since each tap zeroes the other. A single-tap run
            // never stores the controller, so unless mediaController was set from outside, no
            // further seek happens.
            when {
                rewindSeconds > 0 -> it.seekTo2(it.getCurrentPosition() - (rewindSeconds - 10) * 1000)
                forwardSeconds > 0 -> it.seekTo2(it.getCurrentPosition() + (forwardSeconds - 10) * 1000)
            }
        }
        // Cleared before super.hide() so the next tap starts a new run at 10 s and seeks at once.
        forwardSeconds = 0
        rewindSeconds = 0
        cancelHide()
        mediaController = null
        reachedEdge = false
        super.hide()
    }

    /**
     * False once the view is no longer VISIBLE, or when the first step of the run hit an edge.
     */
    fun isWorking(): Boolean {
        val working = !reachedEdge && visibility == View.VISIBLE
        AppLog.debug(LOG_TAG, "isWorking() $working")
        return working
    }

    /**
     * On phones, the landscape icons shrink to 49x17 dp. On tablets, only the bottom margin and
     * the text size change between orientations.
     */
    fun onScreenChanged(portraitMode: Boolean) {
        AppLog.debug(LOG_TAG, "onScreenChanged() $portraitMode")
        val isTablet = Utils2.isTablet()
        when (portraitMode) {
            true -> {
                (binding.ivRew.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                    it.width = Utils2.dpToPx(context, when (isTablet) {
                        true -> 86
                        false -> 72
                    })
                    it.height = Utils2.dpToPx(context, when (isTablet) {
                        true -> 31
                        false -> 26
                    })
                    it.bottomMargin = Utils2.dpToPx(context, when (isTablet) {
                        true -> 23
                        false -> 9
                    })
                }
                (binding.ivFF.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                    it.width = Utils2.dpToPx(context, when (isTablet) {
                        true -> 86
                        false -> 72
                    })
                    it.height = Utils2.dpToPx(context, when (isTablet) {
                        true -> 31
                        false -> 26
                    })
                    it.bottomMargin = Utils2.dpToPx(context, when (isTablet) {
                        true -> 23
                        false -> 9
                    })
                }
                binding.tvRew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                    true -> 22f
                    false -> 14f
                })
                binding.tvFF.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                    true -> 22f
                    false -> 14f
                })
            }
            false -> {
                binding.ivRew.also {
                    (it.layoutParams as? ViewGroup.MarginLayoutParams)?.also { lp ->
                        lp.width = Utils2.dpToPx(context, when (isTablet) {
                            true -> 86
                            false -> 49
                        })
                        lp.height = Utils2.dpToPx(context, when (isTablet) {
                            true -> 31
                            false -> 17
                        })
                        lp.bottomMargin = Utils2.dpToPx(context, when (isTablet) {
                            true -> 10
                            false -> 4
                        })
                    }
                }
                binding.ivFF.also {
                    (it.layoutParams as? ViewGroup.MarginLayoutParams)?.also { lp ->
                        lp.width = Utils2.dpToPx(context, when (isTablet) {
                            true -> 86
                            false -> 49
                        })
                        lp.height = Utils2.dpToPx(context, when (isTablet) {
                            true -> 31
                            false -> 17
                        })
                        lp.bottomMargin = Utils2.dpToPx(context, when (isTablet) {
                            true -> 10
                            false -> 4
                        })
                    }
                }
                binding.tvRew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                    true -> 20f
                    false -> 12f
                })
                binding.tvFF.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                    true -> 20f
                    false -> 12f
                })
            }
        }
    }

    companion object {
        private val LOG_TAG = "DoubleTapSeekDisplay"
    }
}
