/*
 * On tablets, scales its text size, line spacing, padding, margins and fixed width and height
 * once, by the screen's shorter side divided by a design width, before the attach completes. It
 * also passes a back-key release to a registered listener before the input method handles it.
 */
package com.evtavik.smartrc.pairing

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.Utils2

class CustomEditText4Profile(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private val designWidth = 810

    /**
     * Guards against scaling again when the view is detached and reattached, which would apply the
     * ratio a second time.
     */
    private var hasScaled = false

    override fun onAttachedToWindow() {
        if (Utils2.isTablet2()) {
            if (hasScaled){
                super.onAttachedToWindow()
                return
            }
            hasScaled = true

            val metrics = Global.realScreenMetrics
            val smallSidePixel = if (metrics.widthPixels < metrics.heightPixels) metrics.widthPixels else metrics.heightPixels
            val targetWidth = Utils2.dpToPx(context, designWidth)

            // Example: if the target width comes out as 1620 px and the shorter side is 1200 px,
            // the ratio is about 0.74, so 40 px text becomes about 29.6 px.
            val ratio: Float = smallSidePixel.toFloat() / targetWidth.toFloat()

            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * ratio)
            // applyDimension in pixel units returns its input unchanged, so only the extra spacing
            // is scaled and the multiplier stays 1.
            this.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, lineSpacingExtra*ratio, this.resources.displayMetrics), 1f)

            this.setPadding(
                (this.paddingLeft * ratio).toInt(),
                (this.paddingTop * ratio).toInt(),
                (this.paddingRight * ratio).toInt(),
                (this.paddingBottom * ratio).toInt()
            )

            if (this.layoutParams is ViewGroup.MarginLayoutParams) {
                val oldMP = this.layoutParams as ViewGroup.MarginLayoutParams
                oldMP.leftMargin = (oldMP.leftMargin * ratio).toInt()
                oldMP.topMargin = (oldMP.topMargin * ratio).toInt()
                oldMP.rightMargin = (oldMP.rightMargin * ratio).toInt()
                oldMP.bottomMargin = (oldMP.bottomMargin * ratio).toInt()
                this.layoutParams = oldMP
            }

            val oldLP = this.layoutParams
            // Only positive sizes scale; match-parent and wrap-content are negative constants, and
            // zero stays zero.
            if (oldLP.height > 0) oldLP.height = (oldLP.height * ratio).toInt()
            if (oldLP.width > 0) oldLP.width = (oldLP.width * ratio).toInt()
            this.layoutParams = oldLP
        }

        super.onAttachedToWindow()
    }

    //키보드 back key 처리
    private var backKeyListener: OnBackKeyListener? = null



    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // 백 키 이벤트를 감지
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            backKeyListener?.onBackKeyPressed()
            // Returning false lets the event continue, so normal back handling still follows the
            // listener call.
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun setCallback(listener: OnBackKeyListener) {
        backKeyListener = listener
    }

    interface OnBackKeyListener {
        fun onBackKeyPressed()
    }
}
