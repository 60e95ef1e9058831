/*
 * Renders a MenuBlock as a title bar over a nested RecyclerView driven by its own ListAdapter2.
 * Construction wires the nested adapter, click listener and spacing once; each bind sets the title
 * text, bar height and visibility, then submits the block's items. adjustDp swaps a few fixed dp
 * values for larger ones on large screens.
 */
package com.evtavik.smartrc.zemkids.detail.list.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkMenuBlockBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedInt
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.list.ContentItemDecoration
import com.evtavik.smartrc.zemkids.detail.list.ListAdapter2
import com.evtavik.smartrc.zemkids.detail.list.ListViewHolder

class MenuBlockViewHolder(parent: ViewGroup) : ListViewHolder<MenuBlock>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.view_holder_zk_menu_block, parent, false)
) {

    private val binding = DataBindingUtil.bind<ViewHolderZkMenuBlockBinding>(itemView)!!

    /**
     * Initialized after binding, which it reads; declaring it above binding would read a field
     * that is not yet set.
     */
    private val blockAdapter =
        ListAdapter2().apply {
            ZemNavigator.asRecyclerView(binding.recyclerView).adapter = this
        }

    init {
        // Casts parent to a RecyclerView whose adapter must be a ListAdapter2, else construction
        // throws; the listener is read once here, so later changes to the outer adapter's listener
        // do not reach the nested list.
        blockAdapter.itemClickListener = ((parent as RecyclerView).adapter as ListAdapter2).itemClickListener
        context = parent.context
        binding.recyclerView.isNestedScrollingEnabled = false
        // Added once here; adding it in bind would stack another decoration on every rebind.
        // Spacing is 6, or 12 on large screens.
        ZemNavigator.asRecyclerView(binding.recyclerView).addItemDecoration(
            ContentItemDecoration(adjustDp(6).toRoundedInt())
        )
    }

    override fun bind(item: MenuBlock, parentPosition: Int, position: Int) {
        ZemNavigator.asTextView(binding.tvTitle).text = item.title
        (binding.clRoot.layoutParams as RecyclerView.LayoutParams).apply {
        }

        (binding.rlTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = adjustDp(51).toRoundedIntAlt()
        }.run {
            binding.rlTitle.layoutParams = this
        }

        // Both branches set visibility so a recycled holder never keeps the previous block's
        // state; invisible still keeps the title's space.
        when (item.menuNameExposureYn) {
            "Y" -> {
                ZemNavigator.asTextView(binding.tvTitle).isVisible = true
            }
            else -> {
                ZemNavigator.asTextView(binding.tvTitle).isInvisible = true
            }
        }

        blockAdapter.submitItems(item.items, item.id)
    }

    // Larger spacing values on large screens
    fun adjustDp(dp: Int): Int {
        if (Utils2.isLargeScreen()) {
            return when (dp) {
                6 -> 12
                28 -> 58
                51 -> 113
                else -> dp
            }
        }
        return dp
    }
}
