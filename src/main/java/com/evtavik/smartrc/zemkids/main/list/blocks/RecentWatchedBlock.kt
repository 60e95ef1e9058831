/*
 * Holds a recently watched row: its items, title and menu id. The order field places it among the
 * other blocks, and its default view type is 109.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.OrderableItem

data class RecentWatchedBlock(
    override val id: String,
    override val viewType: Int = 109,
    var items: MutableList<ListItem> = mutableListOf(),
    override var order: Int = -1,
    var title: String? = null,
    var menuId: String? = ""
) : OrderableItem
