package com.evtavik.smartrc.zemkids.detail.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cells of the detail lists: horizontalSpace px after every item but the last,
 * verticalSpace px below every item. With no arguments no space is added.
 */
class ContentItemDecoration(
    private val horizontalSpace: Int = 0,
    private val verticalSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lastPosition = state.itemCount - 1
        if (position < lastPosition) {
            outRect.right = horizontalSpace
        }
        outRect.bottom = verticalSpace
    }
}
