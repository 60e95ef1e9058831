/*
 * Callback for a search list row being picked or removed, with its position and item.
 */
package com.evtavik.smartrc.zemkids.search.android.listener

import com.evtavik.smartrc.main.list.ListItem

interface SearchItemListener {

    fun onItemSelected(position: Int, item: ListItem)

    fun onItemDeleted(position: Int, item: ListItem)
}
