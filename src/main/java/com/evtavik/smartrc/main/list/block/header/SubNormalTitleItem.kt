/*
 * Holds the header data for SubNormalTitleHolder; only viewType and title join the data-class
 * equals, hashCode and copy, and sortType starts at the first code of both label maps.
 */
package com.evtavik.smartrc.main.list.block.header

import com.evtavik.smartrc.main.list.ListItem

data class SubNormalTitleItem(
    override val viewType: Int = 1,
    var title: String? = null
) : ListItem(viewType) {
    var parentMenuId : String? = null
    var currentMenuId : String? = null
    var totalCount : String? = null
    var limited: Boolean? = null
    var sortVisible : Boolean? = null
    var menuName: String? = null
    var sortList: Boolean = false
    var sortType: String = "10"
}
