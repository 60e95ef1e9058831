/*
 * Shows subtitle choices in a RecyclerView, diffing submitted lists with SubtitleItemDiffCallback
 * and choosing the regular or large row layout from each item's view type. Binding copies text,
 * enabled and selected state onto the row root and routes its taps to the listener from
 * setListener.
 */
package com.evtavik.smartrc.zemkids.media.subtitle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.media.player.ui.subtitle.SubtitleItem
import com.evtavik.smartrc.util.AppLog

internal class SubtitleListAdapter : ListAdapter<SubtitleItem, SubtitleViewHolder>(SubtitleItemDiffCallback()) {
    /**
     * Read at click time, so replacing it also covers rows that are already bound.
     */
    private var listener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: SubtitleViewHolder, position: Int) {
        val item = getItem(position)
        AppLog.debug(TAG, "onBindViewHolder() $position, $item")
        holder.textView.text = item.displayText
        holder.root.isEnabled = item.isEnabled
        holder.root.isSelected = item.isSelected
        // The click reports the position and item as they are at click time.
        holder.root.setOnClickListener {
            val current = holder.adapterPosition
            // A holder detached from the list reports NO_POSITION, and its clicks are then ignored
            // instead of indexing the list.
            if (current != RecyclerView.NO_POSITION) {
                listener?.onItemClick(current, getItem(current))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleViewHolder {
        // View type 2 uses the large item layout
        val view = if (viewType == 2) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.zem_player_control_panel_center_selection_layer_large, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.zem_player_control_panel_center_selection_layer, parent, false)
        }
        return SubtitleViewHolder(view)
    }

    /**
     * Returns the item's own viewType, which onCreateViewHolder compares to 2 to pick the layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    companion object {
        private const val TAG = "ZemSubtitleListAdapter"
    }
}
