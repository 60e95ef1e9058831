/*
 * A holder with an empty View that ignores bind, for view types ItemAdapter does not know.
 */
package com.evtavik.smartrc.zemkids.my.list

import android.view.View
import android.view.ViewGroup

class BlankViewHolder(parent: ViewGroup) : ItemViewHolder<Item>(View(parent.context)) {
    override fun bind(item: Item, position: Int, count: Int) {}
}
