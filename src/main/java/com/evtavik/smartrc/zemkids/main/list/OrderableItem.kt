/*
 * Item with a mutable order, which ItemAdapter.replaceByOrder matches on.
 */
package com.evtavik.smartrc.zemkids.main.list

interface OrderableItem : ListItem {
    var order: Int
}
