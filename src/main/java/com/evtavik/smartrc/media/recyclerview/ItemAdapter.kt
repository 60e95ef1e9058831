/*
 * Holds a mutable list of BaseItem subtypes and feeds it to RecyclerView: each item's viewType
 * becomes the row's view type, and binding hands the item, its position, and the adapter-wide
 * payload and extras to the holder. Methods that change the list never notify the adapter, so
 * callers must do it themselves.
 */
package com.evtavik.smartrc.media.recyclerview

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

abstract class ItemAdapter<T: BaseItem> : RecyclerView.Adapter<ItemViewHolder<in BaseItem>>() {
    var items: MutableList<T> = ArrayList()
        set(value) { field = value.toMutableList() }

    fun clearItems() {
        items.clear()
    }

    var extras: Bundle? = null
    var payload: Int? = null

    fun addItem(item: T) {
        items.add(item)
    }

    fun getItem(pos: Int): T {
        return items[pos]
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items.isNotEmpty()) {
            items[position].viewType
        } else {
            -1
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<in BaseItem>, position: Int) {
        holder.bind(items[position], position, payload, extras)
    }

    // Removes every item except the first one.
    fun trimToFirst() {
        with(items) {
            if(size > 1) this else null
        }?.also {
            for(index in it.size-1 downTo 1) {
                it.removeAt(index)
            }
        }
    }
}
