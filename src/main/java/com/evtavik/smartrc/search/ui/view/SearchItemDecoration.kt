/*
 * Adds spacing around search list rows, using the rule picked by the decorationType given at
 * construction. Each call looks up the row's item in the SearchAdapter's list by adapter position.
 * It then sets offsets that also depend on Utils2.isTablet2() and, for one type, on orientation.
 * Any offset left unset keeps the value from the super call.
 */
package com.evtavik.smartrc.search.ui.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.search.data.SearchTitle
import com.evtavik.smartrc.search.ui.adapter.SearchAdapter
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt

class SearchItemDecoration(private val context: Context, private val decorationType: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * Values accepted for decorationType; any other value leaves every offset as set by the super
     * call.
     */
    companion object {
        const val RECENT_ITEM_DECO_TYPE = 0
        const val TYPE_ITEM_DECO_TYPE = 1
        const val RECEOMMEND_ITEM_DECO_TYPE = 2
        const val POPULAR_PEOPLE_ITEM_DECO_TYPE = 3
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        // Rows being removed or not yet bound have no adapter position, and indexing getItems()
        // with it would fail, so they get no extra offsets.
        if (itemPosition == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val item = (parent.adapter as SearchAdapter).getItems()[itemPosition]
        when (decorationType) {
            RECENT_ITEM_DECO_TYPE -> {
                // view types 0 and 2 are group header rows
                if (item.viewType == 0 || item.viewType == 2) {
                    // The first row gets no top gap, so a header only separates itself from the
                    // group above it.
                    if (itemPosition != 0) {
                        outRect.top = (if (Utils2.isTablet2()) 30 else 24).toRoundedIntAlt()
                    }
                }
            }
            TYPE_ITEM_DECO_TYPE -> {
                if (Utils2.isTablet2()) {
                    outRect.top = if (itemPosition == 0) 20.toRoundedIntAlt() else 23.toRoundedIntAlt()
                    // state.itemCount marks the last row, which gets extra bottom room: 69 in
                    // portrait or 55 otherwise here, and 35 in the other branch.
                    if (itemPosition == count - 1) {
                        outRect.bottom =
                            if (SearchUiHelper.isPortrait(context)) 69.toRoundedIntAlt()
                            else 55.toRoundedIntAlt()
                    }
                } else {
                    outRect.top = if (itemPosition == 0) 16.toRoundedIntAlt() else 23.toRoundedIntAlt()
                    if (itemPosition == count - 1) {
                        outRect.bottom = 35.toRoundedIntAlt()
                    }
                }
            }
            RECEOMMEND_ITEM_DECO_TYPE -> {
                // Every item except the last gets a right gap, so no trailing space follows the
                // final one.
                if (itemPosition != count - 1) {
                    if (Utils2.isTablet2()) {
                        outRect.right = 12.toRoundedIntAlt()
                    } else {
                        outRect.right = 6.toRoundedIntAlt()
                    }
                }
            }
            POPULAR_PEOPLE_ITEM_DECO_TYPE -> {
                if (item !is SearchTitle) {
                    val layoutManager = parent.layoutManager as GridLayoutManager
                    val params = view.layoutParams as GridLayoutManager.LayoutParams

                    val spanCount = layoutManager.spanCount
                    val spanIndex = params.spanIndex

                    val size = if (Utils2.isTablet2()) 13.toRoundedIntAlt()
                    else 7.toRoundedIntAlt()

                    // Splits size across spans so each gap between neighbours equals size and the
                    // outer edges get none. With size 7 and 3 spans, spans 0, 1 and 2 get left 0,
                    // 2, 4 and right 5, 3, 0, giving gaps of 5+2 and 3+4.
                    outRect.left = spanIndex * size / spanCount
                    outRect.right = size - (spanIndex + 1) * size / spanCount
                    outRect.bottom = size
                }
            }
        }
    }
}
