/*
 * Caches the root and text views of a subtitle row, found once at creation so each bind skips the
 * lookups.
 */
package com.evtavik.smartrc.zemkids.media.subtitle

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R

internal class SubtitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val root: ViewGroup = itemView.findViewById(R.id.root)
    val textView: TextView = itemView.findViewById(R.id.tv_text)
}
