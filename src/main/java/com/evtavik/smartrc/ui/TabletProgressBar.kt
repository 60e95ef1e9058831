/*
 * On its first attach to a window, multiplies the progress bar's padding, margins and fixed width
 * and height by one factor; later attaches only call super. The factor is the shorter side of
 * Global.realScreenMetrics divided by Utils2.dpToPx(context, designWidth), so it is the same in
 * portrait and landscape.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ProgressBar
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.Utils2

class TabletProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    private val designWidth = 810
    private var attached = false

    override fun onAttachedToWindow() {
        if (attached) {
            super.onAttachedToWindow()

            return
        }

        attached = true

        val screenSize = Global.realScreenMetrics
        val baseWith = if (screenSize.widthPixels < screenSize.heightPixels) screenSize.widthPixels.toFloat() else screenSize.heightPixels.toFloat()
        // Example: a shorter side of 1200 pixels and a dpToPx result of 1600 give 0.75, so a
        // padding of 20 becomes 15.
        val screenScale = baseWith / Utils2.dpToPx(context, designWidth)

        val paddingLeft = (this.paddingLeft * screenScale).toInt()
        val paddingTop = (this.paddingTop * screenScale).toInt()
        val paddingRight = (this.paddingRight * screenScale).toInt()
        val paddingBottom = (this.paddingBottom * screenScale).toInt()

        // set padding
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        val param = layoutParams
        // Other layout params types have no margin fields, so for them only the size is scaled.
        if (param is ViewGroup.MarginLayoutParams) {
            val marginLeft = (param.leftMargin * screenScale).toInt()
            val marginTop = (param.topMargin * screenScale).toInt()
            val marginRight = (param.rightMargin * screenScale).toInt()
            val marginBottom = (param.bottomMargin * screenScale).toInt()

            // set margin
            param.leftMargin = marginLeft
            param.topMargin = marginTop
            param.rightMargin = marginRight
            param.bottomMargin = marginBottom

            layoutParams = param
        }

        layoutParams.let {
            // Only positive sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative and are
            // kept as they are.
            if (it.height > 0) {
                it.height = (it.height * screenScale).toInt()
            }

            if (it.width > 0) {
                it.width = (it.width * screenScale).toInt()
            }

            layoutParams = it
        }

        super.onAttachedToWindow()
    }
}
