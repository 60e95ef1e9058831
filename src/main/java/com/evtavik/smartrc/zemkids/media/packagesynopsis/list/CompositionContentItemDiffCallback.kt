/*
 * Matches items by episodeId and compares contents with data class equality over all constructor
 * properties. Toggling isSelected or filling in episode info therefore counts as a content change
 * and rebinds the row. Each result is logged.
 */
package com.evtavik.smartrc.zemkids.media.packagesynopsis.list

import android.util.Log
import androidx.recyclerview.widget.DiffUtil

class CompositionContentItemDiffCallback : DiffUtil.ItemCallback<CompositionContentItem>() {
    companion object {
        private const val TAG = "CompositionContentItemD"
    }

    override fun areItemsTheSame(oldItem: CompositionContentItem, newItem: CompositionContentItem): Boolean {
        (oldItem.episodeId == newItem.episodeId).let {
            Log.d(TAG, "areItemsTheSame() $it")
            return it
        }
    }

    override fun areContentsTheSame(oldItem: CompositionContentItem, newItem: CompositionContentItem): Boolean {
        (oldItem == newItem).let {
            Log.d(TAG, "areContentsTheSame() $it")
            return it
        }
    }
}
