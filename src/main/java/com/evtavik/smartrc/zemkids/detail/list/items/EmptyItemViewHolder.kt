/*
 * Inflates the empty-state row and shows the bound item's message in its text view on every bind.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderZkEmptyItemBinding
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.detail.list.ListViewHolder

class EmptyItemViewHolder(parent: ViewGroup) : ListViewHolder<EmptyItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_zk_empty_item, parent, false)
) {

    /**
     * The !! throws at construction if the inflated layout has no data binding.
     */
    private val binding: ViewHolderZkEmptyItemBinding = DataBindingUtil.bind(itemView)!!

    override fun bind(item: EmptyItem, position: Int, level: Int) {
        // A null message is assigned as-is, so the recycled row's previous text is always
        // replaced.
        ZemNavigator.asTextView(binding.tvMessage).text = item.message
    }
}
