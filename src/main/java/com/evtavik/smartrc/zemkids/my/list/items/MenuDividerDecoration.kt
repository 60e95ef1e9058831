/*
 * Draws a thin grey divider below each list row except the final one. getItemOffsets reserves the
 * divider's height under a row and onDraw paints a rectangle into that gap, so both must apply the
 * same position test.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.util.Utils2

/**
 * A one-dp line under every menu row of the my page lists except the last.
 */
class MenuDividerDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val height = Utils2.dipToPx(1f)
    private val paint = Paint().apply { color = Color.parseColor("#e5e5e5") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers a view that has no adapter position, either not yet or no longer.
        // With 4 items, positions 0 to 2 get the gap and 3 does not.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = height
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
