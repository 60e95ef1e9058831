/*
 * Scales a plain View's padding, margins and explicit width and height by a screen factor once, on
 * its first attachment to a window. The factor comes from Utils2.getScreenScale. Each dimension is
 * read from the view, multiplied, cached in a nullable field and written back, and only then does
 * the superclass attach run. Later attachments go straight to the superclass, so the dimensions
 * are never compounded.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.evtavik.smartrc.util.Utils2

class TabletView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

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
     * Turns true on the first attach and stays true, which keeps repeated attachments from
     * rescaling.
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

        // toInt truncates: a padding of 10 at scale 1.25 gives 12.5 and is applied as 12.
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
            scaledWidth =  layoutParams.width * scale
        }

        // Non-positive results are ignored, which leaves MATCH_PARENT, WRAP_CONTENT and 0 as they
        // were; a width of 100 at scale 1.25 becomes 125.
        if ((scaledHeight ?: 0f) > 0f) {
            layoutParams.height = scaledHeight!!.toInt()
        }

        if ((scaledWidth ?: 0f) > 0f) {
            layoutParams.width = scaledWidth!!.toInt()
        }

        // Passing the same params to the setter triggers a new layout pass with the updated sizes.
        layoutParams = layoutParams
        super.onAttachedToWindow()
    }
}
