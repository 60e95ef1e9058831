/*
 * A profile-list holder with an empty View that ignores bind, for view types ProfileAdapter does
 * not know.
 */
package com.evtavik.smartrc.zemkids.my.list

import android.view.View
import android.view.ViewGroup

class FallbackViewHolder(parent: ViewGroup) : ProfileBaseHolder<Item>(View(parent.context)) {
    override fun bind(item: Item, position: Int, count: Int) {}
}
