/*
 * Holds the clip list's footer view. It inflates the footer layout at construction and makes its
 * data binding on the first bind.
 */
package com.evtavik.smartrc.main.list.block.clip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewBindingBase

class TopButtonFooterViewHolder(parent: ViewGroup)
    : ClipBlockAdapter.ClipBlockViewHolder<BlockItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.view_top_button_footer, parent, false)) {
    private lateinit var binding: ViewBindingBase

    override fun bind(item: BlockItem, position: Int) {
        // The binding is made on each bind rather than at construction, and the item is not used.
        binding = DataBindingUtil.bind<ViewBindingBase>(itemView)!!
    }
}
