/*
 * Sets the spacing around each item in the ForYou RecyclerView lists, choosing one rule set by the
 * viewType given at construction. Each offset is scaled through toRoundedIntAlt and is larger when
 * Utils2.isTablet2() is true. The parent's adapter must be a ForYouAdapter, because the item list
 * is read from it.
 */
package com.evtavik.smartrc.my.foryou.ui.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendBlock
import com.evtavik.smartrc.my.foryou.data.ForYouRecommendViewAllHeader
import com.evtavik.smartrc.my.foryou.ui.adapter.ForYouAdapter
import com.evtavik.smartrc.my.foryou.util.ForYouGridHelper
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt

class ForYouItemDecoration(
    private val context: Context,
    private val viewType: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        val items = (parent.adapter as ForYouAdapter).getItems()

        when (viewType) {
            // 추천 아이템 간격조정
            TYPE_RECOMMEND_CONTENT -> {
                // GridLayoutManager 의 span 위치에 따라 간격 조정
                val layoutManager = parent.layoutManager as GridLayoutManager
                // The content grid needs a GridLayoutManager, since the span count and span index
                // are read from it.
                val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                val spanCount = layoutManager.spanCount
                val spanIndex = layoutParams.spanIndex

                val spacing = (if (!Utils2.isTablet2()) 7 else 13).toRoundedIntAlt()
                // With spanCount 3 and spacing 12, spans 0, 1 and 2 get left/right offsets of 0/8,
                // 4/4 and 8/0, so each gap between two columns adds up to 12 and the outer edges
                // get 0.
                outRect.left = spanIndex * spacing / spanCount
                outRect.right = spacing - (spanIndex + 1) * spacing / spanCount

                // When the list starts with the view-all header, that header at position 0 gets no
                // bottom gap.
                outRect.bottom =
                    if (items[0] is ForYouRecommendViewAllHeader) {
                        if (position > 0) spacing else 0
                    } else {
                        spacing
                    }
            }
            // 카테고리 간격조정
            TYPE_RECOMMEND_CATEGORY -> {
                when (position) {
                    // The last item gets no right offset, so the row ends flush.
                    itemCount - 1 -> {}
                    else -> outRect.right = if (!Utils2.isTablet2())  10.toRoundedIntAlt() else 15.toRoundedIntAlt()
                }
            }
            // 컬렉션 간격조정
            TYPE_RECOMMEND_COLLECTION -> {
                // 첫 항목이 ForYouRecommendBlock 이 아니면 기준 위치를 1로 둔다
                val firstIndex = if (items.isNotEmpty() && items[0] !is ForYouRecommendBlock) 1 else 0
                // If items[0] is not a ForYouRecommendBlock, position 1 gets the larger top gap of
                // 30, later positions get 23, and position 0 gets none.
                if (position == firstIndex) {
                    outRect.top = 30.toRoundedIntAlt()
                } else if (position > firstIndex) {
                    outRect.top = 23.toRoundedIntAlt()
                }
                // Only the final item gets the extra bottom space.
                if (position == itemCount - 1) {
                    outRect.bottom = 35.toRoundedIntAlt()
                }
            }

            // 마지막 추천차플릿 간격조정
            TYPE_RECOMMEND_AGE_RATING -> {
                // On tablets the gap also depends on ForYouGridHelper.useCompactSpacing(context).
                when (position) {
                    itemCount - 1 -> {}
                    else -> outRect.right = if (!Utils2.isTablet2())  6.toRoundedIntAlt() else
                        if(ForYouGridHelper.useCompactSpacing(context)) 12.toRoundedIntAlt() else 21.toRoundedIntAlt()

                }
            }
        }
    }

    /**
     * These values are matched against viewType in getItemOffsets.
     */
    companion object {
        const val TYPE_RECOMMEND_CONTENT = 0
        const val TYPE_RECOMMEND_CATEGORY = 1
        const val TYPE_RECOMMEND_COLLECTION = 2
        const val TYPE_RECOMMEND_AGE_RATING = 3
    }
}
