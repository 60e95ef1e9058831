/*
 * Shows the double-tap seek indicator and counts taps in 10-second steps. The first tap in a
 * direction seeks the player 10 seconds at once. Later taps only grow the count and store the
 * controller. The rest of the distance is sought in hide, which runs from the 700 ms timer that
 * each tap restarts or from an outside call. Tapping the other direction zeroes the opposite
 * count, and isWorking tells callers whether a burst is still open.
 */
package com.evtavik.smartrc.zemkids.media.player.ui.gesturedisplay

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.FastForwardRewindBinding2
import com.evtavik.smartrc.media.player.PlayerControl
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedInt

class ZemDoubleTapSeekDisplay(context: Context, attrs: AttributeSet?) : GestureDisplay(context, attrs) {
    private val binding: FastForwardRewindBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_zem_double_tap_seek_display, this, true)
    /**
     * Set only from the second tap on and cleared after hide seeks through it, so a burst of one
     * tap leaves nothing to apply.
     */
    var mediaController: PlayerControl? = null
    private var rewindStep = 0
    private var forwardStep = 0
    /**
     * True when the first tap's seek passes the start or end of the media; isWorking then reports
     * false.
     */
    private var reachedEnd = false

    override fun hide() {
        AppLog.debug(TAG, "hide()")

        fun View.hideWithAnim() {
            if (visibility == VISIBLE) {
                startAnimation(getAnimFadeOut())
                visibility = GONE
            }
        }

        binding.apply {
            rewContainer.hideWithAnim()
            ffContainer.hideWithAnim()

            mediaController?.let {
                // The first 10 seconds were sought on the first tap, so only the rest is applied,
                // with steps times 1000. For example, three forward taps give forwardStep 30, and
                // hide adds (30 - 10) * 1000 = 20000 to the current position.
                if (rewindStep > 0) {
                    it.seekTo2((it.getCurrentPosition() - (rewindStep - 10) * 1000))
                } else if (forwardStep > 0) {
                    it.seekTo2((it.getCurrentPosition() + (forwardStep - 10) * 1000))
                }
            }
            // State is reset before super.hide, so the runOnHide callback sees no open burst.
            forwardStep = 0
            rewindStep = 0
            cancelPendingHide()
            mediaController = null
            reachedEnd = false

            // hide 된 후, 필요한 동작 수행.
            super.hide()
        }
    }

    /**
     * Returns the running total for this burst, e.g. 10, 20, 30 on successive taps.
     */
    fun seekForward(controller: PlayerControl?): Int {
        visibility = VISIBLE

        forwardStep += 10
        rewindStep = 0

        binding.apply {
            ffContainer.apply {
                if (visibility == GONE) {
                    startAnimation(getAnimFadeIn())
                    visibility = VISIBLE
                }
            }
            rewContainer.apply {
                if (visibility == VISIBLE) {
                    startAnimation(getAnimFadeOut())
                    visibility = GONE
                }
            }
            tvFastForward.text = "${forwardStep}초 이동"
        }
        // Taps closer together than 700 ms therefore belong to one burst.
        scheduleHide(700L)

        // forwardStep is 10 only on the first forward tap of a burst, including right after
        // rewinding, whose unapplied steps were dropped above.
        if (forwardStep == 10) {
            controller?.let {
                it.seekTo2((it.getCurrentPosition() + (forwardStep * 1000)))
                reachedEnd = ((it.getCurrentPosition() + (forwardStep * 1000)) > it.getDuration())
            }
        } else {
            mediaController = controller
        }
        return forwardStep
    }

    fun isWorking() = (!reachedEnd && visibility == VISIBLE)
        .also { AppLog.debug(TAG, "isWorking() $it") }

    fun onScreenChanged(onScreen: Boolean) {
        AppLog.debug(TAG, "onScreenChanged() $onScreen")
        Utils2.isTablet()
        with(binding) {
            // False applies the compact set: margins 18, icons 22 with bottom margin 6, and 10 sp
            // text. True applies 38, 40, 11 and 18 sp. Layout params are changed in place.
            if(!onScreen) {
                (rewBox.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.leftMargin = 18.toRoundedInt()
                }
                (ffBox.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.rightMargin = 18.toRoundedInt()
                }
                (ivRewind.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.width = 22.toRoundedInt()
                    it.height = 22.toRoundedInt()
                    it.bottomMargin = 6.toRoundedInt()
                }
                (ivFastForward.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.width = 22.toRoundedInt()
                    it.height = 22.toRoundedInt()
                    it.bottomMargin = 6.toRoundedInt()
                }
                tvRewind.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                tvFastForward.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            } else {
                (rewBox.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.leftMargin = 38.toRoundedInt()
                }
                (ffBox.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.rightMargin = 38.toRoundedInt()
                }
                (ivRewind.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.width = 40.toRoundedInt()
                    it.height = 40.toRoundedInt()
                    it.bottomMargin = 11.toRoundedInt()
                }
                (ivFastForward.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.width = 40.toRoundedInt()
                    it.height = 40.toRoundedInt()
                    it.bottomMargin = 11.toRoundedInt()
                }
                tvRewind.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                tvFastForward.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        }
    }

    /**
     * Mirrors seekForward: counts rewindStep, shows the rewind side and hides the forward side.
     */
    fun seekBackward(controller: PlayerControl?): Int {
        visibility = VISIBLE

        rewindStep += 10
        forwardStep = 0

        binding.apply {
            rewContainer.apply {
                if (visibility == GONE) {
                    startAnimation(getAnimFadeIn())
                    visibility = VISIBLE
                }
            }
            ffContainer.apply {
                if (visibility == VISIBLE) {
                    startAnimation(getAnimFadeOut())
                    visibility = GONE
                }
            }
            tvRewind.text = "${rewindStep}초 이동"
        }
        scheduleHide(700L)

        if (rewindStep == 10) {
            controller?.let {
                it.seekTo2((it.getCurrentPosition() - (rewindStep * 1000)))
                // Marks overshoot when the first rewind would go below zero.
                reachedEnd = ((it.getCurrentPosition() - (rewindStep * 1000)) < 0)
            }
        } else {
            mediaController = controller
        }
        return rewindStep
    }

    companion object {
        private const val TAG = "DoubleTapSeekDisplay"
    }
}
