/*
 * List row, view type 5 by default, carrying two nullable recent-entry sources: a CwGridData grid
 * block and a RespWatchedVodInfo watch entry.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.my.list.Item

data class MyMainRecentItem constructor(
    override var id: String,
    val recent: CwGridData.Grid.Block?,
    val stb_recent: RespWatchedVodInfo.Watch?,
    override val viewType: Int = 5
) : Item {
}
