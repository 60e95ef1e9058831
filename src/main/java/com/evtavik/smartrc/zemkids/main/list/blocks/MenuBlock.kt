/*
 * Holds the data for one menu section: an id, its child items, a title, home and tab flags and a
 * menuNameExposureYn string, with view type 104 and order -1 by default.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.OrderableItem

data class MenuBlock(override val id: String,
                     override val viewType: Int = 104,
                     val items: MutableList<ListItem> = mutableListOf(),
                     override var order: Int = -1,
                     var title:String? = null,
                     var isHome:Boolean = false,
                     var isTab:Boolean = false,
                     var menuNameExposureYn:String? = null
): OrderableItem {
}
