/*
 * Shows a mixed list of Item rows in a RecyclerView. getItemViewType returns each item's own
 * viewType, and onCreateViewHolder turns that number into a holder class. ItemDiffCallback decides
 * which rows change when a new list is submitted. Each holder gets the adapter's two listeners
 * when it is created, and onBindViewHolder passes the item, its position and the list size to the
 * holder.
 */
package com.evtavik.smartrc.zemkids.my.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.evtavik.smartrc.zemkids.my.list.items.MyMainChildMngViewHolder
import com.evtavik.smartrc.zemkids.my.list.items.MyMainDiagViewHolder
import com.evtavik.smartrc.zemkids.my.list.items.MyMonthlyItemViewHolder
import com.evtavik.smartrc.zemkids.my.list.items.PromotionViewHolder
import com.evtavik.smartrc.zemkids.my.list.items.RecentWatchViewHolder

class ItemAdapter : ListAdapter<Item, ItemViewHolder<Item>>(ItemDiffCallback()) {
    var currentKey: String = ""
    var clickListener: AdapterClickListener? = null
    var actionListener: AdapterActionListener? = null

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Types 1 to 5 map to the holders below; any other value gets an empty BlankViewHolder. The
     * listeners are copied in only here, so holders created before clickListener or actionListener
     * is set keep null. Set both before submitting items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Item> {
        val holder = when (viewType) {
            1 -> MyMainDiagViewHolder(parent)
            2 -> MyMonthlyItemViewHolder(parent)
            3 -> PromotionViewHolder(parent)
            4 -> MyMainChildMngViewHolder(parent)
            5 -> RecentWatchViewHolder(parent)
            else -> BlankViewHolder(parent)
        } as ItemViewHolder<Item>
        holder.actionListener = actionListener
        holder.clickListener = clickListener
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder<Item>, position: Int) {
        // count is itemCount at bind time, for example 4 for a four-row list, so a holder can
        // forward it on click.
        holder.bind(getItem(position), position, itemCount)
    }

    /**
     * Called by holders with the bound item, its position and the list size.
     */
    interface AdapterActionListener {
        fun onItemClick(item: Item, position: Int, count: Int)
    }

    interface AdapterClickListener {
        fun onIconClick(view: View, item: Item, position: Int)
    }
}
