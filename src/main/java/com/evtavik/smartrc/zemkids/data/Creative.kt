/*
 * Groups a menu's id and name with its blocks; every field defaults to null.
 */
package com.evtavik.smartrc.zemkids.data

import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo

data class Creative (
    var block       : List<RespEuxpMenuBlocksInfo.Blocks>? = null,
    var menuId      : String? = null,
    var menuNm      : String? = null
)
