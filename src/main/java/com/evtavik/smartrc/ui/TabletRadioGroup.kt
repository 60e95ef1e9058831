/*
 * On its first attach, scales a radio group by the shorter side of Global.realScreenMetrics
 * divided by Utils2.dpToPx(context, designWidth). It multiplies its drawing scale, padding,
 * margins and positive width and height; attached is never cleared, so each later attach only
 * calls super.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RadioGroup
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.Utils2

class TabletRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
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
        // Example: a shorter side of 1200 and a dpToPx result of 1600 give 0.75.
        val screenScale = baseWith / Utils2.dpToPx(context, designWidth)

        // These multiply any scale already set. A view's scale also applies when its children are
        // drawn, so every radio button in the group appears scaled too.
        scaleY *= screenScale
        scaleX *= screenScale

        val paddingLeft = (this.paddingLeft * screenScale).toInt()
        val paddingTop = (this.paddingTop * screenScale).toInt()
        val paddingRight = (this.paddingRight * screenScale).toInt()
        val paddingBottom = (this.paddingBottom * screenScale).toInt()

        // set padding
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        val param = layoutParams
        // Margins are changed only when the params carry them; otherwise only the size below is
        // scaled.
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
            // Negative sizes such as MATCH_PARENT and WRAP_CONTENT are skipped.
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
