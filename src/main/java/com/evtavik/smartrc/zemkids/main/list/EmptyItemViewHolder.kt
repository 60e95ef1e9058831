/*
 * Fallback cell for unrecognised view types: a bare View whose bind does nothing, so such items
 * show blank.
 */
package com.evtavik.smartrc.zemkids.main.list

import android.view.View
import android.view.ViewGroup

class EmptyItemViewHolder(parent: ViewGroup) : BaseItemViewHolder<ListItem>(View(parent.context)) {
    override fun bind(item: ListItem, position: Int, itemCount: Int) = Unit
}
