/*
 * Shows a BannerItemBlock as a title above a nested RecyclerView run by its own ItemAdapter. The
 * inner adapter takes the outer adapter's item listener, so banner taps report through the same
 * callback as the rest of the list.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkBannerItemsBlockBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.main.list.BaseItemViewHolder
import com.evtavik.smartrc.zemkids.main.list.ItemAdapter
import com.evtavik.smartrc.zemkids.main.list.SpaceItemDecoration

class BannerItemBlockViewHolder(
    parent: ViewGroup,
) : BaseItemViewHolder<BannerItemBlock>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_banner_items_block, parent, false)
) {
    /**
     * Throws if the inflated layout has no data binding.
     */
    private val binding = DataBindingUtil.bind<ViewHolderZkBannerItemsBlockBinding>(itemView)!!
    private val itemAdapter: ItemAdapter = ItemAdapter().apply {
        tag = "BannerItemBlockViewHolder"
        ZemNavigator.asRecyclerView(binding.recyclerView).adapter = this
        // Needs parent to be a RecyclerView whose adapter is an ItemAdapter, or creation throws
        // ClassCastException; the listener is read once here, so later changes on the outer
        // adapter are not seen.
        itemListener = ((parent as RecyclerView).adapter as ItemAdapter).itemListener
    }

    init {
        binding.recyclerView.apply {
            // Stops the inner list from taking part in nested scrolling with the outer list.
            isNestedScrollingEnabled = false

            // Spacing is 10, or 20 on tablets, rounded to an int.
            ZemNavigator.asRecyclerView(this).addItemDecoration(
                SpaceItemDecoration(spacing = 10.scaleSpacing().toRoundedIntAlt())
            )
        }
    }

    override fun bind(item: BannerItemBlock, position: Int, itemCount: Int) {
        ZemNavigator.asTextView(binding.titleText).text = item.title
        // Passing the block id as a non-null tag forces a full replace, so a recycled holder never
        // keeps the previous block's banners.
        itemAdapter.submitItems(item.items, tag = item.id)
    }

    // 태블릿에서는 10을 20으로 키운다
    fun Int.scaleSpacing(): Int = if (Utils2.isTablet2() && this == 10) 20 else this
}
