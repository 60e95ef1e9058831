/*
 * Carries what one thumbnail entry needs to be drawn and acted on: artwork path, titles, episode
 * and series identifiers, watch state and pricing. It implements ListItem, and
 * ThumbMenuItemViewHolder reads only some of these fields when binding.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.main.list.ListItem

/**
 * As a data class, equals, hashCode and copy cover every constructor property, and all but
 * viewType are mutable. viewType defaults to 10. The view holder converts watchingProgress with
 * toInt, so on recently watched items it must be null or an integer string.
 */
data class ThumbMenuItem(
    override var id: String,
    override val viewType: Int = 10,
    var imagePath: String? = null,
    var menuName: String? = null,
    var sortSeq: Int? = 0,
    var menuExpsPropCd: String? = null,
    var epsdId: String? = null,
    var isPackage: Boolean? = false,
    var pid: String? = null,
    var srisId: String? = null,
    var epsdRsluId: String? = null,
    var title: String? = null,
    var brcastTseqNm: String? = null,
    var keys: CwGridData.Grid.Block.Kes? = null,
    var epsdTitle: String? = null,
    var seeingPath: String? = "99",
    var entryMenu: String? = null,
    var sessionId: String? = null,
    var cwCallId: String? = null,
    var sortOfEpisodeList: Int = 11,
    var serviceType: String? = "37",
    var isSeriesEnd: Boolean = false,
    var salePriceWitVatInt: Int = 0,
    var ppmIconImgPath: String? = null,
    var svcFrDt: Long? = 0,
    var epsdLagCaptTypCd: String? = null,
    var isRecentWatched: Boolean? = false,
    var synopTypCd: String? = "",
    var parentBlockMenuId: String? = "",
    var parentBlockMenuName: String? = "",
    var metaTypCd: String? = "",
    var watchingProgress: String? = null,
    var watchLevel: String? = null,
    var trackId: String? = null
) : ListItem
