/*
 * Scales a text view's text size, extra line spacing, padding, margins and explicit width and
 * height by a screen factor on its first attachment to a window. Each value is read from the
 * view's current state, multiplied by the factor from Utils2.getScreenScale, cached in a nullable
 * field and applied before the superclass attach runs. The attachedOnce flag sends later
 * attachments straight to the superclass, so the factor is never applied twice.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.evtavik.smartrc.util.Utils2

class TabletTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var scaledTextSize: Float? = null
    private var scaledLineSpacing: Float? = null

    private var scaledPaddingLeft: Float? = null
    private var scaledPaddingTop: Float? = null
    private var scaledPaddingRight: Float? = null
    private var scaledPaddingBottom: Float? = null

    private var scaledMarginLeft: Float? = null
    private var scaledMarginTop: Float? = null
    private var scaledMarginRight: Float? = null
    private var scaledMarginBottom: Float? = null

    private var scaledHeight: Float? = null
    private var scaledWidth: Float? = null

    /**
     * Never reset, so one instance is scaled at most once over its whole life.
     */
    private var attachedOnce: Boolean = false

    override fun onAttachedToWindow() {

        // Do scaling only once
        if (attachedOnce) {
            super.onAttachedToWindow()
            return
        }
        attachedOnce = true

        // Get current screen scaling factor
        val scale = Utils2.getScreenScale(context)

        // Get text size
        if (scaledTextSize == null) {
            // getTextSize reports pixels, so the size is set back in COMPLEX_UNIT_PX to avoid a
            // second density conversion; 28px at scale 1.5 becomes 42px.
            scaledTextSize = getTextSize() * scale
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize!!)

        // Get line spacing, in pixels
        if (scaledLineSpacing == null) {
            // lineSpacingExtra is also in pixels. applyDimension with COMPLEX_UNIT_PX returns the
            // value unchanged, and passing 1f as the multiplier replaces any multiplier the view
            // had before.
            scaledLineSpacing = lineSpacingExtra * scale
        }
        this.setLineSpacing(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, scaledLineSpacing!!, resources.displayMetrics), 1f)

        // Interpret padding
        if (scaledPaddingLeft == null) {
            scaledPaddingLeft = paddingLeft * scale
        }
        if (scaledPaddingTop == null) {
            scaledPaddingTop = paddingTop * scale
        }
        if (scaledPaddingRight == null) {
            scaledPaddingRight = paddingRight * scale
        }
        if (scaledPaddingBottom == null) {
            scaledPaddingBottom = paddingBottom * scale
        }

        // toInt truncates toward zero: a padding of 3 at scale 1.5 gives 4.5 and is set as 4.
        setPadding(scaledPaddingLeft!!.toInt(), scaledPaddingTop!!.toInt(),
                scaledPaddingRight!!.toInt(), scaledPaddingBottom!!.toInt())

        // Interpret margin
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val params = layoutParams as ViewGroup.MarginLayoutParams

            if (scaledMarginLeft == null) {
                scaledMarginLeft = params.leftMargin * scale
            }
            if (scaledMarginTop == null) {
                scaledMarginTop = params.topMargin * scale
            }
            if (scaledMarginRight == null) {
                scaledMarginRight = params.rightMargin * scale
            }
            if (scaledMarginBottom == null) {
                scaledMarginBottom = params.bottomMargin * scale
            }

            params.leftMargin = scaledMarginLeft!!.toInt()
            params.topMargin = scaledMarginTop!!.toInt()
            params.rightMargin = scaledMarginRight!!.toInt()
            params.bottomMargin = scaledMarginBottom!!.toInt()

            layoutParams = params
        }

        // Interpret size
        if (scaledHeight == null) {
            scaledHeight = layoutParams.height * scale
        }
        if (scaledWidth == null) {
            scaledWidth = layoutParams.width * scale
        }

        // The positive check skips 0, MATCH_PARENT and WRAP_CONTENT, which are zero or negative
        // after scaling, so only fixed pixel sizes are changed.
        if ((scaledHeight ?: 0f) > 0f) {
            layoutParams.height = scaledHeight!!.toInt()
        }

        if ((scaledWidth ?: 0f) > 0f) {
            layoutParams.width = scaledWidth!!.toInt()
        }

        // Setting the same params object again asks for a new layout pass with the updated sizes.
        layoutParams = layoutParams
        super.onAttachedToWindow()
    }
}
