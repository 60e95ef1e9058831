/*
 * Holds tab data for a list row; selectedIndex starts at RecyclerView.NO_POSITION, and only
 * viewType and title join the data-class equals and copy.
 */
package com.evtavik.smartrc.main.list.block.header

import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.main.list.ListItem

data class SubTabItem (
    override val viewType: Int = 1,
    var title: String? = null
) : ListItem(viewType) {
    var tabName: String? = null
    var selectedIndex : Int = RecyclerView.NO_POSITION
    var selected: Boolean = false
    var selectable = false
}
