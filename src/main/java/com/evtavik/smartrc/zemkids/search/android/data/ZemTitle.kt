/*
 * Section heading item; default viewType 20 makes the adapter create ZemSearchTitleViewHolder.
 */
package com.evtavik.smartrc.zemkids.search.android.data

import com.evtavik.smartrc.main.list.ListItem

data class ZemTitle(
    val title: String? = null,
    override val viewType: Int = 20
) : ListItem(viewType)
