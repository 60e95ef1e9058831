/*
 * Gives every item the same margin on all four sides. Neighbouring items therefore sit two margins
 * apart: on a phone, 5dp plus 5dp makes a 10dp gap.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.util.Utils2

class UniformMarginDecoration(
    private val context: Context,
    private val margin: Int = if (Utils2.isTablet2()) 10 else 5
) : RecyclerView.ItemDecoration() {
    /**
     * margin is in dp: 10 on tablets and 5 otherwise. It is converted once, with the scaled
     * conversion on tablets.
     */
    private val marginPx = if (Utils2.isTablet2()) Utils2.dpToScaledPx(context, margin) else Utils2.dpToPx(context, margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = marginPx
        outRect.left  = marginPx
        outRect.top = marginPx
        outRect.bottom = marginPx
    }
}
