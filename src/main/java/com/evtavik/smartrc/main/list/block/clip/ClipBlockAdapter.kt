/*
 * A RecyclerView adapter base that keeps BlockItems in an in-memory list. The item's viewType
 * picks the holder type, and each holder's bind receives the item and its index. Subclasses
 * provide onCreateViewHolder and may override the add hooks.
 */
package com.evtavik.smartrc.main.list.block.clip

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holders are typed contravariantly, so a holder for BlockItem can bind any subtype.
 */
abstract class ClipBlockAdapter : RecyclerView.Adapter<ClipBlockAdapter.ClipBlockViewHolder<in BlockItem>>() {

    val items = arrayListOf<BlockItem>()

    /**
     * Inserting does not notify observers, so the caller must call a notify method after changing
     * items.
     */
    open fun addItem(position: Int, item: BlockItem) {
        items.add(position, item)
    }

    /**
     * The base ignores itemCount and sortType. ClipBlockListAdapter copies them into header items.
     */
    open fun addItemWithInfo(position: Int, item: BlockItem, itemCount: String, sortType: String) {
        items.add(position, item)
    }

    open fun clear() {
        items.clear()
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): BlockItem {
        return items[position]
    }

    override fun onBindViewHolder(holder: ClipBlockViewHolder<in BlockItem>, position: Int) {
        holder.bind(items[position], position)
    }

    open override fun getItemCount() = items.size

    /**
     * An empty list yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isNotEmpty()) {
            items[position].viewType
        } else -1
    }

    /**
     * A null itemView fails at the !! when the holder is built.
     */
    open class ClipBlockViewHolder<in T : BlockItem>(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        open fun bind(item: T, position: Int) {}
    }
}
