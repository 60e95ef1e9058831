/*
 * Carries one recommendation row: its list of recommended entries plus poster, character image,
 * menu name, call URL, parent and page values. viewType is a val that defaults to 2, and each
 * instance gets its own new empty list.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import com.evtavik.smartrc.server.kes.RespMyStudyProfileItem
import com.evtavik.smartrc.zemkids.main.list.ListItem

data class RecommendationItem(
        override var id: String,
        override val viewType: Int = 2,
        var items: MutableList<RespMyStudyProfileItem.RecommMenus.Items> = mutableListOf<RespMyStudyProfileItem.RecommMenus.Items>(),
        var svcPropCd: String? = null,
        var posterImagePath: String? = null,
        var characterImagePath: String? = null,
        var menuName: String? = null,
        var callUrl: String? = null,
        var parentTitle: String? = "",
        var parentMenuExpsPropCd: String? = "",
        var pagePath: String? = "",
        var defaultImg : Int? = null
) : ListItem
