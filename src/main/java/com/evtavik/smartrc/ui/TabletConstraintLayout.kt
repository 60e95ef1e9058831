/*
 * Scales a ConstraintLayout's padding, margins, explicit size and minimum size once, when it is
 * first attached to a window, by the factor from Utils2.getScreenScale. Values are multiplied in
 * place and truncated, with no stored copies, so the scaled flag is what keeps a re-attach from
 * applying the factor twice.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtavik.smartrc.util.Utils2

class TabletConstraintLayout : ConstraintLayout {

    private val designWidth = 810
    private var scaled: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        if (this.scaled) {
            super.onAttachedToWindow()
            return
        }
        this.scaled = true

        val scale = Utils2.getScreenScale(this.context)

        this.setPadding((paddingLeft * scale).toInt(), (paddingTop * scale).toInt(), (paddingRight * scale).toInt(), (paddingBottom * scale).toInt())

        if (this.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParam = this.layoutParams as ViewGroup.MarginLayoutParams

            layoutParam.leftMargin = (layoutParam.leftMargin * scale).toInt()
            layoutParam.topMargin = (layoutParam.topMargin * scale).toInt()
            layoutParam.rightMargin = (layoutParam.rightMargin * scale).toInt()
            layoutParam.bottomMargin = (layoutParam.bottomMargin * scale).toInt()

            this.setLayoutParams(layoutParam)
        }

        val layoutParam = this.layoutParams
        // Non-positive values such as MATCH_PARENT, WRAP_CONTENT or 0 are skipped, so only fixed
        // pixel sizes are scaled.
        if (layoutParam.height > 0) layoutParam.height = (layoutParam.height * scale).toInt()
        if (layoutParam.width > 0 ) layoutParam.width = (layoutParam.width * scale).toInt()
        this.setLayoutParams(layoutParam)

        // Minimums are scaled after the layout params; e.g. a minHeight of 48 px at scale 1.5
        // becomes 72.
        if (this.minHeight != 0) this.minHeight = (this.minHeight * scale).toInt()
        if (this.minWidth != 0) this.minWidth = (this.minWidth * scale).toInt()

        super.onAttachedToWindow()
    }
}
