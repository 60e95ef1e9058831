/*
 * Computes extra spacing around search result rows, choosing one of three rules from the listType
 * given at construction. The position and item are read from the RecyclerView's
 * SearchResultAdapter, so the decoration only fits lists backed by that adapter. In the grid rule
 * it also reads the GridLayoutManager span count and each child's span index. Sizes are passed
 * through toRoundedIntAlt, and a larger or smaller value is picked depending on
 * Utils2.isTablet2().
 */
package com.evtavik.smartrc.zemkids.search.android.ui.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.search.android.adapter.SearchResultAdapter
import com.evtavik.smartrc.zemkids.search.android.data.ZemTitle

class ZemSearchItemDecoration(private val context: Context, private val listType: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A child being removed or animated has no adapter position; returning here leaves
        // whatever offsets super set.
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        // The adapter must be a SearchResultAdapter, or this cast throws.
        val item = (parent.adapter as SearchResultAdapter).getItems()[position]

        when {
            listType == LIST_TYPE_MAIN -> {
                // Only the last item gets a bottom offset; other rows keep the offsets super set.
                if (position == (count - 1)) {
                    outRect.bottom = if (Utils2.isTablet2()) 41.toRoundedIntAlt() else 57.toRoundedIntAlt()
                }
            }

            listType == LIST_TYPE_MAIN_ALL_TITLE -> {
                // Every item except the last gets a right gap, so no gap trails the final item.
                if (position != (count - 1)) {
                    outRect.right = if (Utils2.isTablet2()) 20.toRoundedIntAlt() else 10.toRoundedIntAlt()
                }
            }

            // ZemTitle rows match no branch and get no offsets. This branch also needs a
            // GridLayoutManager, or the casts below throw.
            listType == LIST_TYPE_SHOW_ALL && item !is ZemTitle -> {
                val gridLayoutManager = parent.layoutManager as GridLayoutManager
                val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                val numberOfColumns = gridLayoutManager.spanCount
                val spanIndex = layoutParams.spanIndex
                val columnGap = (if (Utils2.isTablet2()) 20.toRoundedIntAlt() else 10.toRoundedIntAlt())
                with(outRect) {
                    // share the column gap evenly between the items of a row
                    left = spanIndex * columnGap / numberOfColumns
                    // Integer arithmetic. With a gap of 30 and 3 columns, span 0 gets left 0 and
                    // right 20, span 1 gets 10 and 10, and span 2 gets 20 and 0. So each row is
                    // inset by the same total of 20.
                    right = columnGap - (spanIndex + 1) * columnGap / numberOfColumns
                    bottom = if (Utils2.isTablet2()) {
                        // Items whose viewType is 11 get twice the bottom gap of other items.
                        if (item.viewType == 11) 40.toRoundedIntAlt() else 20.toRoundedIntAlt()
                    } else {
                        if (item.viewType == 11) 20.toRoundedIntAlt() else 10.toRoundedIntAlt()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A listType other than these three matches no branch, so no offsets are added.
         */
        private const val LIST_TYPE_MAIN = 1
        private const val LIST_TYPE_MAIN_ALL_TITLE = 2
        private const val LIST_TYPE_SHOW_ALL = 3
    }
}
