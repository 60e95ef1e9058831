/*
 * Tells ListAdapter how to compare old and new rows when a list is submitted. Both checks write
 * their result to the debug log on every call.
 */
package com.evtavik.smartrc.zemkids.my.list

import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import com.evtavik.smartrc.zemkids.my.list.items.MyMainDiagItem
import com.evtavik.smartrc.zemkids.my.list.items.MyMainMonthlyItem
import com.evtavik.smartrc.zemkids.my.list.items.MyPromotionItem

class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
    /**
     * Identity is plain equality, not the id field. So for data classes, any changed field makes
     * DiffUtil treat the row as removed and inserted, not as updated.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        val flag = oldItem == newItem
        Log.d("ItemDiffUtilCallback", "areItemsTheSame() $flag")
        return flag
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame matched. Groups compare only their
     * sizes: two groups of 3 items match even if the members differ. Any other type pair,
     * including two equal items of a type not listed, returns false, so the row is rebound.
     */
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        var flag = false
        if (oldItem is ItemGroup && newItem is ItemGroup) {
            flag = oldItem.items.size == newItem.items.size
        } else if (oldItem is MyMainDiagItem && newItem is MyMainDiagItem) {
            flag = oldItem == newItem
        } else if (oldItem is MyMainMonthlyItem && newItem is MyMainMonthlyItem) {
            flag = oldItem == newItem
        } else if (oldItem is MyPromotionItem && newItem is MyPromotionItem) {
            flag = oldItem == newItem
        }
        Log.d("ItemDiffUtilCallback", "areContentsTheSame() $flag")
        return flag
    }

    companion object
}
