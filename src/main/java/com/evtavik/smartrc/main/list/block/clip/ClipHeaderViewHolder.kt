/*
 * Binds the clip list header. It shows the total count and the current sort label. A tap posts a
 * sort request on the default EventBus carrying the current sort type, and ClipBlockFragment
 * receives it. The holder assumes its item is a ClipBlockHeaderItem.
 */
package com.evtavik.smartrc.main.list.block.clip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ClipSortBinding
import com.evtavik.smartrc.main.ClipBlockFragment
import org.greenrobot.eventbus.EventBus

class ClipHeaderViewHolder(parent: ViewGroup) : ClipBlockAdapter.ClipBlockViewHolder<BlockItem>(LayoutInflater.from(parent.context).inflate(R.layout.view_clip_header_item, parent, false)) {

    /**
     * The binding is created once per inflated view, and each bind reuses it.
     */
    private val binding = DataBindingUtil.bind<ClipSortBinding>(itemView)!!

    override fun bind(item: BlockItem, position: Int) {
        // Any other BlockItem type throws ClassCastException here.
        val clipBlockClipItem = item as ClipBlockHeaderItem
        binding.clipItem = clipBlockClipItem
        // count is parsed with toInt. Text that is not a number throws NumberFormatException, and
        // a null count passes null to the format.
        binding.tvTotalCount.text = String.format(itemView.context.getString(R.string.my_fav_total_count), clipBlockClipItem.count?.toInt())

        // Only the sort type "10" gives the first label. Any other value, including null, shows
        // the second.
        binding.tvSort.text = (if (clipBlockClipItem.contentSortType == "10") "인기순" else "최신순")

        binding.tvSort.setOnClickListener {
            // The message carries the sort type that was in effect at bind time, not a newly
            // chosen one.
            EventBus.getDefault().post(ClipBlockFragment.ClipBlockMessage(4).apply {
                bundle = Bundle().apply { putString("sortType", clipBlockClipItem.contentSortType) }
            })
        }
    }
}
