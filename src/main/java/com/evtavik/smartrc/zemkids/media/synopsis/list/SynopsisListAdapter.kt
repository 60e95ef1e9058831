/*
 * Shows synopsis list items in a RecyclerView. Submitted lists are diffed with ItemDiffCallback,
 * each row's holder class is picked from the item's own viewType, and every bind hands the holder
 * its position and the current item count.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.QuizItemViewHolder
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.RecommendedHeaderViewHolder
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.RecommendedItemViewHolder
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.SeriesHeaderViewHolder
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.SeriesItemViewHolder

class SynopsisListAdapter: ListAdapter<SynopsisListItem, SynopsisViewHolder<SynopsisListItem>>(ItemDiffCallback()) {
	private var keyword = ""
	/**
	 * Copied into each holder only when the holder is created, so it must be set before the first
	 * holders are built; holders made earlier keep the old value.
	 */
	var listener: ItemBindListener? = null

	interface ItemBindListener {
		fun onItemBound(item: SynopsisListItem, position: Int, itemCount: Int)
	}

	override fun onBindViewHolder(holder: SynopsisViewHolder<SynopsisListItem>, position: Int) {
		val item = getItem(position)
		holder.bind(item, position, itemCount)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SynopsisViewHolder<SynopsisListItem> {
		// viewType comes from getItemViewType, which reads it from the item; any value other than
		// 1, 2, 3 or 5 falls back to a recommended-item holder.
		val holder = when(viewType) {
			1 -> SeriesHeaderViewHolder(parent)
			2 -> SeriesItemViewHolder(parent)
			3 -> RecommendedHeaderViewHolder(parent)
			5 -> QuizItemViewHolder(parent)
			else -> RecommendedItemViewHolder(parent)
		}

		holder.listener = this.listener
		@Suppress("UNCHECKED_CAST")
		return holder as SynopsisViewHolder<SynopsisListItem>
	}

	override fun getItemViewType(position: Int) :Int {
		return getItem(position).viewType
	}

}
