/*
 * Abstract FrameLayout base with mutable window coordinates that both start at zero, plus a shared
 * origin point.
 */
package io.eldavik.hover

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.widget.FrameLayout

/**
 * Base [FrameLayout] that keeps its position on the window.
 */
@SuppressLint("ViewConstructor")
abstract class HoverViewBase constructor(context: Context) : FrameLayout(context) {

    var xOnWindow = 0

    var yOnWindow = 0

    companion object HoverViewCompanion {
        private val origin = Point(0, 0)

        /**
         * Returns the same Point every time, so changing its fields affects every caller.
         */
        fun getOrigin(): Point {
            return origin
        }
    }
}
