/*
 * A RecyclerView view holder that shows a ThumbMenuBlock as a title bar with a view-all button
 * above a nested list of the block's child items. On construction it inflates and binds the layout
 * and creates an inner ListAdapter2 that copies the click listener and lifecycle scope from the
 * outer list's adapter. For that to work, parent must be a RecyclerView whose adapter is a
 * ListAdapter2. Each bind sizes the title bar, sets or hides the title, and passes the block's
 * items to the inner adapter. scaleSize enlarges the fixed sizes on tablets.
 */
package com.evtavik.smartrc.zemkids.detail.list.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkDetailThumbMenuBlockBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.list.ContentItemDecoration
import com.evtavik.smartrc.zemkids.detail.list.ListAdapter2
import com.evtavik.smartrc.zemkids.detail.list.ListViewHolder

class ThumbMenuBlockViewHolder(parent: ViewGroup) :
    ListViewHolder<ThumbMenuBlock>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_zk_detail_thumb_menu_block, parent, false)
    ) {
    /**
     * DataBindingUtil.bind returns null for a layout without data binding, and the !! turns that
     * into a crash at construction.
     */
    private val binding: ViewHolderZkDetailThumbMenuBlockBinding = DataBindingUtil.bind(itemView)!!

    private val adapter =
        ListAdapter2().also { adapter ->
            ZemNavigator.asRecyclerView(binding.recyclerView).adapter = adapter
            // These casts throw if parent is not a RecyclerView with a ListAdapter2. The listener
            // and scope are copied only once here, so a later replacement on the outer adapter is
            // not seen by the inner one.
            adapter.itemClickListener = ((parent as RecyclerView).adapter as ListAdapter2).itemClickListener
            adapter.lifecycleScope = (parent.adapter as ListAdapter2).lifecycleScope
        }

    init {
        context = parent.context
        binding.recyclerView.isNestedScrollingEnabled = false
        // The decoration is added once in init because adding it in bind would stack spacing on
        // every rebind. The spacing is 10 on phones and 20 on tablets.
        ZemNavigator.asRecyclerView(binding.recyclerView).addItemDecoration(ContentItemDecoration(scaleSize(10).toRoundedIntAlt()))
    }

    override fun bind(item: ThumbMenuBlock, position: Int, row: Int) {
        // The button reports the whole outer block with this holder's position and row, not an
        // inner item.
        binding.btViewAll.setOnClickListener { itemClickListener?.onItemClick(item, position, row) }

        (binding.rlTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.height = scaleSize(45).toRoundedIntAlt()
            binding.rlTitle.layoutParams = this
        }

        if (item.title == null) {
            // INVISIBLE keeps the title's space, so the title bar does not collapse when there is
            // no title.
            binding.tvTitle.visibility = View.INVISIBLE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            ZemNavigator.asTextView(binding.tvTitle).text = item.title
        }

        adapter.submitItems(item.items, item.id)
    }

    /**
     * Only 10, 45 and 65 are remapped, and only on tablets. Any other value, or any value on a
     * phone, is returned unchanged, so 30 stays 30, while 65 becomes 128 rather than double.
     */
    fun scaleSize(size: Int): Int {
        // 기존사이즈 ( 10, 45, 65 )
        return if (Utils2.isTablet2()) {
            when (size) {
                10 -> 20
                45 -> 90
                65 -> 128
                else -> size
            }
        } else size
    }

}
