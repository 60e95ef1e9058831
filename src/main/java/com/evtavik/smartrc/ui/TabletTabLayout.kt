/*
 * Scales a TabLayout's padding, margins, explicit width and height, and minimum height by a screen
 * factor the first time the view is attached to a window. The factor comes from
 * Utils2.getScreenScale. Each value is read from the view at that moment, multiplied, cached in a
 * nullable field and written back before the superclass attach runs. Later attachments skip the
 * scaling, so re-adding the view never compounds the factor.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.evtavik.smartrc.util.Utils2

/**
 * Scales the padding, margins, size and minimum height of a TabLayout by the screen scaling factor.
 */
open class TabletTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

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
     * Set on the first attach and never cleared, so a view that is detached and reattached keeps
     * its once-scaled dimensions instead of being multiplied again.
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

        // Values are truncated by toInt, not rounded: a padding of 5 at scale 1.5 gives 7.5 and is
        // applied as 7.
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

        // Only positive sizes are replaced, so 0, MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep
        // their meaning, since the last two scale to negative numbers; a height of 40 at scale 1.5
        // becomes 60.
        if ((scaledHeight ?: 0f) > 0f) {
            layoutParams.height = scaledHeight!!.toInt()
        }

        if ((scaledWidth ?: 0f) > 0f) {
            layoutParams.width = scaledWidth!!.toInt()
        }

        // Reassigning the params through the setter makes the view request a new layout, so the
        // changed sizes take effect.
        layoutParams = layoutParams

        // Minimum height is read and scaled directly rather than cached, and the attach guard
        // keeps it from being scaled more than once.
        minimumHeight = (minimumHeight * scale).toInt()

        super.onAttachedToWindow()
    }
}
