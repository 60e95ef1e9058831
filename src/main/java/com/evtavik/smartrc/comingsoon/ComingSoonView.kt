/*
 * Contract for the screen hosting the coming-soon list: it gives the adapter position lookups,
 * view and list-change notifications, plus its context, RecyclerView and params.
 */
package com.evtavik.smartrc.comingsoon

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder

interface ComingSoonView {

    fun getItemAt(position: Int): ComingsoonVodViewHolder?

    fun removeItemAt(position: Int)

    val viewContext: Context?

    val recyclerView: RecyclerView

    val params : ComingSoonFragment.ComingSoonParams?

    fun notifyItemChanged(position: Int)

    fun insertItemAt(position: Int)
}
