/*
 * Flashes the playback speed and hides it 700 ms later. For example, 1.5f shows as "x1.5" and 2f
 * as "x2.0".
 */
package com.evtavik.smartrc.zemkids.media.player.ui.gesturedisplay

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SpeedTextBinding
import com.evtavik.smartrc.util.Utils2

/**
 * 재생 속도 표시
 * ex) [ x1.5 ]
 */
class ZemSpeedDisplay(context: Context, attrs: AttributeSet?) : GestureDisplay(context, attrs) {
    private val binding: SpeedTextBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_zem_speed_display, this, true)

    fun showSpeed(speed: Float, isFastForward: Boolean) {
        visibility = VISIBLE
        binding.speedText.text = "x$speed"
        // Only tablets get an explicit size: 38 sp while fast-forwarding and 32 sp otherwise.
        // Other devices keep the layout's size.
        if (Utils2.isTablet() ) {
            binding.speedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isFastForward) 38f else 32f)
        }
        scheduleHide(700L)
    }

    companion object
}
