/*
 * Holds the data for one free-contents section of the list: an id, its child items, an optional
 * title and menu id, and a banner flag, reported with view type 101.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.OrderableItem

data class FreeContentsBlock(override val id: String,
                             override val viewType: Int = 101,
                             val items: MutableList<ListItem> = mutableListOf(),
                             override var order: Int = -1,
                             var title:String? = null,
                             var menuId:String? = null,
                             var isBannerUse: Boolean = false
): OrderableItem {
}
