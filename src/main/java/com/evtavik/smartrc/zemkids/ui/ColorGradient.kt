/*
 * Blends two packed colors by linear interpolation of their red, green and blue channels. The
 * constructor and both setters store a color and then re-extract all six channel values, so
 * interpolate only reads cached channels. Alpha is dropped, because Color.rgb always returns an
 * opaque color.
 */
package com.evtavik.smartrc.zemkids.ui

import android.graphics.Color

class ColorGradient {
    private var startRed: Int = 0
    private var startBlue: Int = 0
    private var startGreen: Int = 0
    private var endRed: Int = 0
    private var endBlue: Int = 0
    private var endGreen: Int = 0
    private var startColor: Int = 0
    private var endColor: Int = 0

    constructor(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        computeChannels()
    }

    private fun computeChannels() {
        startRed = Color.red(startColor)
        startBlue = Color.blue(startColor)
        startGreen = Color.green(startColor)
        endRed = Color.red(endColor)
        endBlue = Color.blue(endColor)
        endGreen = Color.green(endColor)
    }

    fun setEndColor(endColor: Int) {
        this.endColor = endColor
        computeChannels()
    }

    fun setStartColor(startColor: Int) {
        this.startColor = startColor
        computeChannels()
    }

    /**
     * A fraction of 0 gives the start color and 1 gives the end color. Adding 0.5 before
     * truncating rounds the result: red going from 0 to 255 at 0.5 gives 128.
     */
    fun interpolate(fraction: Float): Int {
        val r = (startRed + ((endRed - startRed) * fraction + 0.5)).toInt()
        val g = (startGreen + ((endGreen - startGreen) * fraction + 0.5)).toInt()
        val b = (startBlue + ((endBlue - startBlue) * fraction + 0.5)).toInt()
        return Color.rgb(r, g, b)
    }
}
