/*
 * Base overlay for player gestures that fades out after a delay. Subclasses make it visible and
 * call scheduleHide. The main-thread handler then calls hide, which runs the one-shot runOnHide
 * callback and clears it.
 */
package com.evtavik.smartrc.zemkids.media.player.ui.gesturedisplay

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtavik.smartrc.R

open class GestureDisplay(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    // 예약된 메시지를 받으면 화면에서 숨김
    private val handler = Handler(Looper.getMainLooper()) {
        // Any message triggers hide; returning true marks it handled.
        hide()
        true
    }
    private val animFadeIn = AnimationUtils.loadAnimation(context, R.anim.ani_fade_in)
    private val animFadeOut = AnimationUtils.loadAnimation(context, R.anim.ani_fade_out)

    /** hide 동작에 연결된 콜백 */
    var runOnHide: Runnable? = null

    open fun hide() {
        cancelPendingHide()
        startAnimation(animFadeOut)
        visibility = GONE
        runOnHide?.run()
        runOnHide = null
    }

    fun cancelPendingHide() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Drops any pending hide first, so repeated calls restart the countdown instead of stacking.
     */
    fun scheduleHide(delay: Long) {
        cancelPendingHide()
        handler.sendEmptyMessageDelayed(0, delay)
    }

    protected fun getAnimFadeIn() = animFadeIn
    protected fun getAnimFadeOut() = animFadeOut
}
