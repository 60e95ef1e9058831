/*
 * Shows a HomeBlock as a title row above a nested list, using an ItemAdapter that is created once
 * per holder and shares the outer adapter's item listener. Item spacing is fixed at construction.
 * Bind pushes the child items and the title, then uses the stored profile id to decide whether the
 * title row is shown.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.RecyclerTitleBinding6
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.ItemAdapter
import com.evtavik.smartrc.zemkids.main.list.SpaceItemDecoration

class HomeBlockViewHolder(parent: ViewGroup) :
        BaseItemViewHolder<HomeBlock>(
                (LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.view_holder_zk_home_block, parent, false))) {

    private val binding: RecyclerTitleBinding6 = DataBindingUtil.bind<RecyclerTitleBinding6>(itemView)!!
    private val blockAdapter: ItemAdapter = ItemAdapter().also {
        it.tag  = "HomeBlockViewHolder"
        with(ZemNavigator) { asRecyclerView(binding.recyclerView).adapter = it }
        // Fails with a ClassCastException unless the parent is a RecyclerView backed by an
        // ItemAdapter.
        it.itemListener = ((parent as RecyclerView).adapter as ItemAdapter).itemListener
    }

    init {
        this.context = parent.context
        binding.recyclerView.isNestedScrollingEnabled = false

        // Spacing is 8 on a normal screen and 15 on a large one; it is set in init so recycling
        // never adds a second decoration.
        with(ZemNavigator) { asRecyclerView(binding.recyclerView).addItemDecoration(SpaceItemDecoration(adjustSpacing(8).toRoundedIntAlt())) }
    }

    override fun bind(item: HomeBlock, position: Int, offset: Int) {
        item.id?.let { blockAdapter.submitItems( item.items, it) }
        with(ZemNavigator) { asTextView(binding.tvTitle).text = item.title }

        // Profile id "0" hides the title row. Both branches set visibility, so a recycled holder
        // never keeps the previous block's state.
        if (ProfileStore.profileId.equals("0")) {
            binding.rlTitle.visibility =  View.GONE
        }else {
            binding.rlTitle.visibility =  View.VISIBLE
        }
    }

    // On large screens the default spacing of 8 becomes 15; any other value becomes 0
    fun adjustSpacing(spacing: Int): Int {
        var result = spacing
        if (Utils2.isLargeScreen()) {
            result = if (result == 8) 15 else 0
        }
        return result
    }
}
