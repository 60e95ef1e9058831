/*
 * Carries one home menu entry, with viewType 1 by default. HomeItemViewHolder clears epsdRsluId on
 * a copy for one click target and falls back to defaultImg when posterImagePath is null or empty.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.zemkids.main.list.ListItem

data class HomeItem(
    override val id: String,
    override val viewType: Int = 1,
    var posterImagePath: String? = null,
    val characterImagePath: String? = null,
    var servicePropCd: String? = null,
    var menuExpsPropCd: String? = null,
    var menuName: String? = null,
    var blocks: List<RespEuxpMenuBlocksInfo.Blocks>? = null,
    var parentBlockTitle: String? = "",
    var parentMenuExpsPropCd: String? = "",
    var pagePath: String? = "",
    var epsdRsluId: String? = null,
    var defaultImg: Int? = null,
) : ListItem {
}
