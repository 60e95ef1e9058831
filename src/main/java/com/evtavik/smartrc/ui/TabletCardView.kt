/*
 * Card view that, on its first attach, scales its padding, margins and fixed sizes by the shorter
 * real screen side divided by an 810dp design width in pixels. Unlike the buttons, it has no text
 * to resize. The scaled flag keeps a reattach from applying the factor again.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.Utils2
import kotlin.math.min

class TabletCardView : CardView {

    private val designWidth = 810
    /**
     * Becomes true on the first attach and is never reset, so scaling happens once per instance.
     */
    private var scaled = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        if ( scaled ) {
            super.onAttachedToWindow()
            return
        }
        scaled = true

        Global.realScreenMetrics.let { km ->
            min(km.widthPixels, km.heightPixels).toFloat().let { size ->
                val scale = size / Utils2.dpToPx(context, designWidth)

                paddingLeft.times(scale).toInt().let { left ->
                    paddingTop.times(scale).toInt().let { top ->
                        paddingRight.times(scale).toInt().let { right ->
                            paddingBottom.times(scale).toInt().let { bottom ->
                                setPadding(left, top, right, bottom)
                            }
                        }
                    }
                }

                // Margins are scaled only when the params support them. The assignment makes the
                // new values take effect.
                if ( layoutParams is ViewGroup.MarginLayoutParams ) {
                    val mp = layoutParams as ViewGroup.MarginLayoutParams
                    mp.leftMargin = (mp.leftMargin * scale).toInt()
                    mp.topMargin = (mp.topMargin * scale).toInt()
                    mp.rightMargin = (mp.rightMargin * scale).toInt()
                    mp.bottomMargin = (mp.bottomMargin * scale).toInt()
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

                // The default attach runs only after scaling on this first pass.
                super.onAttachedToWindow()
            }
        }
    }
}
