/*
 * Pairs a screen point with the millisecond time at which it was recorded.
 */
package io.eldavik.hover.animation

import android.graphics.Point

class TimedPoint(private val mPoint: Point, private val time: Long) {
    fun getPoint(): Point {
        return mPoint
    }

    fun getTime(): Long {
        return time
    }
}
