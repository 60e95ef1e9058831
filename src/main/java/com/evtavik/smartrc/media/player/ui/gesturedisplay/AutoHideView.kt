/*
 * Fades this layout out and sets it GONE, either at once or after a delay, through a main-looper
 * Handler whose every message calls hide. hideAfter replaces any pending hide and cancelHide drops
 * it. hide runs runOnHide and then clears it, so each callback that is assigned runs at most once.
 */
package com.evtavik.smartrc.media.player.ui.gesturedisplay

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import com.evtavik.smartrc.R

open class AutoHideView(context: Context, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet) {

    private val handler = Handler(
        Looper.getMainLooper()
    ) {
        hide()
        true
    }

    protected val animFadeIn: Animation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_fade_in)
    protected val animFadeOut: Animation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_fade_out)

    var runOnHide: Runnable? = null

    fun cancelHide() {
        handler.removeCallbacksAndMessages(null)
    }

    open fun hide() {
        cancelHide()
        startAnimation(animFadeOut)
        visibility = View.GONE
        runOnHide?.run()
        runOnHide = null
    }

    fun hideAfter(timeDelayInMillis: Long) {
        cancelHide()
        handler.sendEmptyMessageDelayed(0, timeDelayInMillis)
    }
}
