/*
 * Binds the series header: it shows the episode count, shows or hides the season section depending
 * on whether seasonName is set, and checks the sort radio button that matches item.sort. Season
 * clicks and sort changes go to the item's clickListener, and nothing is sent when it is null.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewHolderSeriesHeaderItemBinding
import com.evtavik.smartrc.zemkids.media.synopsis.list.SynopsisViewHolder

class SeriesHeaderViewHolder(parent: ViewGroup) : SynopsisViewHolder<SeriesHeaderItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.view_holder_series_header_item, parent, false)
) {

    private val binding = DataBindingUtil.bind<ViewHolderSeriesHeaderItemBinding>(itemView)!!

    private fun handleMoreClick(item: SeriesHeaderItem, view: View) {
        item.clickListener?.onMoreClick()
    }

    private fun handleSortChanged(item: SeriesHeaderItem, group: RadioGroup, checkedId: Int) {
        // Any checked id other than the descending button maps to ascending, value 1.
        if (checkedId == binding.rbDesc.id) {
            item.clickListener?.onSortChanged(2)
        } else {
            item.clickListener?.onSortChanged(1)
        }
    }

    override fun bind(item: SeriesHeaderItem, position: Int, type: Int) {
        binding.tvSeriesCount.text = "총 ${item.episodeCount}화"
        // Only a null seasonName hides the section; an empty string still shows it.
        item.seasonName?.let {
            binding.tvSeasonName.text = it
            binding.seasonVisibility.visibility = View.VISIBLE
            binding.btnSeason.setOnClickListener {
                handleMoreClick(item, it)
            }
        }?: run {
            binding.seasonVisibility.visibility = View.GONE
        }
        // The listener is removed before a button is checked, so restoring the saved sort on bind
        // does not fire onSortChanged; it is attached again afterwards.
        binding.rgSort.setOnCheckedChangeListener(null)
        // Any sort other than 2, e.g. 0 or 3, checks ascending.
        if (item.sort == 2) binding.rbDesc.isChecked = true
        else binding.rbAsc.isChecked = true

        binding.rgSort.setOnCheckedChangeListener { group, checkedId ->
            handleSortChanged(item, group, checkedId)
        }
    }

}
