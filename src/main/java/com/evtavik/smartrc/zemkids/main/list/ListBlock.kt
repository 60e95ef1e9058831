package com.evtavik.smartrc.zemkids.main.list

/**
 * A row of the outer list that holds its own items; order places it, as for OrderableItem.
 */
interface ListBlock : OrderableItem {
    val items: MutableList<ListItem>
}
