/*
 * Renders a PosterMenuBlock as a title and a view-all button over a nested ListAdapter2 list that
 * shares the outer adapter's click listener. Construction wires the nested list and its spacing
 * once; each bind resets the button click, the title and the items for the new block.
 */
package com.evtavik.smartrc.zemkids.detail.list.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkPosterMenuBlockBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedInt
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.list.ContentItemDecoration
import com.evtavik.smartrc.zemkids.detail.list.ListAdapter2
import com.evtavik.smartrc.zemkids.detail.list.ListViewHolder

class PosterMenuBlockViewHolder(parent: ViewGroup) : ListViewHolder<PosterMenuBlock>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.view_holder_zk_poster_menu_block, parent, false)
) {

    private val binding = DataBindingUtil.bind<ViewHolderZkPosterMenuBlockBinding>(itemView)!!

    private val blockAdapter =
        ListAdapter2().apply {
            ZemNavigator.asRecyclerView(binding.recyclerView).adapter = this
        }

    init {
        // Requires parent to be a RecyclerView whose adapter is a ListAdapter2; otherwise
        // construction throws.
        blockAdapter.itemClickListener = ((parent as RecyclerView).adapter as ListAdapter2).itemClickListener
        context = parent.context
        binding.recyclerView.isNestedScrollingEnabled = false
        // adjustDp(10) yields 10, or 20 on large screens.
        ZemNavigator.asRecyclerView(binding.recyclerView).addItemDecoration(
            ContentItemDecoration(adjustDp(10).toRoundedInt())
        )
    }

    override fun bind(item: PosterMenuBlock, parentPosition: Int, position: Int) {
        binding.btViewAll.setOnClickListener {
            itemClickListener?.onItemClick(item, parentPosition, position)
        }

        // Both branches set visibility so a recycled holder drops the previous block's title; GONE
        // frees the title's space, and the text is set only when a title is present.
        when (item.title != null) {
            true -> {
                binding.tvTitle.isVisible = true
                ZemNavigator.asTextView(binding.tvTitle).text = item.title
            }
            else -> {
                binding.tvTitle.isGone = true
            }
        }

        // Called on every bind so the nested list switches to this block's items.
        blockAdapter.submitItems(item.items, item.id)
    }

    // On large screens only the 10dp spacing is mapped; any other value becomes 0
    fun adjustDp(dp: Int): Int {
        if (Utils2.isLargeScreen()) {
            return if (dp == 10) 20 else 0
        }
        return dp
    }
}
