/*
 * Shows the current zoom factor as a percentage text overlay. onScreenChanged sets the text size
 * for each orientation and for tablet or phone.
 */
package com.evtavik.smartrc.media.player.ui.gesturedisplay

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.TvScaleBinding
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class ScaleDisplay(context: Context, attrs: AttributeSet?) : AutoHideView(context, attrs) {
    private val binding: TvScaleBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_scale_display, this, true
    )

    fun onScreenChanged(portraitMode: Boolean) {
        AppLog.debug(LOG_TAG, "onScreenChanged() $portraitMode")
        val isTablet = Utils2.isTablet()
        when (portraitMode) {
            true -> binding.tvScale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                true -> 38f
                false -> 26f
            })
            false -> binding.tvScale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                true -> 32f
                false -> 18f
            })
        }
    }

    fun showScale(scale: Float, withAnim: Boolean = false) {
        // The factor is multiplied by 100 and truncated, so 1.25 shows 125% and 0.999 shows 99%.
        showScaleText("${(scale * 100).toInt()}%", withAnim)
    }

    fun showScaleText(scaleText: String, withAnim: Boolean) {
        this.visibility = View.VISIBLE
        binding.tvScale.text = scaleText
        // Without withAnim no hide is scheduled here, so the text stays up until something else
        // hides the view.
        if (withAnim) {
            hideAfter(700L)
        }
    }

    companion object {
        private val LOG_TAG = "ScaleDisplay"
    }
}
