/*
 * Shows the playback speed as text such as x1.5 for 1.5f or x2.0 for 2f, and always calls
 * hideAfter(700L).
 */
package com.evtavik.smartrc.media.player.ui.gesturedisplay

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewSpeedDisplayBinding
import com.evtavik.smartrc.util.Utils2

class SpeedDisplay(context: Context, attrs: AttributeSet?) : AutoHideView(context, attrs) {
    private val binding: ViewSpeedDisplayBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_speed_display, this, true
    )

    fun showSpeed(speed: Float, withAnim: Boolean) {
        this.visibility = View.VISIBLE
        binding.tvSpeed.text = "x$speed"
        // Only tablets resize the text here: 38 dp with withAnim and 32 dp without. Phones keep
        // the layout's size, and withAnim has no other effect.
        if (Utils2.isTablet()) {
            binding.tvSpeed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (withAnim) {
                true -> 38f
                false -> 32f
            })
        }
        hideAfter(700L)
    }
}
