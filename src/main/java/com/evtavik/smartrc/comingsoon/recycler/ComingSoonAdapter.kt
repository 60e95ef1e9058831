/*
 * Base RecyclerView adapter over a private ListItem list: the item at each position sets the view
 * type, and onBindViewHolder hands that item and its position to the holder's bind.
 */
package com.evtavik.smartrc.comingsoon.recycler

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class ComingSoonAdapter : RecyclerView.Adapter<ComingSoonAdapter.ItemViewHolder<in ListItem>>() {

    private var items = ArrayList<ListItem>()

    @CallSuper
    open fun addItem(index: Int, item: ListItem) {
        // Index must be within 0..size or ArrayList throws; no RecyclerView notification is sent
        // here, so callers notify separately.
        items.add(index, item)
    }

    fun getItem(position: Int): ListItem = items[position]

    override fun onBindViewHolder(holder: ItemViewHolder<in ListItem>, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

    /**
     * Each item supplies its own type, so subclasses map these values to holders in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = if (items.isNotEmpty()) items[position].viewType else -1

    open class ItemViewHolder<T : ListItem> constructor(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @CallSuper
        open fun bind(item: T, position: Int) {
        }
    }
}
