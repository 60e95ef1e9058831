/*
 * Shows a ThumbMenuBlock as a title bar above a nested RecyclerView of its child items. The
 * constructor links an inner ItemAdapter to the listener and lifecycle scope of the outer list's
 * adapter and adds item spacing once. bind then sets the title, count and bar height from the
 * block's flags and hands the children to the inner adapter.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkMainThumbMenuBlockBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.ItemAdapter
import com.evtavik.smartrc.zemkids.main.list.SpaceItemDecoration

class ThumbMenuBlockViewHolder(parent: ViewGroup) :
    BaseItemViewHolder<ThumbMenuBlock>(
        LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_main_thumb_menu_block, parent, false)
    ) {

    /**
     * The !! throws if bind returns null, so the inflated layout must be the data-binding layout
     * this class expects.
     */
    private val binding = DataBindingUtil.bind<ViewHolderZkMainThumbMenuBlockBinding>(itemView)!!

    private val itemAdapter = ItemAdapter()

    init {
        ZemNavigator.asRecyclerView(binding.recyclerView).adapter = itemAdapter
        itemAdapter.apply {
            // These casts throw unless parent is a RecyclerView whose adapter is an ItemAdapter;
            // sharing itemListener sends child clicks to the outer list's handler.
            itemListener = ((parent as RecyclerView).adapter as ItemAdapter).itemListener
            lifecycleScope = (parent.adapter as ItemAdapter).lifecycleScope
        }
        context = parent.context

        binding.recyclerView.isNestedScrollingEnabled = false

        // Spacing is 10 on phones and 20 on tablets; adding it here rather than in bind keeps
        // rebinds from stacking decorations.
        ZemNavigator.asRecyclerView(binding.recyclerView).addItemDecoration(
            SpaceItemDecoration(adjustForDevice(10).toRoundedIntAlt())
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: ThumbMenuBlock, position: Int, subPosition: Int) {
        binding.btViewAll.setOnClickListener {
            listener?.onItemAction(item, position, subPosition)
        }
        val lp = binding.rlTitle.layoutParams as RelativeLayout.LayoutParams
        // Reset on every bind because a reused holder may have hidden the bar for an empty block.
        binding.rlTitle.visibility = View.VISIBLE
        if (item.isRecentWatched) {
            // Height is only written here and for GNB-home blocks; other blocks keep whatever
            // height the reused holder already had.
            lp.height = adjustForDevice(46).toRoundedIntAlt()
            if(item.items.size > 0) {
                item.title?.let {
                    binding.tvTitle.visibility = View.VISIBLE
                    ZemNavigator.asTextView(binding.tvTitle).text = item.title
                    binding.tvCount.visibility = View.VISIBLE
                    // With three items this shows "(3개)".
                    ZemNavigator.asTextView(binding.tvCount).text = "(" + item.items.size + "개)"
                } ?: run {
                    binding.tvTitle.visibility = View.INVISIBLE
                    binding.tvCount.visibility = View.GONE
                }
            }else{
                // items 비었을 경우 전체타이틀 및 보기 gone 처리
                binding.rlTitle.visibility = View.GONE
            }

        } else {
            binding.tvCount.visibility = View.GONE
            item.title?.let {
                binding.tvTitle.visibility = View.VISIBLE
                ZemNavigator.asTextView(binding.tvTitle).text = item.title
            } ?: run {
                binding.tvTitle.visibility = View.INVISIBLE
            }
        }

        // Runs after the branch, so GNB-home blocks get the 46 height whether or not they are
        // recent-watched.
        if (item.isGnbHome) lp.height = adjustForDevice(46).toRoundedIntAlt()

        // The block id is passed along with the children, which replace the inner list on every
        // bind.
        itemAdapter.submitItems(item.items, item.id)
    }

    /**
     * On tablets only 10 becomes 20 and 46 becomes 101; every other size, and every size on
     * phones, comes back unchanged.
     */
    fun adjustForDevice(size: Int): Int {
        var s = size

        if(Utils2.isTablet2()) {
            when (s) {
                10 -> s = 20
                46 -> s = 101
            }
        }

        return s
    }
}
