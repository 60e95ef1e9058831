/*
 * Adds a left gap before every item except the first, so items are spaced apart without an offset
 * at the start.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.util.Utils2

class LeftMarginDecoration(
    private val context: Context,
    private val margin: Int = if (Utils2.isTablet2()) 76 else 40
) : RecyclerView.ItemDecoration() {
    /**
     * margin is in dp: 76 on tablets and 40 otherwise. It is converted once, with the scaled
     * conversion on tablets.
     */
    private val marginPx = if (Utils2.isTablet2()) Utils2.dpToScaledPx(context, margin) else Utils2.dpToPx(context, margin)

    /**
     * RecyclerView's default getItemOffsets calls this overload with the view's layout position.
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        if (itemPosition != 0) {
            outRect.left = marginPx
        }
    }
}
