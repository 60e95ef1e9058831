/*
 * Binds one keyword-list row, where the item's viewType picks between a group header and a keyword
 * row. hideAll runs first so a recycled row shows only the views for its new type. Taps are passed
 * to the SearchListener with the position and item captured at bind time.
 */
package com.evtavik.smartrc.search.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SearchRecommendBinding
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.search.data.SearchRecommend
import com.evtavik.smartrc.search.listener.SearchListener

class RecommendViewHolder(
    parent: ViewGroup,
    private val listener: SearchListener?
) : BaseViewHolder<SearchRecommend>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_search_recommend, parent, false)
) {
    private val context: Context = parent.context

    private val binding: SearchRecommendBinding = DataBindingUtil.bind(itemView)!!

    /**
     * Tapping the row body reports onItemLongClick, and the remove button reports onItemClick.
     * With a null listener, this method sets no click handlers.
     */
    private fun bindTitleAndClicks(item: SearchRecommend, position: Int) {
        binding.contents.text = item.value

        listener?.let { onClickListener ->
            binding.contentsRoot.setOnClickListener {
                onClickListener.onItemLongClick(position, item)
            }
            binding.contentsRemove.setOnClickListener {
                onClickListener.onItemClick(position, item)
            }
        }
    }

    private fun bindGroup(item: SearchRecommend, position: Int) {
        binding.title.text = item.value

        // The remove and remove-all buttons both make the same onItemClick call, so the listener
        // can tell them apart only by the item and position.
        listOf(binding.titleRemove, binding.titleRemoveAll).forEach {
            listener?.let { onClickListener ->
                it.setOnClickListener {
                    onClickListener.onItemClick(position, item)
                }
            }
        }
    }

    private fun hideAll() {
        with(binding) {
            titleRoot.visibility = View.GONE
            titleRemove.visibility = View.GONE
            titleRemoveAll.visibility = View.GONE

            contentsRoot.visibility = View.GONE
            contentsRemove.visibility = View.GONE

            divider.visibility = View.GONE
        }
    }

    override fun bindItem(item: SearchRecommend, position: Int, totalCount: Int?, totalItemCount: Int) {
        hideAll()

        // Any other view type leaves every view hidden.
        when (item.viewType) {
            // group header rows
            0, 2 -> {
                binding.titleRoot.visibility = View.VISIBLE

                // Only type 0 headers get the remove and remove-all buttons; type 2 headers show
                // just the title.
                if (item.viewType == 0) {
                    binding.titleRemove.visibility = View.VISIBLE
                    binding.titleRemoveAll.visibility = View.VISIBLE
                }

                bindGroup(item, position)
            }
            // keyword rows
            1, 3, 4 -> {
                binding.contentsRoot.visibility = View.VISIBLE

                binding.divider.visibility = View.VISIBLE

                // Only type 1 rows show a remove button, though types 1, 3 and 4 all get the
                // divider and click handlers.
                if (item.viewType == 1) {
                    binding.contentsRemove.visibility = View.VISIBLE
                }

                bindTitleAndClicks(item, position)
            }
        }
    }
}
