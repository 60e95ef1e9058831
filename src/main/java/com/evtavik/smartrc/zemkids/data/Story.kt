/*
 * Holds a menu's id, name and blocks from RespEuxpMenuBlocksInfo, each nullable and defaulting to
 * null.
 */
package com.evtavik.smartrc.zemkids.data

import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo

data class Story(
    var block: List<RespEuxpMenuBlocksInfo.Blocks>? = null,
    var menuId: String? = null,
    var menuNm: String? = null,
)
