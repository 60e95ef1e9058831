/*
 * Renders a PosterMenuBlock as an optional title, a view-all button and a nested RecyclerView with
 * its own ItemAdapter. The constructor gives the nested adapter the outer adapter's itemListener,
 * so events from items inside the block go to the same handler as the outer list. bind then sets
 * the title, the button click and the items each time the holder is reused.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkMainPosterMenuBlockBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.ItemAdapter
import com.evtavik.smartrc.zemkids.main.list.SpaceItemDecoration

class PosterMenuBlockViewHolder(parent: ViewGroup) : BaseItemViewHolder<PosterMenuBlock>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_main_poster_menu_block, parent, false)
) {
    private val binding: ViewHolderZkMainPosterMenuBlockBinding = DataBindingUtil.bind<ViewHolderZkMainPosterMenuBlockBinding>(itemView)!!
    private val adapter: ItemAdapter = ItemAdapter()
    init {
        ZemNavigator.asRecyclerView(binding.recyclerView).adapter = adapter
        // The parent must be a RecyclerView whose adapter is an ItemAdapter. Any other parent
        // makes this cast throw ClassCastException.
        adapter.itemListener = ((parent as RecyclerView).adapter as ItemAdapter).itemListener
        context = parent.context
        binding.recyclerView.isNestedScrollingEnabled = false
        // The item gap comes from scaleDimension: 10 on phones and 20 on tablets.
        ZemNavigator.asRecyclerView(binding.recyclerView).addItemDecoration(SpaceItemDecoration(scaleDimension(10).toRoundedIntAlt()))
    }

    /**
     * Passes the bound block, its position and the payload to the base-class listener. Nothing
     * happens while that listener is null.
     */
    private fun onItemClick(item: PosterMenuBlock, position: Int, payload: Int, view: View) {
        listener?.onItemAction(item, position, payload)
    }
    override fun bind(item: PosterMenuBlock, position: Int, payload: Int) {
        // The listener is replaced on every bind, so it captures the current block and not one
        // from an earlier binding of this recycled holder.
        binding.btViewAll.setOnClickListener { view ->
            onItemClick(item, position, payload, view)
        }
        if(item.title != null){
            binding.tvTitle.visibility = View.VISIBLE
            ZemNavigator.asTextView(binding.tvTitle).text = item.title
        } else {
            // The text is cleared as well as hidden, so a recycled holder does not keep the
            // previous block's title.
            binding.tvTitle.visibility = View.GONE
            ZemNavigator.asTextView(binding.tvTitle).text = null
        }
        adapter.submitItems(item.items, item.id)
    }

    /**
     * On tablets only 10 changes, to 20. Every other value, and every value on a phone, is
     * returned as given.
     */
    fun scaleDimension(dimension: Int): Int {
        return if (Utils2.isTablet2()) {
            when (dimension) {
                10 -> 20
                else -> dimension
            }
        } else {
            dimension
        }
    }
}
