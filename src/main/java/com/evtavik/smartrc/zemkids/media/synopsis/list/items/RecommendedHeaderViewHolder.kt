/*
 * Inflates the recommended header layout and writes the item's text into its text view on each
 * bind; no click handling is set.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderRecommendedHeaderItemBinding
import com.evtavik.smartrc.zemkids.media.synopsis.list.SynopsisViewHolder

class RecommendedHeaderViewHolder(parent: ViewGroup) : SynopsisViewHolder<RecommendedHeaderItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_recommended_header_item, parent, false)
) {

    private val binding = DataBindingUtil.bind<ViewHolderRecommendedHeaderItemBinding>(itemView)!!

    override fun bind(item: RecommendedHeaderItem, position: Int, type: Int) {
        // Set on every bind, so a recycled holder never keeps an earlier header's label.
        binding.textView.text = item.text
    }

}
