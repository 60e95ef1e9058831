/*
 * Shows search results in a list whose rows are chosen by each item's viewType, which
 * onCreateViewHolder maps to a holder class. The caller sets the keyword, expanded flag, display
 * type and listener, and each holder receives them when it is created, so set them before the list
 * first builds rows. While collapsed, the count is cut to 30 items.
 */
package com.evtavik.smartrc.zemkids.search.android.adapter

import android.view.ViewGroup
import com.evtavik.smartrc.main.list.BaseListAdapter
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.zemkids.search.android.listener.SearchItemListener
import com.evtavik.smartrc.zemkids.search.android.ui.viewholder.AutoCompleteViewHolder
import com.evtavik.smartrc.zemkids.search.android.ui.viewholder.AutoCompleteViewHolder2
import com.evtavik.smartrc.zemkids.search.android.ui.viewholder.ZemSearchTitleViewHolder
import com.evtavik.smartrc.zemkids.search.android.ui.viewholder.ZemVodTseqViewHolder
import com.evtavik.smartrc.zemkids.search.android.ui.viewholder.ZemVodViewHolder

class SearchResultAdapter : BaseListAdapter<ListItem>() {
    private var keyword: String? = null
    private var expanded: Boolean = false

    /**
     * True when any item's viewType is 24 or lower; an empty list gives false.
     */
    private fun hasLimitedViewType(): Boolean {
        if (getItems().isEmpty()) return false

        getItems().forEach {
            if ((it.viewType == 21) || (it.viewType <= 24)) return true
        }

        return false
    }

    // 펼치지 않은 상태에서는 최대 30개까지만 표시
    override fun getItemCount(): Int {
        val count = getItems().size
        // Example: 45 items, one of them viewType 11, collapsed, gives 30; expanded gives 45.
        return if (hasLimitedViewType() && !expanded && count > 30) {
            30
        } else count
    }

    override fun getItemViewType(position: Int): Int {
        return getItems()[position].viewType
    }

    // Each holder binds only the item type its viewType carries, so the erased cast holds.
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ListItem> {
        // Any viewType not listed, such as 0 or 21, gets AutoCompleteViewHolder.
        return when (viewType) {
            10 -> AutoCompleteViewHolder2(parent, listener)
            11 -> ZemVodViewHolder(parent, expanded, keyword, displayType)
            12 -> ZemVodTseqViewHolder(parent, expanded, keyword, displayType)
            20 -> ZemSearchTitleViewHolder(parent)
            else -> AutoCompleteViewHolder(parent, listener)
        } as BaseViewHolder<ListItem>
    }

    private var listener: SearchItemListener? = null

    private var displayType: Int = 0

    fun setDisplayType(displayType: Int) {
        this.displayType = displayType
    }

    fun setListener(listener: SearchItemListener?) {
        this.listener = listener
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    /**
     * Nothing here notifies the list, so the new cap shows only when the count is next read.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    companion object
}
