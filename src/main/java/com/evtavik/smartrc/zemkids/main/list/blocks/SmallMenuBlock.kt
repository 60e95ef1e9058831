/*
 * Holds a small menu row. SmallMenuBlockViewHolder reads isTab and menuNameExposureYn to decide
 * whether the row's title bar is gone, shown (only for "Y") or invisible.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.OrderableItem

data class SmallMenuBlock(
    override val id: String,
    override val viewType: Int = 105,
    var items: MutableList<ListItem> = mutableListOf(), // menu block data
    override var order: Int = -1,
    var title: String? = null,
    var isTab: Boolean = false,
    var menuNameExposureYn: String? = null
) : OrderableItem
