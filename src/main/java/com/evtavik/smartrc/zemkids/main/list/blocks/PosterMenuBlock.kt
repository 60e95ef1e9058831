/*
 * Holds the data for one poster menu row: its nested items, display order, menu fields and grid
 * blocks. It implements both OrderableItem and ListItem, so it can be ordered among blocks and
 * also placed wherever a ListItem is expected.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.main.list.ListItem
import com.evtavik.smartrc.zemkids.main.list.OrderableItem

data class PosterMenuBlock(
    override val id: String,
    override val viewType: Int = 107,
    var items: MutableList<ListItem> = mutableListOf(), // menu block data
    override var order: Int = -1,
    var position: Int = 0,
    var tabShow: Int = 0,
    var menuId: String? = null,
    var title: String? = null,
    var isGnbHome: Boolean = false,
    var block: List<CwGridData.Grid.Block>? = null,
    var is91Block: Boolean = false,
    var btrackId: String? = null
) : OrderableItem, ListItem
