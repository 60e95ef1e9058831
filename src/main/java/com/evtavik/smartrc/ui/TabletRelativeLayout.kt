/*
 * Multiplies padding, margins and positive width and height by Utils2.getScreenScale when
 * attached. The boolean from the SetUiResize styleable decides whether this happens once or on
 * every attach. Each scaled value is stored in its base field the first time and reused
 * afterwards, so repeated attaches apply the same numbers instead of scaling the already scaled
 * ones again.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.Utils2

class TabletRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var attached = false
    /**
     * Set from XML in init; when true, attached stays false and onAttachedToWindow runs its full
     * body on every attach.
     */
    private var resizeEnable = false

    private var basePaddingLeft: Float? = null
    private var basePaddingTop: Float? = null
    private var basePaddingRight: Float? = null
    private var basePaddingBottom: Float? = null

    private var baseMarginLeft: Float? = null
    private var baseMarginTop: Float? = null
    private var baseMarginRight: Float? = null
    private var baseMarginBottom: Float? = null

    private var baseHeight: Float? = null
    private var baseWidth: Float? = null

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block comes after
     * the false default of resizeEnable and its result is not overwritten.
     */
    init {
        readResizeAttributes(attrs)
    }

    /**
     * Reads index 0 of R.styleable.SetUiResize as a boolean, defaulting to false. The TypedArray
     * is recycled once it has been read.
     */
    private fun readResizeAttributes(set: AttributeSet?) {
        val context = context ?: return

        context.obtainStyledAttributes(set, R.styleable.SetUiResize)?.let {
            resizeEnable = it.getBoolean(0, false)

            it.recycle()
        }
    }

    override fun onAttachedToWindow() {
        if (attached) {
            super.onAttachedToWindow()

            return
        }

        // with resizing enabled the scaling is applied on every attach
        if (!resizeEnable) {
            attached = true
        }

        // Read on every pass, but only used while a base field is still null.
        val screenScale = Utils2.getScreenScale(context)

        // Example: a padding of 20 at scale 0.75 gives a base of 15, and a second attach sets 15
        // again rather than 11.
        if (basePaddingLeft == null) {
            basePaddingLeft = paddingLeft * screenScale
        }
        if (basePaddingTop == null) {
            basePaddingTop = paddingTop * screenScale
        }
        if (basePaddingRight == null) {
            basePaddingRight = paddingRight * screenScale
        }
        if (basePaddingBottom == null) {
            basePaddingBottom = paddingBottom * screenScale
        }

        // set padding
        setPadding(basePaddingLeft!!.toInt(), basePaddingTop!!.toInt(), basePaddingRight!!.toInt(), basePaddingBottom!!.toInt())

        layoutParams.let {
            // Margins are cached only for MarginLayoutParams; with other params the margin fields
            // stay null and are never read.
            if (it is ViewGroup.MarginLayoutParams) {
                if (baseMarginLeft == null) {
                    baseMarginLeft = it.leftMargin * screenScale
                }
                if (baseMarginTop == null) {
                    baseMarginTop = it.topMargin * screenScale
                }
                if (baseMarginRight == null) {
                    baseMarginRight = it.rightMargin * screenScale
                }
                if (baseMarginBottom == null) {
                    baseMarginBottom = it.bottomMargin * screenScale
                }

                // set margin
                it.leftMargin = baseMarginLeft!!.toInt()
                it.topMargin = baseMarginTop!!.toInt()
                it.rightMargin = baseMarginRight!!.toInt()
                it.bottomMargin = baseMarginBottom!!.toInt()

                layoutParams = it
            }
        }

        layoutParams.let {
            if (baseHeight == null) {
                baseHeight = it.height * screenScale
            }
            if (baseWidth == null) {
                baseWidth = it.width * screenScale
            }

            // A base built from MATCH_PARENT or WRAP_CONTENT is negative, so the original size is
            // kept.
            if (baseHeight!! > 0) {
                it.height = baseHeight!!.toInt()
            }

            if (baseWidth!! > 0) {
                it.width = baseWidth!!.toInt()
            }

            layoutParams = it
        }

        super.onAttachedToWindow()
    }
}
