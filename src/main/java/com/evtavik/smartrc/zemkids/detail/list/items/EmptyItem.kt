/*
 * Holds the optional message for an empty-state row, with view type 4.
 */
package com.evtavik.smartrc.zemkids.detail.list.items

import com.evtavik.smartrc.zemkids.detail.list.ListItem

data class EmptyItem(
    override val id: String,
    override val viewType: Int = 4,
    var message: String? = null
) : ListItem
