/*
 * Renders a SmallMenuBlock as a title bar above a nested RecyclerView laid out as a two-row
 * horizontal grid. The constructor tags the nested ItemAdapter, borrows the outer adapter's
 * itemListener, and sets the spacing and the grid layout. bind then sets the title text, chooses
 * the title bar's visibility and submits the block's items with its id.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkSmallMenuBlockBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.ItemAdapter
import com.evtavik.smartrc.zemkids.main.list.SpaceItemDecoration

class SmallMenuBlockViewHolder(parent: ViewGroup) : BaseItemViewHolder<SmallMenuBlock>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_small_menu_block, parent, false)
) {
    private val binding: ViewHolderZkSmallMenuBlockBinding = DataBindingUtil.bind<ViewHolderZkSmallMenuBlockBinding>(itemView)!!
    private val adapter: ItemAdapter = ItemAdapter()
    init {
        adapter.tag = "SmallMenuBlockViewHolder"
        ZemNavigator.asRecyclerView(binding.recyclerView).adapter = adapter
        // These casts throw ClassCastException unless the parent is a RecyclerView whose adapter
        // is an ItemAdapter.
        adapter.itemListener = ((parent as RecyclerView).adapter as ItemAdapter).itemListener
        context = parent.context
        ZemNavigator.asRecyclerView(binding.recyclerView).isNestedScrollingEnabled = false
        // The gap is 12 on phones and 22 on tablets.
        ZemNavigator.asRecyclerView(binding.recyclerView).addItemDecoration(SpaceItemDecoration(scaleDimension(12).toRoundedIntAlt()))
        // A span count of 2 with horizontal orientation gives two rows that scroll sideways, so
        // items fill column by column.
        ZemNavigator.asRecyclerView(binding.recyclerView).layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
    }
    override fun bind(item: SmallMenuBlock, position: Int, payload: Int) {
        // The text is set whatever the visibility turns out to be, so a hidden bar still holds
        // this block's title.
        ZemNavigator.asTextView(binding.tvTitle).text = item.title
        // 탭 하위 menuBlock은 무조건 숨김
        if (item.isTab) {
            binding.rlTitle.visibility = View.GONE
        }
        else {
            // Any value other than "Y", null included, leaves the bar INVISIBLE. It keeps its
            // space, unlike the GONE used for tab blocks.
            if (item.menuNameExposureYn == "Y") {
                binding.rlTitle.visibility = View.VISIBLE
            } else {
                binding.rlTitle.visibility = View.INVISIBLE
            }
        }
        adapter.submitItems(item.items, item.id)
    }

    /**
     * On tablets only 12 changes, to 22. Every other value, and every value on a phone, is
     * returned as given.
     */
    fun scaleDimension(dimension: Int): Int {
        return if (Utils2.isTablet2()) {
            when (dimension) {
                12 -> 22
                else -> dimension
            }
        } else {
            dimension
        }
    }
}
