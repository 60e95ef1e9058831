/*
 * Renders a ThumbMenuBlock as a one-row title bar with a view-all button over a nested
 * ListAdapter2 list that shares the outer adapter's click listener and lifecycleScope. The title
 * height is set from tabShow only while the shared ZemHomeCommon.isReturningUser flag is false,
 * and the first bind sets that flag, so later binds in any holder leave the height as it was.
 */
package com.evtavik.smartrc.zemkids.detail.list.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZk1rowThumbMenuBlockBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedInt
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.list.ListAdapter2
import com.evtavik.smartrc.zemkids.detail.list.ListViewHolder
import com.evtavik.smartrc.zemkids.detail.list.ContentItemDecoration

class OneRowThumbMenuBlockViewHolder(parent: ViewGroup) :
    ListViewHolder<ThumbMenuBlock>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_zk_1row_thumb_menu_block, parent, false)
    ) {

    private val binding = DataBindingUtil.bind<ViewHolderZk1rowThumbMenuBlockBinding>(itemView)!!

    private val blockAdapter =
        ListAdapter2().apply {
            ZemNavigator.asRecyclerView(binding.recyclerView).adapter = this
        }

    init {
        blockAdapter.itemClickListener = ((parent as RecyclerView).adapter as ListAdapter2).itemClickListener
        // parent is already smart-cast to RecyclerView by the cast on the line above; the scope is
        // read once, at construction.
        blockAdapter.lifecycleScope = (parent.adapter as ListAdapter2).lifecycleScope
        context = parent.context
        binding.recyclerView.isNestedScrollingEnabled = false

        ZemNavigator.asRecyclerView(binding.recyclerView).apply {
            // Added once here, not in bind, so rebinding does not stack spacing; the spacing is
            // 10, or 20 on large screens.
            addItemDecoration(ContentItemDecoration(adjustDp(10).toRoundedInt()))
        }
    }

    override fun bind(item: ThumbMenuBlock, parentPosition: Int, position: Int) {

        binding.btViewAll.setOnClickListener {
            itemClickListener?.onItemClick(item, parentPosition, position)
        }

        if (!ZemHomeCommon.isReturningUser) {
            ((binding.rlTitle.layoutParams) as ConstraintLayout.LayoutParams).apply {
                // tabShow 1 gives 65 (128 on large screens) and 2 gives 75 (132); any other value
                // leaves the current height, with no reset to the layout value.
                when (item.tabShow) {
                    1 -> {
                        height = adjustDp(65).toRoundedIntAlt()
                    }
                    2 -> {
                        height = adjustDp(75).toRoundedIntAlt()
                    }
                }
            }
        }

        blockAdapter.submitItems(item.items, item.id)

        // Set after the first bind's sizing, so a recycled holder afterwards keeps whatever title
        // height it already had.
        if (!ZemHomeCommon.isReturningUser) ZemHomeCommon.isReturningUser = true
    }

    // Larger spacing values on large screens
    fun adjustDp(dp: Int): Int {
        if (Utils2.isLargeScreen()) {
            return when (dp) {
                10 -> 20
                65 -> 128
                75 -> 132
                else -> dp
            }
        }
        return dp
    }
}
