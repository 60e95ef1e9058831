/*
 * On its first attach, scales a radio button by the shorter screen side from
 * Global.realScreenMetrics divided by Utils2.dpToPx(context, designWidth). Besides padding,
 * margins and positive width and height, it multiplies the drawing scale and the extra line
 * spacing, so the drawn button and text change size as well. attached is never cleared, so every
 * later attach only calls super.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.Utils2

class TabletRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {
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
        // Example: a shorter side of 1080 and a dpToPx result of 1200 give 0.9.
        val screenScale = baseWith / Utils2.dpToPx(context, designWidth)

        // scaleX and scaleY change only how the view is drawn around its pivot, not its measured
        // size; the space it takes in layout comes from the padding and size scaled below.
        scaleY *= screenScale
        scaleX *= screenScale
        // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the extra spacing
        // becomes lineSpacingExtra times the scale and the multiplier is set to 1.
        setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, lineSpacingExtra * screenScale, resources.displayMetrics), 1f)

        val paddingLeft = (this.paddingLeft * screenScale).toInt()
        val paddingTop = (this.paddingTop * screenScale).toInt()
        val paddingRight = (this.paddingRight * screenScale).toInt()
        val paddingBottom = (this.paddingBottom * screenScale).toInt()

        // set padding
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        val param = layoutParams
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
            // MATCH_PARENT and WRAP_CONTENT are negative and are skipped, so only fixed sizes
            // change.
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
