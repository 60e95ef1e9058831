/*
 * Inflates the search heading layout and puts a ZemTitle's title text into it on each bind.
 */
package com.evtavik.smartrc.zemkids.search.android.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ShowAllTitleBinding
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.zemkids.search.android.data.ZemTitle

/**
 * Shows the heading text of a ZemTitle row.
 */
class ZemSearchTitleViewHolder(parent: ViewGroup) : BaseViewHolder<ZemTitle>(LayoutInflater.from(parent.context)
                                                                               .inflate(R.layout.view_holder_zk_search_title, parent, false)) {
    private val context: Context = parent.context
    /**
     * The !! throws if the inflated layout has no data binding.
     */
    private val binding: ShowAllTitleBinding = DataBindingUtil.bind(itemView)!!

    private fun clearTitle() {
        with(binding) {
            showAllTitle.text = ""
        }
    }

    override fun bindItem(item: ZemTitle, position: Int, payloadDepth: Int?, payloadIndex: Int) {
        with(binding) {
            // The clear is overwritten at once by the assignment below. If item.title is null, the
            // text ends up empty either way.
            clearTitle()
            showAllTitle.text = item.title
        }
    }
}
