/*
 * Applies one typeface to a text range for both drawing and measuring, so line layout uses that
 * font's metrics; a null typeface puts the paint back on its default font.
 */
package com.evtavik.smartrc.people.ui.view

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint?) {
        tp?.typeface = typeface
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }

}
