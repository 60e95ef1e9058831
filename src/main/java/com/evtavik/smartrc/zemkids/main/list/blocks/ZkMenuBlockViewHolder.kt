/*
 * Renders a MenuBlock as a title bar over a nested RecyclerView whose ItemAdapter shares the outer
 * adapter's itemListener. bind may first resize the title bar for home blocks. It then sets the
 * bar's visibility in a fixed order: tab blocks first, then block id "07", then the exposure flag.
 * Last, it submits the block's items.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkMenuBlockBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.ItemAdapter
import com.evtavik.smartrc.zemkids.main.list.SpaceItemDecoration

class ZkMenuBlockViewHolder(parent: ViewGroup) : BaseItemViewHolder<MenuBlock>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_menu_block, parent, false)
) {
    private val binding: ViewHolderZkMenuBlockBinding = DataBindingUtil.bind<ViewHolderZkMenuBlockBinding>(itemView)!!
    private val adapter: ItemAdapter = ItemAdapter()
    init {
        ZemNavigator.asRecyclerView(binding.recyclerView).adapter = adapter
        // This cast throws ClassCastException unless the parent is a RecyclerView whose adapter is
        // an ItemAdapter.
        adapter.itemListener = (ZemNavigator.asRecyclerView(parent as RecyclerView).adapter as ItemAdapter).itemListener
        context = parent.context
        binding.recyclerView.isNestedScrollingEnabled = false
        // The item gap is 6 on phones and 12 on tablets.
        ZemNavigator.asRecyclerView(binding.recyclerView).addItemDecoration(SpaceItemDecoration(scaleDimension(6).toRoundedIntAlt()))
    }
    override fun bind(item: MenuBlock, position: Int, payload: Int) {
        // For home blocks the title bar's height becomes 47 on phones or 113 on tablets. Other
        // blocks keep whatever height the layoutParams already hold.
        if (item.isHome) {
            binding.rlTitle.layoutParams = (binding.rlTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = (scaleDimension(47) .toRoundedIntAlt())
            }
        }
        ZemNavigator.asTextView(binding.tvTitle).text = item.title
        // 탭 하위 menuBlock은 무조건 숨김
        if (item.isTab) {
            binding.rlTitle.visibility = View.GONE
        }
        // 블럭(07) 숨김 처리
        else if (item.id == "07") {
            binding.rlTitle.visibility = View.GONE
        }
        else {
            // Only "Y" shows the bar. Any other value, null included, makes it INVISIBLE, so it
            // still takes up space.
            if (item.menuNameExposureYn == "Y") {
                binding.rlTitle.visibility = View.VISIBLE
            } else {
                binding.rlTitle.visibility = View.INVISIBLE
            }
        }
        adapter.submitItems(item.items, item.id)

    }

    /**
     * On tablets 47 becomes 113 and 6 becomes 12. Any other value, and any value on a phone, is
     * returned unchanged.
     */
    fun scaleDimension(dimension: Int): Int {
        return if (Utils2.isTablet2()) {
            when (dimension) {
                47 -> 113
                6 -> 12
                else -> dimension
            }
        } else {
            dimension
        }
    }
}
