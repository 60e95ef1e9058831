/*
 * Holds the data for one poster entry in a list, with an id and a view type that defaults to 1 as
 * required by ListItem. Nearly every field is a nullable var with a default, so callers can fill
 * it in after construction; PosterMenuItemViewHolder reads the menu name, price, progress, badge
 * path and image path.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import com.evtavik.smartrc.zemkids.detail.list.ListItem

/**
 * Because this is a data class, equals and hashCode cover every constructor property, so changing
 * any var changes how the item compares.
 */
data class PosterMenuItem (

	override val id: String,
	override val viewType: Int = 1,

	var imagePath: String? = null,

	var menuName: String? = null,
	var sortSeq: Int? = 0,

	var menuExpsPropCd: String? = null,
	var title: String? = null,
	var epsdId: String? = null,

	var isPackage: Boolean? = false,
	var epsdTitle: String? = null,
	var pid: String? = null,
	var srisId: String? = null,
	var epsdRsluId: String? = null,
	var seeingPath: String? = null,
	var entryMenu: String? = null,
	var sessionId: String? = null,
	var cwCallId: String? = null,
	var sortOfEpisodeList: Int = 11,
	var serviceType: String? = null,
	var isSeriesEnd: Boolean = false,
	// sale price
	var salePriceWitVatInt: Int? = null,
	// PPM-> ppm badge
	var ppmIconImgPath: String? = null,
	// 학습 진도율
	var watchingProgress: String? = null,
	var svcFrDt: Long? = 0,
	var synopTypCd: String? = "",
	// race category
	var isRace: Boolean = false,
	var parentBlockMenuId: String? = "",
	var parentBlockMenuName: String? = "",
	var metaTypCd: String? = "",
	var brcastTseqNm: String? = null,
	var watchLevel: String? = null,
	var trackId: String? = null,

	) : ListItem
