package io.eldavik.hover

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * The exit target shown along the bottom of the screen while the tab is dragged: a circle that
 * grows while the tab is over it. Dropping the tab within [isWithinExit] closes the hover view.
 */
@SuppressLint("ViewConstructor")
class ExitView(context: Context) : FrameLayout(context) {

    private val exitHeight = resources.getDimensionPixelSize(R.dimen.hover_exit_height)
    private val exitRadius = resources.getDimensionPixelSize(R.dimen.hover_exit_radius)
    private val exitIcon = View(context)
    private var exitViewAnimationListener: (() -> Unit)? = null

    init {
        val iconSize = resources.getDimensionPixelSize(R.dimen.hover_exit_icon_size)
        exitIcon.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.argb(0xCC, 0x33, 0x33, 0x33))
            setStroke(iconSize / 16 + 1, Color.WHITE)
        }
        addView(exitIcon, LayoutParams(iconSize, iconSize, Gravity.CENTER))
        visibility = View.INVISIBLE
    }

    /** [listener] runs when the hide animation ends. */
    fun setExitViewAnimationListener(listener: () -> Unit) {
        exitViewAnimationListener = listener
    }

    /**
     * True when [point] lies within the exit radius of the exit's centre, which sits at the
     * middle of the bottom band of a screen of [screenSize].
     */
    fun isWithinExit(point: Point, screenSize: Point): Boolean {
        val dx = (point.x - screenSize.x / 2).toDouble()
        val dy = (point.y - (screenSize.y - exitHeight / 2)).toDouble()
        return Math.hypot(dx, dy) <= exitRadius
    }

    fun show() {
        animate().setListener(null)
        animate().cancel()
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(ANIMATION_DURATION).setListener(null).start()
    }

    fun hide() {
        animate().cancel()
        shrink()
        animate().alpha(0f).setDuration(ANIMATION_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animate().setListener(null)
                    visibility = View.INVISIBLE
                    exitViewAnimationListener?.invoke()
                }
            }).start()
    }

    /** Grows the exit circle while the tab is over it. */
    fun expand() {
        exitIcon.animate().scaleX(EXPANDED_SCALE).scaleY(EXPANDED_SCALE).setDuration(ANIMATION_DURATION).start()
    }

    /** Returns the exit circle to its resting size. */
    fun shrink() {
        exitIcon.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start()
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
        private const val EXPANDED_SCALE = 1.3f
    }
}
