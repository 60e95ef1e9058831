/*
 * Groups a titled list of items under a keyword and type. count is taken once from value's size
 * when the object is built, and toString adds it. The default viewType 10 selects
 * AutoCompleteViewHolder2.
 */
package com.evtavik.smartrc.zemkids.search.android.data

import com.evtavik.smartrc.main.list.ListItem

data class ZemResult(
    val title: String,
    val keyword: String,
    val type: Int,
    val value: List<ListItem>,
    override val viewType: Int = 10
) : ListItem(viewType) {
    val count: Int = value.size

    override fun toString(): String {
        return "ZemResult(title='$title', keyword='$keyword', type=$type, value=$value, viewType=$viewType, count=$count)"
    }
}
