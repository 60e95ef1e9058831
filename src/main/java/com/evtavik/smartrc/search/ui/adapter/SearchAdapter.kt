/*
 * Maps each search ListItem to a view holder chosen by its viewType, and limits how many rows are
 * shown. When any item has viewType 21 through 28 and showAll is off, the count is capped at 20;
 * otherwise every item is shown. The setters only store keyword, showAll, displayMode and
 * listener, and these are handed to holders when the holders are created. They should therefore be
 * set before the list binds, because holders made earlier keep the values they were given.
 */
package com.evtavik.smartrc.search.ui.adapter

import android.view.ViewGroup
import com.evtavik.smartrc.main.list.BaseListAdapter
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.search.listener.SearchListener
import com.evtavik.smartrc.search.ui.viewholder.ClipViewHolder
import com.evtavik.smartrc.search.ui.viewholder.CornerViewHolder
import com.evtavik.smartrc.search.ui.viewholder.PeopleViewHolder
import com.evtavik.smartrc.search.ui.viewholder.RecommendViewHolder
import com.evtavik.smartrc.search.ui.viewholder.SearchResultViewHolder
import com.evtavik.smartrc.search.ui.viewholder.SearchTitleViewHolder
import com.evtavik.smartrc.search.ui.viewholder.SearchTvViewHolder
import com.evtavik.smartrc.search.ui.viewholder.SearchVodTseqViewHolder
import com.evtavik.smartrc.search.ui.viewholder.SearchVodViewHolder

class SearchAdapter : BaseListAdapter<ListItem>() {

    private var keyword: String? = null
    private var showAll = false
    private var displayMode = 0
    private var listener: SearchListener? = null

    // 특수 ViewType(21~28) 포함 여부 확인
    private fun containsSpecialViewType(): Boolean {
        // The range is inclusive, so 29 and 30 also use SearchVodViewHolder but do not trigger the
        // cap.
        return getItems().any { it.viewType in 21..28 }
    }

    // 제한을 적용한 아이템 개수 반환
    override fun getItemCount(): Int {
        val totalCount = getItems().size
        // Example: 35 items including one of type 25, with showAll false, gives 20; with showAll
        // true, or with no type in 21..28, it gives 35.
        return if (containsSpecialViewType() && !showAll && totalCount > 20) 20 else totalCount
    }

    // 원본 아이템 타입 반환
    override fun getItemViewType(position: Int): Int {
        // RecyclerView asks only for positions below getItemCount, so the cap keeps items past the
        // 20th out of view.
        return getItems()[position].viewType
    }

    // ViewHolder 생성 시 displayMode를 반영

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<in ListItem> {
        // The branches build different holder classes, so the result is cast to the shared base
        // type without a check.
        return (when (viewType) {
            0, 1, 2, 3, 4 -> RecommendViewHolder(parent, listener)
            10 -> SearchResultViewHolder(
                parent,
                listener
            )

            100, 101 -> SearchTitleViewHolder(parent)
            // 검색 API 뷰타입들 (Vod 리스트형 포함)
            21,
            22,
            23,
            29,
            30 -> SearchVodViewHolder(
                parent,
                showAll,
                keyword,
                displayMode
            )

            24 -> SearchVodTseqViewHolder(
                parent,
                showAll,
                keyword,
                displayMode
            )

            25 -> ClipViewHolder(parent, showAll, keyword, displayMode)
            26 -> CornerViewHolder(
                parent,
                showAll,
                keyword,
                displayMode
            )

            27 -> SearchTvViewHolder(
                parent,
                showAll,
                keyword,
                displayMode
            )

            28 -> PeopleViewHolder(
                parent,
                showAll,
                keyword,
                displayMode
            )
            // 기타 타입은 기본 폴백(안전)
            else -> SearchVodViewHolder(parent, showAll)
        }) as BaseViewHolder<in ListItem>
    }

    fun setShowAll(showAll: Boolean) {
        // No change notification is sent here, so the new cap applies only once the list re-reads
        // its count.
        this.showAll = showAll
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun setListener(listener: SearchListener?) {
        this.listener = listener
    }

    fun setDisplayMode(displayMode: Int) {
        this.displayMode = displayMode
    }

    companion object

}
