/*
 * Callback pair reporting that a list item at a position was selected or deselected.
 */
package com.evtavik.smartrc.my.foryou.listener

import com.evtavik.smartrc.main.list.ListItem

interface ItemSelectionListener {
    fun onItemSelected(position: Int, item: ListItem)
    fun onItemDeselected(position: Int, item: ListItem)
}
