/*
 * Binds a SearchTitle row that shows one of two headings, chosen by the item's view type, in a row
 * inflated from view_holder_search_title.
 */
package com.evtavik.smartrc.search.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SearchTitleBinding
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.search.data.SearchTitle

class SearchTitleViewHolder(parent: ViewGroup) :
    BaseViewHolder<SearchTitle>(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_search_title, parent, false)) {

    private val context = parent.context
    private val binding = DataBindingUtil.bind<SearchTitleBinding>(itemView)!!

    /**
     * Hides and empties both headings so a recycled row never keeps the previous item's text or
     * visibility; view types other than 100 and 101 leave both hidden.
     */
    private fun clearViews() {
        with(binding) {
            noResultTitle.visibility = View.GONE
            noResultTitle.text = ""
            showAllTitle.visibility = View.GONE
            showAllTitle.text = ""
        }
    }

    /**
     * Always clears first, then 100 reveals showAllTitle and 101 reveals noResultTitle, each
     * filled with item.title.
     */
    override fun bindItem(item: SearchTitle, position: Int, payload: Int?, itemCount: Int) {
        clearViews()
        when (item.viewType) {
            100 -> {
                binding.showAllTitle.visibility = View.VISIBLE
                binding.showAllTitle.text = item.title
            }
            101 -> {
                binding.noResultTitle.visibility = View.VISIBLE
                binding.noResultTitle.text = item.title
            }
        }
    }
}
