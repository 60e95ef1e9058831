/*
 * Poster menu row data with default view type 102, read by both poster menu view holders.
 */
package com.evtavik.smartrc.zemkids.detail.list.blocks

import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.detail.list.ListItem

/**
 * tabShow and isPPMBlockInfo drive the one-row title height; a null title hides the title in
 * PosterMenuBlockViewHolder.
 */
data class PosterMenuBlock(
    override val id: String,
    override var viewType: Int = 102,
    val items: MutableList<ListItem> = mutableListOf(),
    var position: Int = 0,
    var tabShow: Int = 0,
    var menuId: String? = null,
    var title: String? = null,
    var isRecommendation: Boolean = false,
    var block: List<CwGridData.Grid.Block>? = null,
    var isPPMBlockInfo: Boolean = false,
    var is091block: Boolean = false,
    var btrackId : String? = null
) : ListItem
