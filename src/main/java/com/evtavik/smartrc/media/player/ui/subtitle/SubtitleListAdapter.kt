/*
 * Shows SubtitleItem rows in a ListAdapter diffed by SubtitleDiffCallback and forwards row clicks
 * to one optional OnItemClickListener. getItemViewType passes each item's viewType to
 * onCreateViewHolder, which picks the large or the normal layout. onBindViewHolder then copies the
 * label and the enabled and selected states onto the holder's container.
 */
package com.evtavik.smartrc.media.player.ui.subtitle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.AppLog

class SubtitleListAdapter :
    ListAdapter<SubtitleItem, SubtitleViewHolder>(SubtitleDiffCallback()) {

    private var listener: OnItemClickListener? = null

    /**
     * Only the position and the item reach the listener. When no listener is set, the click does
     * nothing.
     */
    private fun handleItemClick(position: Int, item: SubtitleItem, v: View) {
        listener?.onItemClick(position, item)
    }

    override fun onBindViewHolder(
        holder: SubtitleViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        AppLog.debug("SubtitleListAdapter", "onBindViewHolder() $position, $item")

        holder.label.text = item.displayText
        holder.container.isEnabled = item.isEnabled
        holder.container.isSelected = item.isSelected
        // The click reports the position and item as they are at click time.
        holder.container.setOnClickListener {
            val current = holder.adapterPosition
            // NO_POSITION means the holder no longer maps to an adapter item, for example after it
            // was removed, so the click is ignored.
            if (current != RecyclerView.NO_POSITION) {
                handleItemClick(current, getItem(current), it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubtitleViewHolder {
        // view type 2 uses the large item layout
        val view = if (viewType == 2) {
            LayoutInflater.from(parent.context).inflate(
                R.layout.subtitle_item_view_large, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(
                R.layout.subtitle_item_view, parent, false)
        }

        return SubtitleViewHolder(view)
    }

    fun setOnItemClickListener(l: OnItemClickListener?) {
        this.listener = l
    }

    /**
     * Any value other than 2, the default 1 included, gets the normal layout in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.viewType
    }
}
