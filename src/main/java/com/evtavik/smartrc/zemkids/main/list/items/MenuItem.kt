/*
 * Holds the data for one menu entry in the kids list: an id, a view type that defaults to 4, and
 * mutable display fields such as image path, name, blocks and flags that the menu view holder
 * reads.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.zemkids.main.list.ListItem

/**
 * The fields are var, so callers can fill them in after the item is constructed.
 */
data class MenuItem(
    override val id: String,
    override val viewType: Int = 4,
    var imagePath: String? = null,
    var menuName: String? = null,
    var blockTypeCd: String? = null,
    var isExistBlocks: Boolean = true,
    var menuExpsPropCd: String? = null,
    var blocks: List<RespEuxpMenuBlocksInfo.Blocks>? = null,
    var kidszGnbCd: String? = null,
    var prdprcId: String? = null,
    var menuExpl: String? = null,
    var salePrcVat: String? = null,
    var isSubscribe: Boolean = false,
    var callTypeCd: String? = null,
    var posterExposureTypeCode: String? = null,
    var isHomeBlock: Boolean = false,
    var parentTitle: String? = "",
    var parentMenuExpsPropCd:String? = "",
    var pagePath:String? = "",
    var isTab: Boolean = false,
    var callUrl: String? = null
) : ListItem
