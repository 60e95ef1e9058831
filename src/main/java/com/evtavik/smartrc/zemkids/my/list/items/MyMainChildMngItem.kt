/*
 * Holds one child-management menu block for the list, keyed by id and drawn as view type 4.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.zemkids.my.list.Item

data class MyMainChildMngItem(
    override val id: String,
    val block: RespEuxpMenuBlocksInfo.Blocks,
    override val viewType: Int = 4
) : Item {
}
