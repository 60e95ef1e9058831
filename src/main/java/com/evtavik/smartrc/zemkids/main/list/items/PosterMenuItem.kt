/*
 * Holds the data for one poster entry in the list: a required id, a view type defaulting to 9, and
 * nullable fields for image, menu, episode, series, price, badge and tracking values that
 * PosterMenuViewHolder reads when binding.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import com.evtavik.smartrc.zemkids.main.list.ListItem

/**
 * As a data class with every field in the constructor, its equals, hashCode and copy cover all
 * these values, so two items with the same id but any other differing field compare unequal.
 */
data class PosterMenuItem(
        override var id: String,
        override var viewType: Int = 9,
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
        var epsdTitle: String? = null,
        var seeingPath: String? = "99",
        var entryMenu: String? = null,
        var sessionId: String? = null,
        var cwCallId: String? = null,
        var sortOfEpisodeList: Int = 11,
        var serviceType: String? = "37",
        var isSeriesEnd: Boolean = false,
        var salePriceWitVatInt: Int? = null,
        var ppmIconImgPath: String? = null,
        var watchingProgress: String? = null,
        var svcFrDt: Long? = 0L,
        var synopTypCd: String? = "",
        var parentBlockMenuId: String? = "",
        var parentBlockMenuName: String? = "",
        var metaTypCd: String? = "",
        var watchLevel: String? = null,
        var trackId: String? = null
) : ListItem
