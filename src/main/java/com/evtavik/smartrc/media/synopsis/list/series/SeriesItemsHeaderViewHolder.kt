/*
 * Draws a SeriesItemsHeader into the season/sort bar layout. create inflates the row, and the
 * constructor attaches its data binding once. Each bind call then rewrites the season label,
 * episode count, sort label, sort-button visibility and both click listeners from the given item,
 * so a recycled holder shows only the newest item. Button taps are forwarded through small
 * companion functions to the item's own ClickListener. When the item has no listener, taps do
 * nothing.
 */
package com.evtavik.smartrc.media.synopsis.list.series

import com.evtavik.smartrc.util.ViewCasts.ViewCaster.asTextView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SeasonSortBarBinding
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.util.AppLog

class SeriesItemsHeaderViewHolder(itemView: View) : ItemViewHolder<SeriesItemsHeader>(itemView) {

    /**
     * DataBindingUtil.bind returns null when the view is not a data-binding layout root; the !!
     * turns that into an immediate crash at construction.
     */
    val binding: SeasonSortBarBinding = DataBindingUtil.bind(itemView)!!

    override fun bind(item: SeriesItemsHeader, position: Int, viewType: Int?, payloads: Bundle?) {
        AppLog.debug(LOG_TAG, item.toString())
        (item.seasonName
            ?.takeIf { it.isNotBlank() })
            ?.also {
                // Reached only for a non-null, non-blank name; null, "" or "  " fall through to
                // the run block, which hides both the season text and its arrow.
                binding.tvSeason.asTextView().text = it
                binding.tvSeason.visibility = View.VISIBLE
                binding.seasonDropdownArrow.visibility = View.VISIBLE
                binding.btnSeason.setOnClickListener(::onClickNoop)
            }
            ?: run {
                binding.tvSeason.visibility = View.GONE
                binding.seasonDropdownArrow.visibility = View.GONE
            }

        // The count is shown as given, e.g. episodeCount 12 gives "총 12개 회차"; 0 gives "총 0개 회차".
        binding.tvCount.asTextView().text = "총 ${item.episodeCount}개 회차"
        // Only sort == 1 selects "1회부터"; every other value, e.g. 0 or 2, selects "최신순".
        binding.tvSort.asTextView().text = if (item.sort == 1) "1회부터" else "최신순"

        // These lambdas capture this bind's item, so after recycling a tap reaches the listener of
        // the item most recently bound, not an earlier one.
        binding.btnSeason.setOnClickListener { onPrimaryClick(item, it) }
        binding.btnSort.setOnClickListener { onSecondaryClick(item, it) }

        // Set on every bind so a recycled row that previously hid the sort button shows it again
        // when the new item allows it.
        binding.btnSort.visibility = if (item.isSortHidden) {
            View.GONE
        } else {
            View.VISIBLE
        }

    }

    companion object {

        private const val LOG_TAG = "SeriesItemsHeaderViewHolder"

        /**
         * Inflates with attachToRoot false because RecyclerView adds the row to the parent itself.
         */
        fun create(parent: ViewGroup): SeriesItemsHeaderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val rowView = layoutInflater.inflate(R.layout.view_series_items_header, parent, false)
            return SeriesItemsHeaderViewHolder(rowView)
        }

        private fun onClickNoop(view: View) {
            // no-op
        }

        /**
         * The view argument is unused; the call does nothing when the item carries no listener.
         */
        private fun onPrimaryClick(item: SeriesItemsHeader, view: View) {
            item.clickListener?.onPrimaryClick()
        }

        private fun onSecondaryClick(item: SeriesItemsHeader, view: View) {
            item.clickListener?.onSecondaryClick()
        }
    }
}
