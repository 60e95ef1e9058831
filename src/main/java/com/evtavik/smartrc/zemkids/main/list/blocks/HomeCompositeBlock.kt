/*
 * Holds the data for one composite home section: an id, its child items, an optional title and a
 * sort order defaulting to -1, with view type 103.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.OrderableItem

data class HomeCompositeBlock(override val id: String,
                              override val viewType: Int = 103,
                              val items: MutableList<ListItem> = mutableListOf(),
                              override var order: Int = -1,
                              var title:String? = null
): OrderableItem
