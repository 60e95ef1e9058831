/*
 * Tells the list's diffing which rows are the same entry and which need a rebind. Identity is the
 * view type together with the language code, and content is full data-class equality.
 */
package com.evtavik.smartrc.media.player.ui.subtitle

import androidx.recyclerview.widget.DiffUtil

class SubtitleDiffCallback : DiffUtil.ItemCallback<SubtitleItem>() {
    override fun areItemsTheSame(oldItem: SubtitleItem, newItem: SubtitleItem): Boolean {
        return oldItem.viewType == newItem.viewType &&
                oldItem.code == newItem.code
    }

    override fun areContentsTheSame(
        oldItem: SubtitleItem,
        newItem: SubtitleItem
    ): Boolean {
        return oldItem == newItem
    }
}
