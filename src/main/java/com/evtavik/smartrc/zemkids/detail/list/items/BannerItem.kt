/*
 * Holds the data for one banner row of the detail list as a ListItem. BannerItemViewHolder reads
 * menuName for accessibility, isTicketHome and evtExpsLocCd for margins, and bannerOffImg with
 * bannerTypeCode to pick and load the image. Every field is nullable or has a default, so only id
 * is required.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import com.evtavik.smartrc.zemkids.detail.list.ListItem

/**
 * viewType defaults to 7, unlike EmptyItem's 4 and GuideItem's 5. seeingPath, serviceType and
 * sortOfEpisodeList default to fixed values, and pagePath defaults to an empty string rather than
 * null.
 */
data class BannerItem (
    override val id: String,
    override val viewType: Int = 7,
    var evtExpsLocCd: String? = null,                           // 이벤트 노출 위치

    var menuName : String? = null,
    val menuId: String? = null,
    val gnbTypCd: String? = null,
    val cwCallId: String? = null,
    var callUrl: String? = null,
    var callTypeCode: String? = null,
    val prdPrcId: String? = null,
    val bnrExpsMthdCd: String? = null,
    val bbnrExpsMthdCd: String? = null,

    val bnrTypCd: String? = null,
    var bannerOnImg: String? = null,
    var bannerOffImg: String? = null,

    val bnrLeftImgPath: String? = null,
    val bnrRightImgPath: String? = null,
    val scnMthdCd: String? = null,

    var blkTypCd: String? = null,
    val bnrDetTypCd: String? = null,
    val cntsTypCd: String? = null,
    var bannerTypeCode: String? = null,
    val isFreeContent: Boolean = false,
    var shortcutEpisodeId: String? = null,
    var shortcutSeriesId: String? = null,

    val isPackage: Boolean? = false,
    val seeingPath : String? = "99",
    var pid: String? = null,
    val sessionId: String? = null,
    val entryMenu: String? = null,
    val sortOfEpisodeList: Int? = 2,
    val serviceType: String? = "37",
    val epsdRsluId: String? = null,

    val isSeriesEnd: Boolean = false,

    var isTicketHome: Boolean = false,                                  // TicketHome 배너 여부

    val pagePath : String? = "",

    ) : ListItem
