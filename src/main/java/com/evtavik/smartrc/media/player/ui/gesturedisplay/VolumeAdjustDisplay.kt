/*
 * Shows a volume overlay made of a level number, a bar that grows from the bottom with the level,
 * and an icon that the caller supplies or that is picked from three tiers. showVolume restarts or
 * cancels the inherited auto-hide on each call. onScreenChanged resizes the icon and text for the
 * two onScreen states, with its own sizes for tablets.
 */
package com.evtavik.smartrc.media.player.ui.gesturedisplay

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.LevelGaugeBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class VolumeAdjustDisplay(context: Context, attributeSet: AttributeSet?) :
    AutoHideView(context, attributeSet) {
    companion object {
        /**
         * The size of this array sets how many level bands maxLevel is split into when the icon is
         * picked.
         */
        private val VOLUME_ICONS = intArrayOf(
            R.drawable.ic_player_full_volume_1,
            R.drawable.ic_player_full_volume_6,
            R.drawable.ic_player_full_volume_11
        )
    }

    private val binding: LevelGaugeBinding = DataBindingUtil.inflate(
        LayoutInflater.from(getContext()),
        R.layout.view_volume_adjust_display2,
        this,
        true
    )

    fun onScreenChanged(onScreen: Boolean) {
        AppLog.debug("VolumeAdjustDisplay", "onScreenChanged() $onScreen")

        val isTablet = Utils2.isTablet()

        // Both branches change the icon's layout params in place, but only when they are
        // MarginLayoutParams, and set the text size in dp.
        if (!onScreen) {
            binding.iconView.layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) it else null
            }?.let {
                it.width = Utils2.dpToPx(getContext(), if (isTablet) 43 else 36)
                it.height = Utils2.dpToPx(getContext(), if (isTablet) 43 else 36)
                it.bottomMargin = Utils2.dpToPx(getContext(), if (isTablet) 10 else 6)
            }

            binding.levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isTablet) 26f else 18f)
        } else {
            binding.iconView.layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) it else null
            }?.let {
                it.width = Utils2.dpToPx(getContext(), if (isTablet) 58 else 48)
                it.height = Utils2.dpToPx(getContext(), if (isTablet) 58 else 48)
                it.bottomMargin = Utils2.dpToPx(getContext(), if (isTablet) 6 else 8)
            }

            binding.levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isTablet) 30f else 24f)
        }
    }

    fun showVolume(level: Int, maxLevel: Int, icon: Int?, autoHide: Boolean) {
        cancelHide()
        visibility = View.VISIBLE
        if (autoHide) {
            // Each call restarts the 1.3 s countdown. With autoHide false, the pending hide stays
            // cancelled and the overlay stays up.
            hideAfter(1000L + 300L)
        }
        binding.levelText.text = level.toString()
        // A level of zero or below gets a zero-height bar, muted text and the muted icon, unless
        // the caller passes its own icon.
        if (level <= 0) {
            binding.levelText.setTextColor(Color.parseColor("#88879c"))
            val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0).also {
                it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            binding.gaugeView.layoutParams = params

            binding.iconView.setBackgroundResource(
                icon ?: R.drawable.ic_player_full_volume_0
            )
        } else {
            binding.levelText.setTextColor(Color.parseColor("#ffffff"))
            // Each level step is one fifteenth of the parent's height, or 0 when the parent is not
            // a View. A 600 px parent gives 40 px steps, so level 15 fills it.
            val totalHeight = ((parent as? View)?.height ?: 0) / 15
            val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight * level).also {
                it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            binding.gaugeView.layoutParams = params

            // With maxLevel 15 the band is 5, so level 7 gives 1 and level 15 gives 3, which is
            // clamped to the last icon. Levels 5 and 10 are pinned to icons 0 and 1, where the
            // division would give 1 and 2.
            val n = level / (maxLevel / VOLUME_ICONS.size)
            val index = when(level) {
                5 -> 0
                10 -> 1
                else -> n
            }.coerceAtMost(VOLUME_ICONS.size-1)
            binding.iconView.setBackgroundResource(
                icon ?: VOLUME_ICONS[index]
            )
        }
    }
}
