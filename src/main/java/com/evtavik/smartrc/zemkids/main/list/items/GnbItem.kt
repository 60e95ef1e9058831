package com.evtavik.smartrc.zemkids.main.list.items

import com.evtavik.smartrc.zemkids.main.list.ListItem

/**
 * List row for one GNB menu. viewType defaults to 3 and is the value reported to the
 * list.
 */
data class GnbItem(
    override val id: String,
    override val viewType: Int = 3,
    var index: Int? = -1,
    var menuNm: String? = null,
    var menuId: String? = null,
    var imageOff: String? = null,
    var imageOn: String? = null,
    var isChecked: Boolean = false,
    var posterExposureTypeCode: String? = null,
    var isBannerUse: Boolean? = false,
    var menuExpsPropCd: String? = null
) : ListItem {
}
