/*
 * Shows a FreeContentsBlock as a title above a nested list. That list uses its own ItemAdapter,
 * which is created once with the holder and reused on every bind. The nested adapter borrows the
 * item listener of the outer list's adapter, so taps inside the block reach the same handler.
 * Spacing is fixed once at construction, and bind only swaps the title and the child items.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SectionBindingBase
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.ItemAdapter
import com.evtavik.smartrc.zemkids.main.list.SpaceItemDecoration

class FreeContentsBlockViewHolder(parent: ViewGroup) :
        BaseItemViewHolder<FreeContentsBlock>(
                (LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.view_holder_zk_free_contents_block, parent, false))) {

    private val binding: SectionBindingBase = DataBindingUtil.bind<SectionBindingBase>(itemView)!!
    private val blockAdapter: ItemAdapter = ItemAdapter().also {
        it.tag  = "FreeContentsBlockViewHolder"
        with(ZemNavigator) { asRecyclerView(binding.recyclerView).adapter = it }
        // Requires the parent to be a RecyclerView whose adapter is an ItemAdapter; any other
        // parent makes construction fail with a ClassCastException.
        it.itemListener = ((parent as RecyclerView).adapter as ItemAdapter).itemListener
    }

    init {
        this.context = parent.context

        // Added once here rather than in bind, so a recycled holder never stacks decorations. For
        // example, 10 stays 10 on a normal screen and becomes 20 on a large one before rounding.
        with(ZemNavigator) { asRecyclerView(binding.recyclerView).addItemDecoration(SpaceItemDecoration(adjustSpacing(10).toRoundedIntAlt())) }
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun bind(item: FreeContentsBlock, position: Int, offset: Int) {
        with(ZemNavigator) { asTextView(binding.titleText).text = item.title }
       item.id?.let { blockAdapter.submitItems( item.items, it) }
    }

    // On large screens the default spacing of 10 becomes 20; any other value becomes 0
    fun adjustSpacing(spacing: Int): Int {
        var result = spacing
        if (Utils2.isLargeScreen()) {
            result = if (result == 10) 20 else 0
        }
        return result
    }
}
