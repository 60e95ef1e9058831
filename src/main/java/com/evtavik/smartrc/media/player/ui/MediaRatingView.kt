/*
 * Shows a media age-rating overlay for a limited time, hides it by itself, and keeps track of how
 * much display time is left when it is hidden and shown again. start7 clears any pending hide,
 * hides the view without touching the timer, and sets a 3000 ms budget. It then fills the layout
 * through one of two setup paths, chosen by info.isExposed(), and each path ends by showing the
 * view through the overridden setVisibility. That override runs the timer: showing posts a delayed
 * hide for the remaining budget, and hiding subtracts the time already shown. reset2 clears the
 * budget and the forced state and hides the body's children, while updateLayoutForScreen resizes
 * children separately from the timer.
 */
package com.evtavik.smartrc.media.player.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.MediaRatingBinding
import com.evtavik.smartrc.media.MediaRatingInfo
import com.evtavik.smartrc.media.gradeLabel
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt

class MediaRatingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * When non-null, this value is what isTimerExpired returns instead of the duration check. Only
     * the KOCSC path with no watch level sets it, to true, and only reset2 clears it.
     */
    private var forcedVisibility: Boolean? = null

    /**
     * Wall-clock time of the last show that scheduled a hide. On the next hide, setVisibility
     * subtracts the time since then from displayDuration.
     */
    private var showStartTime = 0L

    /**
     * Remaining display budget in milliseconds. start7 sets it to 3000, each hide after a show
     * subtracts the time shown, and a value at or below zero means no hide is scheduled.
     */
    private var displayDuration = 0L

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the view. start7 and setVisibility remove everything posted to it, so at most one hide is
     * pending.
     */
    private val handler = Handler()

    /**
     * Inflates view_media_rating and attaches it to this layout, so all bound views live inside
     * this view.
     */
    private val binding = DataBindingUtil.inflate<MediaRatingBinding>(LayoutInflater.from(context), R.layout.view_media_rating, this, true)

    /**
     * With forcedVisibility null, this is never null: for example, displayDuration 1800 gives
     * false and -5 gives true.
     */
    fun isTimerExpired(): Boolean? = forcedVisibility ?: (displayDuration <= 0)

    fun start7(info: MediaRatingInfo) {
        AppLog.debug("MediaRatingView", "start()")
        AppLog.debug("MediaRatingView", info.toString())
        // Each rating gets a fresh 3000 ms budget. forcedVisibility and the visibility of children
        // are not cleared here, so a caller that wants a clean slate calls reset2 first.
        displayDuration = 3000L
        // A rating still on screen is hidden first, so the new one schedules its own auto-hide.
        handler.removeCallbacksAndMessages(null)
        // super.setVisibility bypasses the override, so this hide does not subtract elapsed time
        // from the new 3000 ms budget.
        super.setVisibility(View.GONE)

        // The exposed case fills the detailed layout with per-category badges; the other case
        // shows only the icon and the broadcast date.
        if (info.isExposed()) {
            setupKMRBScreenedUi(info)
        } else {
            setupKOCSCScreenedUi(info)
        }
    }

    fun reset2() {
        AppLog.debug("MediaRatingView", "reset()")
        forcedVisibility = null
        // With a zero budget, a later show through setVisibility posts no auto-hide, and a later
        // hide subtracts nothing.
        displayDuration = 0L

        // Only direct children of body are hidden. The setup methods turn children on one by one
        // and never off, so this loop is what removes the items of an earlier rating.
        for (index in 0 until binding.body.childCount) {
            binding.body.getChildAt(index).visibility = View.GONE
        }
    }

    /**
     * 태블릿 여부와 전체 화면 여부에 따라 각 항목의 크기, 여백, 글자 크기를 조정함.
     */
    fun updateLayoutForScreen(isFullscreen: Boolean) {
        AppLog.debug("MediaRatingView", "onScreenChanged() $isFullscreen")
        // Tablets and phones use separate size tables, and within each table isFullscreen picks
        // the larger value. Views whose params are not ConstraintLayout params are skipped by the
        // safe cast.
        if (Utils2.isTablet2()) {
            (binding.watchLevel.layoutParams as? LayoutParams)?.let {
                it.leftMargin = if (isFullscreen) 30.toRoundedIntAlt() else 20.toRoundedIntAlt()
                it.topMargin = if (isFullscreen) 30.toRoundedIntAlt() else 20.toRoundedIntAlt()
                it.width = if (isFullscreen) 80.toRoundedIntAlt() else 56.toRoundedIntAlt()
                it.height = if (isFullscreen) 80.toRoundedIntAlt() else 56.toRoundedIntAlt()
                // Assigning layoutParams back is what makes the view lay out again with the edited
                // margins and size.
                binding.watchLevel.layoutParams = it
            }

            // All seven category badges share one helper, so they stay the same size: 80 by 80 in
            // fullscreen and 56 by 56 otherwise.
            applyIconLayout(isFullscreen, binding.lv1Subject, false)
            applyIconLayout(isFullscreen, binding.lv2Sexuality, false)
            applyIconLayout(isFullscreen, binding.lv3Violence, false)
            applyIconLayout(isFullscreen, binding.lv4Script, false)
            applyIconLayout(isFullscreen, binding.lv5Horror, false)
            applyIconLayout(isFullscreen, binding.lv6Drug, false)
            applyIconLayout(isFullscreen, binding.lv7RiskOfCopycat, false)

            applyTitleLayout(isFullscreen, binding.tvLv1Subject)
            applyTitleLayout(isFullscreen, binding.tvLv2Sexuality)
            applyTitleLayout(isFullscreen, binding.tvLv3Violence)
            applyTitleLayout(isFullscreen, binding.tvLv4Script)
            applyTitleLayout(isFullscreen, binding.tvLv5Horror)
            applyTitleLayout(isFullscreen, binding.tvLv6Drug)
            applyTitleLayout(isFullscreen, binding.tvLv7RiskOfCopycat)

            (binding.tvBroadcastDate.layoutParams as? LayoutParams)?.let {
                it.leftMargin = if (isFullscreen) 126.toRoundedIntAlt() else 88.toRoundedIntAlt()
                binding.tvBroadcastDate.layoutParams = it
            }
            // COMPLEX_UNIT_DIP sizes the text in density-independent pixels, so the system
            // font-scale setting does not change it.
            binding.tvBroadcastDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isFullscreen) 20f else 16f)

            (binding.noticeHeader.layoutParams as? LayoutParams)?.let {
                it.width = 4.toRoundedIntAlt()
                it.height = if (isFullscreen) 56.toRoundedIntAlt() else 44.toRoundedIntAlt()
                it.leftMargin = if (isFullscreen) 30.toRoundedIntAlt() else 20.toRoundedIntAlt()
                it.topMargin = if (isFullscreen) 156.toRoundedIntAlt() else 109.toRoundedIntAlt()
                binding.noticeHeader.layoutParams = it
            }

            (binding.tvNotice.layoutParams as? LayoutParams)?.let {
                it.leftMargin = if (isFullscreen) 48.toRoundedIntAlt() else 34.toRoundedIntAlt()
                binding.tvNotice.layoutParams = it
            }
            binding.tvNotice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isFullscreen) 20f else 16f)

            (binding.tvProduction.layoutParams as? LayoutParams)?.let {
                it.leftMargin = if (isFullscreen) 30.toRoundedIntAlt() else 20.toRoundedIntAlt()
                it.bottomMargin = if (isFullscreen) 61.toRoundedIntAlt() else 48.toRoundedIntAlt()
                binding.tvProduction.layoutParams = it
            }
            binding.tvProduction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isFullscreen) 20f else 16f)

            (binding.tvClassNumber.layoutParams as? LayoutParams)?.let {
                it.leftMargin = if (isFullscreen) 30.toRoundedIntAlt() else 20.toRoundedIntAlt()
                it.bottomMargin = if (isFullscreen) 30.toRoundedIntAlt() else 20.toRoundedIntAlt()
                binding.tvClassNumber.layoutParams = it
            }
            binding.tvClassNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isFullscreen) 20f else 16f)
        } else {
            (binding.watchLevel.layoutParams as? LayoutParams)?.let {
                // On phones the same items get smaller values. For example, the rating icon is 48
                // in fullscreen and 26 otherwise, which matches the badge size from
                // applyBadgeLayout.
                it.leftMargin = if (isFullscreen) 20.toRoundedIntAlt() else 10.toRoundedIntAlt()
                it.topMargin = if (isFullscreen) 20.toRoundedIntAlt() else 10.toRoundedIntAlt()
                it.width = if (isFullscreen) 48.toRoundedIntAlt() else 26.toRoundedIntAlt()
                it.height = if (isFullscreen) 48.toRoundedIntAlt() else 26.toRoundedIntAlt()
                binding.watchLevel.layoutParams = it
            }

            applyBadgeLayout(isFullscreen, binding.lv1Subject, false)
            applyBadgeLayout(isFullscreen, binding.lv2Sexuality, false)
            applyBadgeLayout(isFullscreen, binding.lv3Violence, false)
            applyBadgeLayout(isFullscreen, binding.lv4Script, false)
            applyBadgeLayout(isFullscreen, binding.lv5Horror, false)
            applyBadgeLayout(isFullscreen, binding.lv6Drug, false)
            applyBadgeLayout(isFullscreen, binding.lv7RiskOfCopycat, false)

            applySmallTextLayout(isFullscreen, binding.tvLv1Subject)
            applySmallTextLayout(isFullscreen, binding.tvLv2Sexuality)
            applySmallTextLayout(isFullscreen, binding.tvLv3Violence)
            applySmallTextLayout(isFullscreen, binding.tvLv4Script)
            applySmallTextLayout(isFullscreen, binding.tvLv5Horror)
            applySmallTextLayout(isFullscreen, binding.tvLv6Drug)
            applySmallTextLayout(isFullscreen, binding.tvLv7RiskOfCopycat)

            (binding.tvBroadcastDate.layoutParams as? LayoutParams)?.let {
                it.leftMargin = if (isFullscreen) 78.toRoundedIntAlt() else 42.toRoundedIntAlt()
                binding.tvBroadcastDate.layoutParams = it
            }
            binding.tvBroadcastDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isFullscreen) 14f else 10f)

            (binding.noticeHeader.layoutParams as? LayoutParams)?.let {
                it.width = if (isFullscreen) 3.toRoundedIntAlt() else 2.toRoundedIntAlt()
                it.height = if (isFullscreen) 36.toRoundedIntAlt() else 28.toRoundedIntAlt()
                it.leftMargin = if (isFullscreen) 20.toRoundedIntAlt() else 10.toRoundedIntAlt()
                it.topMargin = if (isFullscreen) 101.toRoundedIntAlt() else 52.toRoundedIntAlt()
                binding.noticeHeader.layoutParams = it
            }

            (binding.tvNotice.layoutParams as? LayoutParams)?.let {
                it.leftMargin = if (isFullscreen) 33.toRoundedIntAlt() else 16.toRoundedIntAlt()
                binding.tvNotice.layoutParams = it
            }
            binding.tvNotice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isFullscreen) 12f else 10f)

            (binding.tvProduction.layoutParams as? LayoutParams)?.let {
                it.leftMargin = if (isFullscreen) 20.toRoundedIntAlt() else 10.toRoundedIntAlt()
                it.bottomMargin = if (isFullscreen) 38.toRoundedIntAlt() else 26.toRoundedIntAlt()
                binding.tvProduction.layoutParams = it
            }
            binding.tvProduction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isFullscreen) 12f else 10f)

            (binding.tvClassNumber.layoutParams as? LayoutParams)?.let {
                it.leftMargin = if (isFullscreen) 20.toRoundedIntAlt() else 10.toRoundedIntAlt()
                it.bottomMargin = if (isFullscreen) 20.toRoundedIntAlt() else 12.toRoundedIntAlt()
                binding.tvClassNumber.layoutParams = it
            }
            binding.tvClassNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isFullscreen) 12f else 10f)
        }
    }

    /**
     * 표시될 때 남은 표시 시간 후 자동으로 숨기고, 숨겨질 때는 남은 표시 시간을 차감함.
     */
    override fun setVisibility(visibility: Int) {
        // The state before the change is read first, so a call that repeats the current value can
        // be detected.
        val prevVisibility = getVisibility()

        super.setVisibility(visibility)

        // A repeated value returns before any timer work, so calling VISIBLE again cannot restart
        // or extend the pending hide.
        if (prevVisibility == visibility) {
            AppLog.debug("MediaRatingView", "setVisibility() old visibility and new visibility are same.")
            return
        }

        AppLog.debug("MediaRatingView", "setVisibility() $visibility" + ", " + displayDuration)

        // Any pending hide is dropped on every real change; a show below posts a new one for the
        // remaining budget.
        handler.removeCallbacksAndMessages(null)

        if (displayDuration > 0 && visibility == View.VISIBLE) {
            // A short remainder is raised to one second so a resumed rating is not just flashed on
            // screen: for example, 300 ms left becomes 1000.
            if (displayDuration < 1000)
                displayDuration = 1000

            showStartTime = System.currentTimeMillis()
            // The posted callback calls this method with GONE, so the auto-hide also runs the
            // subtraction below. For example, 3000 shown for about 3000 ms leaves about zero or
            // less, and the next show then schedules nothing.
            handler.postDelayed({ setVisibility(View.GONE) }, displayDuration)
        } else if (isTimerExpired() == false) {
            // Runs on a hide, or any other non-VISIBLE value, while budget remains. For example, a
            // 3000 ms budget hidden after 1200 ms leaves 1800, which the next show uses as its
            // delay.
            displayDuration -= (System.currentTimeMillis() - showStartTime)
        }
    }

    companion object {

    }

    private fun setupKMRBScreenedUi(info: MediaRatingInfo) {
        AppLog.debug("MediaRatingView", "setupKMRBScreenedUi()")

        // The icon and its backdrop appear only when the info maps to an icon resource.
        info.getWatchLevelIconRes()?.let {
            binding.watchLevel.apply {
                visibility = View.VISIBLE
                setBackgroundResource(it)
            }
            binding.bg.visibility = View.VISIBLE
        }

        // All-ages ratings show no category badges and no age labels.
        if (!info.isAllAges) {
            // A badge appears only for the exact string "Y"; null or any other value leaves it
            // hidden.
            if (info.level1ExposeYn == "Y") binding.lv1Subject.visibility = View.VISIBLE
            if (info.level2ExposeYn == "Y") binding.lv2Sexuality.visibility = View.VISIBLE
            if (info.level3ExposeYn == "Y") binding.lv3Violence.visibility = View.VISIBLE
            if (info.level4ExposeYn == "Y") binding.lv4Script.visibility = View.VISIBLE
            if (info.level5ExposeYn == "Y") binding.lv5Horror.visibility = View.VISIBLE
            if (info.level6ExposeYn == "Y") binding.lv6Drug.visibility = View.VISIBLE
            if (info.level7ExposeYn == "Y") binding.lv7RiskOfCopycat.visibility = View.VISIBLE

            // Age labels are used only when isBefore2021 is true, and only for codes that
            // gradeLabel turns into a non-null label.
            info.level1WatchAgeCode?.takeIf { info.isBefore2021 }?.let {
                it.gradeLabel()?.let { label ->
                    binding.tvLv1Subject.visibility = View.VISIBLE
                    binding.tvLv1Subject.text = label
                }
            }

            info.level2WatchAgeCode?.takeIf { info.isBefore2021 }?.let {
                it.gradeLabel()?.let { label ->
                    binding.tvLv2Sexuality.visibility = View.VISIBLE
                    binding.tvLv2Sexuality.text = label
                }
            }

            info.level3WatchAgeCode?.takeIf { info.isBefore2021 }?.let {
                it.gradeLabel()?.let { label ->
                    binding.tvLv3Violence.visibility = View.VISIBLE
                    binding.tvLv3Violence.text = label
                }
            }

            info.level4WatchAgeCode?.takeIf { info.isBefore2021 }?.let {
                it.gradeLabel()?.let { label ->
                    binding.tvLv4Script.visibility = View.VISIBLE
                    binding.tvLv4Script.text = label
                }
            }

            info.level5WatchAgeCode?.takeIf { info.isBefore2021 }?.let {
                it.gradeLabel()?.let { label ->
                    binding.tvLv5Horror.visibility = View.VISIBLE
                    binding.tvLv5Horror.text = label
                }
            }

            info.level6WatchAgeCode?.takeIf { info.isBefore2021 }?.let {
                it.gradeLabel()?.let { label ->
                    binding.tvLv6Drug.visibility = View.VISIBLE
                    binding.tvLv6Drug.text = label
                }
            }

            info.level7WatchAgeCode?.takeIf { info.isBefore2021 }?.let {
                it.gradeLabel()?.let { label ->
                    binding.tvLv7RiskOfCopycat.visibility = View.VISIBLE
                    binding.tvLv7RiskOfCopycat.text = label
                }
            }
        }

        // The notice appears only for adult ratings with non-blank text, and its header bar is
        // turned on together with it.
        info.watchLevelNotice?.let {
            (if (!info.isAdult || it.isBlank()) null else it)?.let { text ->
                binding.noticeHeader.visibility = View.VISIBLE
                binding.tvNotice.visibility = View.VISIBLE
                binding.tvNotice.text = text
            }
        }

        // The production name and the class number each appear only when their formatter returns a
        // value.
        info.formatProductionName()?.let {
            binding.tvProduction.visibility = View.VISIBLE
            binding.tvProduction.text = it
        }

        info.formatClassNumber()?.let {
            binding.tvClassNumber.visibility = View.VISIBLE
            binding.tvClassNumber.text = it
        }

        // start7 hid the view first, so this schedules a new hide for this rating.
        visibility = View.VISIBLE
    }

    private fun setupKOCSCScreenedUi(info: MediaRatingInfo) {
        AppLog.debug("MediaRatingView", "setupKOCSCScreenedUi()")
        // With no watch level, nothing is filled in. The view stays hidden because start7 already
        // hid it, so the GONE below hits the unchanged-value return. forcedVisibility set to true
        // makes isTimerExpired report true until reset2 runs.
        if (info.watchLevel == null) {
            forcedVisibility = true
            displayDuration = 0L
            visibility = View.GONE
            return
        }

        info.getWatchLevelIconRes()?.let {
            binding.watchLevel.apply {
                visibility = View.VISIBLE
                setBackgroundResource(it)
            }
            binding.bg.visibility = View.VISIBLE
        }

        info.formatBroadcastDate()?.let {
            binding.tvBroadcastDate.visibility = View.VISIBLE
            binding.tvBroadcastDate.text = it
        }

        // Showing through the override schedules the hide for the 3000 ms set in start7.
        visibility = View.VISIBLE
    }

    /**
     * Tablet size for a category badge; width and height are equal, so the badge stays square.
     */
    private fun applyIconLayout(isFullscreen: Boolean, view: View, isTablet: Boolean) {
        (view.layoutParams as? LayoutParams)?.let {
            it.leftMargin = if (isFullscreen) 10.toRoundedIntAlt() else 6.toRoundedIntAlt()
            it.width = if (isFullscreen) 80.toRoundedIntAlt() else 56.toRoundedIntAlt()
            it.height = if (isFullscreen) 80.toRoundedIntAlt() else 56.toRoundedIntAlt()
            view.layoutParams = it
        }
    }

    /**
     * Phone size for a category badge, also kept square.
     */
    private fun applyBadgeLayout(isFullscreen: Boolean, view: View, isTablet: Boolean) {
        (view.layoutParams as? LayoutParams)?.let {
            it.leftMargin = if (isFullscreen) 4.toRoundedIntAlt() else 3.toRoundedIntAlt()
            it.width = if (isFullscreen) 48.toRoundedIntAlt() else 26.toRoundedIntAlt()
            it.height = if (isFullscreen) 48.toRoundedIntAlt() else 26.toRoundedIntAlt()
            view.layoutParams = it
        }
    }

    /**
     * Tablet spacing and text size for a category age label.
     */
    private fun applyTitleLayout(isFullscreen: Boolean, view: TextView) {
        (view.layoutParams as? LayoutParams)?.let {
            it.topMargin = if (isFullscreen) 6.toRoundedIntAlt() else 4.toRoundedIntAlt()
            view.layoutParams = it
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isFullscreen) 14f else 12f)
    }

    /**
     * Phone spacing and text size for a category age label: text size 10 in fullscreen and 6
     * otherwise.
     */
    private fun applySmallTextLayout(isFullscreen: Boolean, view: TextView) {
        (view.layoutParams as? LayoutParams)?.let {
            it.topMargin = if (isFullscreen) 4.toRoundedIntAlt() else 2.toRoundedIntAlt()
            view.layoutParams = it
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isFullscreen) 10f else 6f)
    }
}
