/*
 * Renders a PosterMenuBlock as a one-row title bar with a view-all button over a nested
 * ListAdapter2 list. The bar height depends on the shared ZemHomeCommon.isHomeReady flag: until it
 * is set, tabShow picks the height, and the first bind sets the flag for every holder. titleHeight
 * carries the non-PPM height between binds, so PPM blocks can shrink the bar without losing it.
 */
package com.evtavik.smartrc.zemkids.detail.list.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZk1rowPosterMenuBlockBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedInt
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemHomeCommon
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.list.ContentItemDecoration
import com.evtavik.smartrc.zemkids.detail.list.ListAdapter2
import com.evtavik.smartrc.zemkids.detail.list.ListViewHolder

class OneRowPosterMenuBlockViewHolder(parent: ViewGroup) : ListViewHolder<PosterMenuBlock>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.view_holder_zk_1row_poster_menu_block, parent, false)
) {

    private val binding = DataBindingUtil.bind<ViewHolderZk1rowPosterMenuBlockBinding>(itemView)!!

    /**
     * Starts as the inflated layout height and is restored at the top of each bind.
     */
    private var titleHeight = binding.rlTitle.layoutParams.height

    private val blockAdapter =
        ListAdapter2().apply {
            ZemNavigator.asRecyclerView(binding.recyclerView).adapter = this
        }

    init {
        blockAdapter.itemClickListener = ((parent as RecyclerView).adapter as ListAdapter2).itemClickListener
        context = parent.context
        binding.recyclerView.isNestedScrollingEnabled = false
        ZemNavigator.asRecyclerView(binding.recyclerView).addItemDecoration(
            ContentItemDecoration(adjustDp(10).toRoundedInt())
        )
    }

    override fun bind(item: PosterMenuBlock, parentPosition: Int, position: Int) {
        // Set on each bind so the click reports the current item and positions, not those of an
        // earlier block this recycled holder showed.
        binding.btViewAll.setOnClickListener {
            itemClickListener?.onItemClick(item, parentPosition, position)
        }

        (binding.rlTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = titleHeight
            if (!ZemHomeCommon.isHomeReady)
                // tabShow 1 gives 65 (128 on large screens) and 2 gives 75 (132); any other value
                // keeps the restored titleHeight.
                when (item.tabShow) {
                    1 -> {
                        height = adjustDp(65).toRoundedIntAlt()
                    }
                    2 -> {
                        height = adjustDp(75).toRoundedIntAlt()
                    }
                }
            titleHeight = height
            // Applied after titleHeight is saved, so the shrink to 45 (88 on large screens) lasts
            // only for this block; e.g. tabShow 2 on a large screen saves 132 and shows 88, and
            // the next non-PPM bind shows 132 again.
            if (item.isPPMBlockInfo) height = adjustDp(45).toRoundedIntAlt()
        }

        blockAdapter.submitItems(item.items, item.id)

        if (!ZemHomeCommon.isHomeReady)
            // The flag is set only after the first bind completes. Later binds skip the tabShow
            // sizing and keep the title height this holder held before any PPM sizing.
            ZemHomeCommon.isHomeReady = true
    }

    // Larger spacing values on large screens
    fun adjustDp(dp: Int): Int {
        if (Utils2.isLargeScreen()) {
            return when (dp) {
                10 -> 20
                45 -> 88
                65 -> 128
                75 -> 132
                else -> dp
            }
        }
        return dp
    }
}
