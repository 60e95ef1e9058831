/*
 * Episode row in the series list with view type 2, carrying its synopsis series entry and a
 * mutable isCurrentItem flag.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list.items

import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.zemkids.media.synopsis.list.SynopsisListItem

data class SeriesItem(
    override val id: String,
    override val viewType: Int = 2,
    val info: RespEuxpSynopsis.SeriesItem? = null,
    var isCurrentItem: Boolean = false
) : SynopsisListItem
