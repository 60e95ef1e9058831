package io.eldavik.hover

import android.content.Context
import android.graphics.Point

/**
 * Screen geometry the hover views are laid out against.
 */
object ScreenUtils {

    /** Display size in pixels, as (width, height). */
    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /** Height of the status bar in pixels, 0 when the system has none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /** Centre of a square of [size] pixels whose top-left corner is [topLeft]. */
    @JvmStatic
    fun centerOf(topLeft: Point, size: Int): Point {
        return Point(topLeft.x + size / 2, topLeft.y + size / 2)
    }
}
