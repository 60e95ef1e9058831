/*
 * Callbacks for a tap or long press on a list entry, given its position and item.
 */
package com.evtavik.smartrc.search.listener

import com.evtavik.smartrc.main.list.ListItem

interface SearchListener {
	fun onItemClick(position: Int, item: ListItem)
	fun onItemLongClick(position: Int, item: ListItem)
}
