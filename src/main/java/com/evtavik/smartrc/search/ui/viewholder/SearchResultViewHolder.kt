/*
 * Binds one SearchResult into a header line and a horizontal list with its own SearchAdapter.
 * Every bind replaces the adapter and the title's click handler, so neither carries over from an
 * earlier group.
 */
package com.evtavik.smartrc.search.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.search.data.SearchResult
import com.evtavik.smartrc.search.listener.SearchListener
import com.evtavik.smartrc.search.ui.adapter.SearchAdapter
import com.evtavik.smartrc.search.util.SearchUiHelper

/**
 * One result group of the search page (viewType 10): its title and count over a row of its results;
 * a tap on the title opens the group's show-all page through the listener's onItemClick.
 */
class SearchResultViewHolder(parent: ViewGroup, private val listener: SearchListener?) :
    BaseViewHolder<SearchResult>(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_search_result, parent, false)) {

    private val title: TextView = itemView.findViewById(R.id.search_result_group_title)
    private val list: RecyclerView = itemView.findViewById(R.id.search_result_group_list)

    /**
     * Overrides the base class's layoutManager with a horizontal one, which init attaches to the
     * inner list.
     */
    override val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)

    init {
        list.layoutManager = layoutManager
    }

    override fun bindItem(item: SearchResult, position: Int, payload: Int?, itemCount: Int) {
        val resId = SearchUiHelper.getResultTitle(item.type)
        // A result of -1 from getResultTitle means the type has no string resource, so the
        // server's title is used; otherwise the resource is formatted with the keyword.
        val name = if (resId == -1) item.title else itemView.context.getString(resId, item.keyword)
        // For a count of 12, the title is the name, a space, then the show-all count string filled
        // with "12".
        title.text = "$name " + itemView.context.getString(R.string.search_result_show_all_count, item.count.toString())
        title.setOnClickListener { listener?.onItemClick(position, item) }
        // Each bind makes a new adapter and gives it a mutable copy of item.value, so the adapter
        // works on its own list.
        list.adapter = SearchAdapter().apply {
            setKeyword(item.keyword)
            setItems(item.value.toMutableList())
        }
    }
}
