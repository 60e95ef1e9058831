/*
 * Contract for a clip list screen: it exposes its list, context and clip holders by position, and
 * takes remove and update requests per position.
 */
package com.evtavik.smartrc.main

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.main.list.block.clip.ClipBlockVodViewHolder

interface ClipListView {

    fun getClipBlock(position: Int): ClipBlockVodViewHolder?

    fun getRecyclerView(): RecyclerView

    fun getViewContext(): Context?

    fun removeItem(position: Int)

    fun updateItem(position: Int)

}
