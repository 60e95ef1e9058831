/*
 * Shows a HomeCompositeBlock as an optional title row above a nested list fed by its own
 * ItemAdapter, which shares the outer adapter's item listener. Unlike the other block holders, it
 * adds no spacing decoration.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.TitleRecyclerBinding3
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.ItemAdapter

class HomeCompositeBlockViewHolder(parent: ViewGroup) :
        BaseItemViewHolder<HomeCompositeBlock>(
                (LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.view_holder_zk_home_composite_block, parent, false))) {

    private val binding: TitleRecyclerBinding3 = DataBindingUtil.bind<TitleRecyclerBinding3>(itemView)!!
    private val blockAdapter: ItemAdapter = ItemAdapter().also {
        it.tag  = "HomeCompositeBlockViewHolder"
        with(ZemNavigator) { asRecyclerView(binding.recyclerView).adapter = it }
        // Construction requires the parent to be a RecyclerView whose adapter is an ItemAdapter.
        it.itemListener = ((parent as RecyclerView).adapter as ItemAdapter).itemListener
    }

    init {
        this.context = parent.context
        binding.recyclerView.isNestedScrollingEnabled = false

    }

    override fun bind(item: HomeCompositeBlock, position: Int, offset: Int) {
        // Only profile id "0" makes the title row visible and sets its text; for any other
        // profile, neither visibility nor text is touched here.
        if (ProfileStore.profileId.equals("0")) {
            binding.rlTitle.visibility =  View.VISIBLE
            with(ZemNavigator) { asTextView(binding.tvTitle).text = item.title }
        }
        item.id?.let { blockAdapter.submitItems( item.items, it) }

    }
}
