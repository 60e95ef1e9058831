/*
 * Shows a seek gesture overlay with two lines: the signed size of the jump and the target
 * position. Both are formatted by MediaUtils.formatTime. onScreenChanged sets both text sizes for
 * the orientation and for tablet or phone.
 */
package com.evtavik.smartrc.media.player.ui.gesturedisplay

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SeekOverlayBinding
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class SeekAdjustDisplay(context: Context, attrs: AttributeSet?) : AutoHideView(context, attrs) {
    private val binding: SeekOverlayBinding = DataBindingUtil.inflate<SeekOverlayBinding>(
        LayoutInflater.from(context), R.layout.view_seek_adjust_display2, this, true
    )

    fun onScreenChanged(portraitMode: Boolean) {
        AppLog.debug(LOG_TAG, "onScreenChanged() $portraitMode")
        val isTablet = Utils2.isTablet()
        when (portraitMode) {
            true -> {
                binding.tvSeekRelative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                    true -> 38f
                    false -> 26f
                })
                binding.tvSeekTo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                    true -> 24f
                    false -> 17f
                })
            }
            false -> {
                binding.tvSeekRelative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                    true -> 30f
                    false -> 18f
                })
                binding.tvSeekTo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, when (isTablet) {
                    true -> 20f
                    false -> 12f
                })
            }
        }
    }

    fun showSeek(diff: Int, newPosition: Int, withAnim: Boolean) {
        this.visibility = View.VISIBLE

        // diff and newPosition reach formatTime in whatever unit the caller uses; this view only
        // formats them.
        val diffStr: String = MediaUtils.formatTime(Math.abs(diff))
        // A diff of 0 falls through to the minus prefix. The magnitude comes from Math.abs, so
        // formatTime gets the size of the jump and the sign is added separately.
        val sign = if (diff > 0) "+ " else "- "
        binding.tvSeekRelative.text = sign + diffStr
        binding.tvSeekTo.text = MediaUtils.formatTime(newPosition)

        // Only animated calls schedule the 700 ms hide. Otherwise the overlay stays visible after
        // this call.
        if (withAnim) {
            hideAfter(700L)
        }
    }

    companion object {
        private val LOG_TAG = "SeekAdjustDisplay"
    }
}
