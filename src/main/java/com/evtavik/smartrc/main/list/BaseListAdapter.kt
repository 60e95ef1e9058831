/*
 * Keeps a mutable item list and binds each item to its holder by position. Items report their own
 * view type, and holders receive the item, position, selected position and item count on every
 * bind. When a holder with a layout manager is recycled, its layout state is saved under the
 * item's toString. The next bind of an item with the same string restores that state, and
 * otherwise scrolls to the start.
 */
package com.evtavik.smartrc.main.list

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.util.AppLog

abstract class BaseListAdapter<T: ListItem>: RecyclerView.Adapter<BaseViewHolder<in ListItem>>() {

    /**
     * Keyed by toString, so distinct items that print alike share one saved state, and entries are
     * never removed.
     */
    private val scrollStates = HashMap<String, Parcelable?>()

    private var items = mutableListOf<T>()

    private var selectedPosition: Int? = null

    /**
     * Scrolls to position 0 when nothing is saved, so a reused holder does not keep the previous
     * item's offset.
     */
    private fun restoreScroll(holder: BaseViewHolder<*>) {
        AppLog.debug("BaseAdapter", "restoreScroll()")

        var position: Int? = null
        val lm = holder.layoutManager

        if (lm != null) {
            if (holder.bindingAdapterPosition >= 0 && items.isNotEmpty()) {
                position = holder.bindingAdapterPosition
            }

            val scrollState =
                if (position == null) null
                else scrollStates[getItem(position).toString()]

            if (scrollState != null) {
                lm.onRestoreInstanceState(scrollState)
            }
            else {
                lm.scrollToPosition(0)
            }
        }

    }

    /**
     * None of the list mutators notify RecyclerView, so callers must send the matching notify
     * call.
     */
    fun insertItem(position: Int, item: T) {
        items.add(position, item)
    }

    fun addItem(item: T) {
        items.add(item)
    }

    fun setItems(items: List<T>) {
        this.items = items.toMutableList()
    }

    fun clear() {
        this.items.clear()
    }

    /**
     * Matches by identity (===) rather than equals, and returns null when the item is absent.
     */
    fun indexOf(item: T): Int? {
        items.forEachIndexed { index, listItem ->
            if (listItem === item)
                return index
        }
        return null
    }

    /**
     * An out-of-range position yields the last item, and on an empty list last() throws.
     */
    fun getItem(position: Int): T {
        return if (position < items.size) items[position] else items.last()
    }

    fun getItems() = items

    fun isEmpty() = this.items.isEmpty()

    fun removeAt(position: Int) {
        this.items.removeAt(position)
    }

    fun setSelectedPosition(position: Int?) {
        this.selectedPosition = position
    }

    companion object {

    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (this.items.isNotEmpty()) {
            this.items[position].viewType
        } else {
            ListItem.VIEW_TYPE_INVALID
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<in ListItem>, position: Int) {
        restoreScroll(holder)
        holder.bindItem(this.items[position], position, selectedPosition, itemCount)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<in ListItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With empty payloads, the base method performs the full bind. Otherwise the item is
        // bound, and the payloads are then passed to onDataChanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {

            restoreScroll(holder)

            holder.bindItem(this.items[position], position, selectedPosition, itemCount)

            holder.onDataChanged(payloads)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<in ListItem>) {
        holder.onShow()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<in ListItem>) {
        holder.onHide()
    }

    /**
     * Saves the layout state before the holder is reused, keyed the same way restoreScroll reads
     * it.
     */
    override fun onViewRecycled(holder: BaseViewHolder<in ListItem>) {
        super.onViewRecycled(holder)

        var position: Int? = null
        val lm = holder.layoutManager

        if (lm != null) {
            if (holder.bindingAdapterPosition >= 0 && items.isNotEmpty()) {
                position = holder.bindingAdapterPosition
            }

            if (position != null) {
                val key = getItem(position).toString()
                scrollStates[key] = lm.onSaveInstanceState()
            }
        }
    }
}
