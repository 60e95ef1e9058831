/*
 * Shows profile rows in a RecyclerView. It uses ItemDiffCallback for diffing and maps each item's
 * viewType to a holder class. Holders receive the adapter's listeners when they are created, then
 * bind gets the item, its position and the list size. ProfileClickListener hands back the tapped
 * view, the profile and its source list.
 */
package com.evtavik.smartrc.zemkids.my.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.zemkids.my.list.items.ProfileRegistViewHolder
import com.evtavik.smartrc.zemkids.my.list.items.ProfileViewHolder

class ProfileAdapter : ListAdapter<Item, ProfileBaseHolder<Item>>(ItemDiffCallback()) {
    var currentKey: String = ""
    var clickListener: ProfileClickListener? = null
    var actionListener: ProfileActionListener? = null

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Type 6 gives a profile card and 7 gives ProfileRegistViewHolder; anything else gets an empty
     * FallbackViewHolder. The listeners are copied only at creation, so set them before submitting
     * items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileBaseHolder<Item> {
        val holder = when (viewType) {
            6 -> ProfileViewHolder(parent)
            7 -> ProfileRegistViewHolder(parent)
            else -> FallbackViewHolder(parent)
        } as ProfileBaseHolder<Item>
        holder.actionListener = actionListener
        holder.clickListener = clickListener
        return holder
    }

    override fun onBindViewHolder(holder: ProfileBaseHolder<Item>, position: Int) {
        holder.bind(getItem(position), position, itemCount)
    }

    interface ProfileActionListener {
        fun onItemClick(item: Item, position: Int, count: Int)
    }

    interface ProfileClickListener {
        /**
         * list may be null, because MyProfileListItem allows it.
         */
        fun onIconClick(view: View, profile: RespProfileList.Profile, list: RespProfileList?)
    }
}
