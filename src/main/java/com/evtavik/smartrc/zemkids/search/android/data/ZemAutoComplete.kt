/*
 * Auto-complete row; default viewType 0 falls to the adapter's fallback AutoCompleteViewHolder.
 */
package com.evtavik.smartrc.zemkids.search.android.data

import com.evtavik.smartrc.main.list.ListItem

data class ZemAutoComplete(
    val query: String? = null,
    val value: String? = null,
    override val viewType: Int = 0,
) : ListItem(viewType)
