/*
 * Holder for the list footer, inflated from the top-button footer layout without being attached to
 * the parent.
 */
package com.evtavik.smartrc.comingsoon.recycler.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.comingsoon.recycler.ComingSoonAdapter
import com.evtavik.smartrc.comingsoon.recycler.ListItem
import com.evtavik.smartrc.databinding.ViewBindingBase

class FooterViewHolder(parent: ViewGroup) :
    ComingSoonAdapter.ItemViewHolder<ListItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_top_button_footer, parent, false)) {
    private var binding: ViewBindingBase? = null

    override fun bind(item: ListItem, position: Int) {
        // The binding is created against the already inflated itemView on every bind, and the
        // footer item itself is not read.
        binding = DataBindingUtil.bind<ViewBindingBase>(itemView)!!
    }
}
