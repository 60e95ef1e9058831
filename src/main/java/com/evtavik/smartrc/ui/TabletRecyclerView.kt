/*
 * Multiplies a RecyclerView's padding, margins and positive width and height by
 * Utils2.getScreenScale, once, on its first attach to a window. The class is open, so subclasses
 * inherit this one-time scaling; attached is never reset, and later attaches only call super.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.util.Utils2

open class TabletRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val designWidth = 810

    private var attached = false

    override fun onAttachedToWindow() {
        if (attached) {
            super.onAttachedToWindow()

            return
        }

        attached = true

        val screenScale = Utils2.getScreenScale(context)

        // toInt truncates: a padding of 10 at a scale of 1.35 becomes 13.
        val paddingLeft = (this.paddingLeft * screenScale).toInt()
        val paddingTop = (this.paddingTop * screenScale).toInt()
        val paddingRight = (this.paddingRight * screenScale).toInt()
        val paddingBottom = (this.paddingBottom * screenScale).toInt()

        // set padding
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        val param = layoutParams
        // Only MarginLayoutParams carry margins; with other params the margins are not touched.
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
            // MATCH_PARENT and WRAP_CONTENT are negative and are left unchanged.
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
