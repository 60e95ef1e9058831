/*
 * Looks up a row's root container and label once per inflated view, so each layout the adapter
 * inflates must provide both ids.
 */
package com.evtavik.smartrc.media.player.ui.subtitle

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtavik.smartrc.R

class SubtitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: ViewGroup = itemView.findViewById(R.id.root)
    val label: TextView = itemView.findViewById(R.id.tv_text)
}
