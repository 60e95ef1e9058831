/*
 * Puts a gap of spacing pixels to the left of every RecyclerView item except the first, so only
 * the gaps between items are widened.
 */
package com.evtavik.smartrc.people.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 keeps no offset, and so does NO_POSITION (-1), which RecyclerView returns for
        // a view it no longer binds.
        if (position > 0) {
            outRect.left = spacing
        }
    }
}
