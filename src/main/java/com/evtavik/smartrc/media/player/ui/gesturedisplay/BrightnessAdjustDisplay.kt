/*
 * Shows a brightness gesture overlay. setBrightness turns a brightness value into a level from 0
 * to 15 and prints it. It sizes a bottom-anchored gauge bar in proportion to the parent's height
 * and picks a matching icon. onScreenChanged resizes the icon and the level text for portrait or
 * landscape and for tablet or phone. This class only makes the overlay visible; nothing here hides
 * it again.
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
import com.evtavik.smartrc.databinding.GaugeLevelBinding2
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class BrightnessAdjustDisplay(context: Context, attrs: AttributeSet?) : AutoHideView(context, attrs) {
    private val binding: GaugeLevelBinding2 =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_brightness_adjust_display2, this, true)

    /**
     * Sizes are given in dp and converted by Utils2.dpToPx. They are written into the icon's
     * existing layout params object; if those params are not MarginLayoutParams, the icon is left
     * as it is.
     */
    fun onScreenChanged(portraitMode: Boolean) {
        AppLog.debug(LOG_TAG, "onScreenChanged() $portraitMode")
        val isTablet = Utils2.isTablet()
        when (portraitMode) {
            true -> {
                (binding.iconView.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                    it.width = Utils2.dpToPx(context, when (isTablet) {
                        true -> 58
                        false -> 48
                    })
                    it.height = Utils2.dpToPx(context, when (isTablet) {
                        true -> 58
                        false -> 48
                    })
                    it.bottomMargin = Utils2.dpToPx(context, when (isTablet) {
                        true -> 6
                        false -> 8
                    })
                }
                binding.levelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                    true -> 30f
                    false -> 24f
                })
            }
            false -> {
                (binding.iconView.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                    it.width = Utils2.dpToPx(context, when (isTablet) {
                        true -> 43
                        false -> 36
                    })
                    it.height = Utils2.dpToPx(context, when (isTablet) {
                        true -> 43
                        false -> 36
                    })
                    it.bottomMargin = Utils2.dpToPx(context, when (isTablet) {
                        true -> 10
                        false -> 6
                    })
                }
                binding.levelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                    true -> 26f
                    false -> 18f
                })
            }
        }
    }

    /**
     * The level is the brightness times 15, truncated toward zero, so 0.5 gives 7 and 0.99 gives
     * 14. Values at or below 0, and at or above 15, fall into the two fixed end states below.
     */
    fun setBrightness(brightness: Float) {
        this.visibility = View.VISIBLE

        val level = (brightness * 15f).toInt()
        binding.levelView.text = level.toString()
        // At level 0 or less, the gauge gets height 0, the zero icon is used, and the text gets a
        // color different from the other two branches.
        if (level <= 0) {
            binding.levelView.setTextColor(Color.parseColor("#88879c"))
            binding.gaugeView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
            binding.iconView.setBackgroundResource(R.drawable.ic_player_full_brightness_0)
        }
        else if (level >= 15) {
            // At level 15 or more, the gauge fills the parent's height and the full-brightness
            // icon is used.
            binding.levelView.setTextColor(Color.parseColor("#ffffff"))
            binding.gaugeView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
            binding.iconView.setBackgroundResource(R.drawable.ic_player_full_brightness_15)
        }
        else {
            binding.levelView.setTextColor(Color.parseColor("#ffffff"))
            // Integer division runs first. With a 300 px parent, level 7 gives 300 / 15 * 7 = 140
            // px. A parent shorter than 15 px, or a parent that is not a View, gives 0.
            val gaugeHeight = ((parent as? View)?.height ?: 0) / 15 * level
            binding.gaugeView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, gaugeHeight).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
            // Levels 1 to 3 map to index 0, 4 to 7 to index 1, 8 to 11 to index 2, and 12 to 14 to
            // index 3, so the index stays within the four icons. For example, level 7 shows the _4
            // icon.
            binding.iconView.setBackgroundResource(brightnessIcons[level / 4])
        }
    }

    companion object {
        private val LOG_TAG = "BrightnessAdjustScreen"

        /**
         * Ordered by rising brightness. Indexed by level / 4, and only for levels 1 to 14.
         */
        private val brightnessIcons = intArrayOf(
            R.drawable.ic_player_full_brightness_1,
            R.drawable.ic_player_full_brightness_4,
            R.drawable.ic_player_full_brightness_8,
            R.drawable.ic_player_full_brightness_12
        )
    }
}
