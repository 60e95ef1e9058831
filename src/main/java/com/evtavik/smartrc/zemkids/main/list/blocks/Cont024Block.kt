/*
 * Holds a menu block's name, thumbnail flag and child items under view type 110, with order -1
 * until assigned.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.OrderableItem

data class Cont024Block(
    override var id: String,
    override val viewType: Int = VIEW_TYPE,
    var items: MutableList<ListItem> = mutableListOf(),
    override var order: Int = -1,
    var menuNm: String? = null,
    var isThumbnail: Boolean = false
) : OrderableItem {

    companion object {
        const val VIEW_TYPE = 110
    }
}
