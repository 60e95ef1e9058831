/*
 * ButtonType subclass that scales its text size, line spacing, padding, margins and fixed sizes
 * once, on its first attach. The factor is the shorter real screen side divided by an 810dp design
 * width in pixels. Later attaches skip straight to the default handling.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.Utils2
import kotlin.math.min

class TabletButtonType : ButtonType {

    /**
     * Design width in dp. The divisor is this value converted to pixels, so a matching screen
     * gives a scale of 1.
     */
    private val designWidth = 810
    private var scaled = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        if ( scaled ) {
            super.onAttachedToWindow()
            return
        }
        // The flag is set first, so each measure is multiplied only once even if the view is
        // reattached.
        scaled = true

        Global.realScreenMetrics.let { km ->
            min(km.widthPixels, km.heightPixels).toFloat().let { size ->
                val scale = size / Utils2.dpToPx(context, designWidth)

                // textSize is read in pixels, so the new size is set in pixels too. For example,
                // 30px at scale 1.2 becomes 36px.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * scale)
                setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, lineSpacingExtra * scale, resources.displayMetrics), 1f)

                paddingLeft.times(scale).toInt().let { left ->
                    paddingTop.times(scale).toInt().let { top ->
                        paddingRight.times(scale).toInt().let { right ->
                            paddingBottom.times(scale).toInt().let { bottom ->
                                setPadding(left, top, right, bottom)
                            }
                        }
                    }
                }

                if ( layoutParams is ViewGroup.MarginLayoutParams ) {
                    val mp = layoutParams as ViewGroup.MarginLayoutParams
                    mp.leftMargin = (mp.leftMargin * scale).toInt()
                    mp.topMargin = (mp.topMargin * scale).toInt()
                    mp.rightMargin = (mp.rightMargin * scale).toInt()
                    mp.bottomMargin = (mp.bottomMargin * scale).toInt()
                    // Reassigning the params applies the scaled margins.
                    layoutParams = mp
                }

                layoutParams.also { lp ->
                    if ( lp.height > 0 ) {
                        lp.height = (lp.height * scale).toInt()
                    }
                    if ( lp.width > 0 ) {
                        lp.width = (lp.width * scale).toInt()
                    }
                    layoutParams = lp
                }

                super.onAttachedToWindow()
            }
        }
    }
}
