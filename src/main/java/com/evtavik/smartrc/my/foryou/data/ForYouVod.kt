/*
 * Describes one recommended video as a list row, with nullable string identifiers, poster file
 * names, prices and a comment.
 */
package com.evtavik.smartrc.my.foryou.data

import com.evtavik.smartrc.main.list.ListItem

/**
 * isFirstSelect is the only var, so it can change after construction. It starts true, and viewType
 * defaults to 0.
 */
data class ForYouVod(
    val srisId: String? = null,
    val title: String? = null,
    val epsdId: String? = null,
    val epsdRsluId: String? = null,
    val prdPrcId: String? = null,
    val synonTypCd: String? = null,
    val watLvlCd: String? = null,
    val adltLvlCd: String? = null,
    val posterFilenameH: String? = null,
    val posterFilenameV: String? = null,
    val prdPrcVat: String? = null,
    val salePrcVat: String? = null,
    val ppmGridIconImgPath: String? = null,
    val relatedCallId: String? = null,
    val recommendComment: String? = null,
    val metaTypCd: String? = null,
    override val viewType: Int = 0,
    // 첫 번째 선택 여부
    var isFirstSelect: Boolean = true
) : ListItem()
