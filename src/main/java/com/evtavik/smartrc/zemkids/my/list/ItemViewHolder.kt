/*
 * The base for every holder in ItemAdapter. The adapter fills in both listeners at creation, and
 * then calls bind for each position.
 */
package com.evtavik.smartrc.zemkids.my.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<T : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var clickListener: ItemAdapter.AdapterClickListener? = null
    var actionListener: ItemAdapter.AdapterActionListener? = null

    abstract fun bind(item: T, position: Int, count: Int)
}
