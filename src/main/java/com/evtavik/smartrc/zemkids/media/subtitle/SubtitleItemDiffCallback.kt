/*
 * Tells the list differ how to match and compare subtitle items between submitted lists.
 */
package com.evtavik.smartrc.zemkids.media.subtitle

import androidx.recyclerview.widget.DiffUtil
import com.evtavik.smartrc.media.player.ui.subtitle.SubtitleItem

internal class SubtitleItemDiffCallback : DiffUtil.ItemCallback<SubtitleItem>() {
    companion object {}

    /**
     * Rows match only when both view type and code agree, so a changed view type counts as removal
     * plus insertion.
     */
    override fun areItemsTheSame(oldItem: SubtitleItem, newItem: SubtitleItem): Boolean {
        return oldItem.viewType == newItem.viewType && oldItem.code == newItem.code
    }

    override fun areContentsTheSame(oldItem: SubtitleItem, newItem: SubtitleItem): Boolean {
        // Any difference under SubtitleItem's equals rebinds the row.
        return oldItem == newItem
    }
}
