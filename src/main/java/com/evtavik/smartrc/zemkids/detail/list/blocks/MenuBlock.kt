/*
 * Menu row data: nested list items, an optional title, a Y/N title-visibility flag and default
 * view type 106.
 */
package com.evtavik.smartrc.zemkids.detail.list.blocks

import com.evtavik.smartrc.zemkids.detail.list.ListItem

data class MenuBlock(
    override val id: String,
    override val viewType: Int = 106,
    val items: MutableList<ListItem> = mutableListOf(),
    var title: String? = null,
    var menuNameExposureYn: String? = null
) : ListItem
