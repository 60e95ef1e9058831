package com.evtavik.smartrc.zemkids.media.synopsis.list

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same row when their ids match; their contents are the same when the items are equal.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<SynopsisListItem>() {
    override fun areItemsTheSame(oldItem: SynopsisListItem, newItem: SynopsisListItem): Boolean =
        oldItem.viewType == newItem.viewType && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SynopsisListItem, newItem: SynopsisListItem): Boolean =
        oldItem == newItem
}
