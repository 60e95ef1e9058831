/*
 * Holds the data for one home section: an id, its child items, an optional title and a sort order
 * that starts at -1, reported with view type 102.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.OrderableItem

data class HomeBlock(override val id: String,
                     override val viewType: Int = 102,
                     val items: MutableList<ListItem> = mutableListOf(),
                     override var order: Int = -1,
                     var title:String? = null
                    ): OrderableItem
