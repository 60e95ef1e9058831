/*
 * Shows how far a seek gesture moves and where playback will land. Callers pass the signed delta
 * and the target, and both are formatted by MediaUtils.formatTime. The overlay then either hides
 * itself after 700 ms or stays until hide is called, and onScreenChanged switches between two
 * text-size sets.
 */
package com.evtavik.smartrc.zemkids.media.player.ui.gesturedisplay

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewZemSeekAdjustDisplayBinding
import com.evtavik.smartrc.media.MediaUtils
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import kotlin.math.abs

/**
 * 탐색 이동량과 이동할 위치를 표시
 */

class ZemSeekAdjustDisplay(context: Context, attrs: AttributeSet?) : GestureDisplay(context, attrs) {
    companion object {
        private const val TAG = "ZemSeekAdjustDisplay"
    }

    private val binding: ViewZemSeekAdjustDisplayBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_zem_seek_adjust_display, this, true)

    /**
     * False uses 17 sp and 8 sp; true uses 30 sp and 14 sp.
     */
    fun onScreenChanged(onScreen: Boolean) {
        AppLog.debug(TAG, "onScreenChanged() $onScreen")
        Utils2.isTablet()
        binding.apply {
            if (!onScreen) {
                seekRelative.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                seekTo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            } else {
                seekRelative.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
                seekTo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }
    }

    /**
     * 탐색 위치 변경 시 호출
     * @param deltaPosition 변경된 위치
     * @param newPosition 탐색 결과로 이동한 위치
     * @param hideLater true면 지정시간후 사라짐.
     */
    fun showAdjustment(deltaPosition : Int, newPosition: Int, hideLater : Boolean) {
        visibility = VISIBLE

        // The sign is added separately, so the size comes from the absolute value: a delta of
        // -5000 shows as "- " plus formatTime(5000).
        val deltaString = MediaUtils.formatTime(abs(deltaPosition))
        binding.apply {
            // A zero delta falls into the else branch and shows a minus sign.
            seekRelative.text = when {
                deltaPosition > 0 -> "+ $deltaString"
                else -> "- $deltaString"
            }
            seekTo.text = MediaUtils.formatTime( newPosition)
        }
        // Without hideLater, no new hide is scheduled, but an earlier scheduled hide is not
        // cancelled here and still fires.
        if (hideLater) scheduleHide(700L)
    }
}
