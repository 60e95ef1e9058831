/*
 * An Item that holds child items; the diff compares only their count.
 */
package com.evtavik.smartrc.zemkids.my.list

interface ItemGroup : Item {
    val items: List<Item>
}
