/*
 * Binds one search result section: its title, its count, and its items in a nested list whose
 * adapter is created once per holder and refilled on every bind. The view-all button reports the
 * bound position and section to the listener, and does nothing when the listener is null.
 */
package com.evtavik.smartrc.zemkids.search.android.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.zemkids.search.android.adapter.SearchResultAdapter
import com.evtavik.smartrc.zemkids.search.android.data.ZemResult
import com.evtavik.smartrc.zemkids.search.android.listener.SearchItemListener

/**
 * One result section (a ZemResult): its title and count, its contents in a row, and a show-all
 * button that hands the section to the listener.
 */
class AutoCompleteViewHolder2(parent: ViewGroup, private val listener: SearchItemListener?) :
    BaseViewHolder<ZemResult>(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_search_result, parent, false)) {
    private val contents = SearchResultAdapter()

    init {
        itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = contents
    }

    override fun bindItem(item: ZemResult, position: Int, payloadDepth: Int?, payloadIndex: Int) {
        itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        itemView.findViewById<TextView>(R.id.tv_count).text = item.count.toString()
        // toMutableList copies the section's values into a new list typed as ListItem.
        // notifyDataSetChanged then redraws the whole nested list.
        contents.setItems(item.value.toMutableList<ListItem>())
        contents.notifyDataSetChanged()
        itemView.findViewById<View>(R.id.bt_view_all).setOnClickListener { listener?.onItemSelected(position, item) }
    }
}
