/*
 * Holds an optional background image path for a guide row, with view type 5.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import com.evtavik.smartrc.zemkids.detail.list.ListItem

data class GuideItem(
    override val id: String,
    override val viewType: Int = 5,
    var bgImg: String? = null
) : ListItem
