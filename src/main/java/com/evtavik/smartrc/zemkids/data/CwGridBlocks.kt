/*
 * Carries a menu's id, name, two code strings and its blocks; all fields are nullable, with
 * isTestResult defaulting to false.
 */
package com.evtavik.smartrc.zemkids.data

import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo

data class CwGridBlocks (
    var menuId      : String? = null,
    var blkTypCd    : String? = null,
    var menuNm      : String? = null,
    var scnMthdCd   : String? = null,
    var isTestResult: Boolean? = false,
    var blocks      : List<RespEuxpMenuBlocksInfo.Blocks>? = null,
)
