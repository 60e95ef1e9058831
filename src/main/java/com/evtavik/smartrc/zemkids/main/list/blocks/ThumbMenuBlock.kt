/*
 * Describes one main-list row that shows a title over a nested list of child items; it acts both
 * as a ListBlock holding items and as a ListItem placed in the outer list.
 */
package com.evtavik.smartrc.zemkids.main.list.blocks

import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.main.list.ListBlock
import com.evtavik.smartrc.zemkids.main.list.ListItem

/**
 * Unless the caller passes them, viewType defaults to 106 and order to -1.
 */
data class ThumbMenuBlock(
    override val id: String,
    override val viewType: Int = 106,
    override val items: MutableList<ListItem> = mutableListOf(),
    override var order: Int = -1,
    var title: String? = null,
    var menuId: String? = null,
    var isGnbHome: Boolean = false,
    var block: List<CwGridData.Grid.Block>? = null,
    var isRecentWatched: Boolean = false,
    var is91Block: Boolean = false,
    var blockTitle: String? = "",
    var btrackId: String? = null
) : ListBlock, ListItem
