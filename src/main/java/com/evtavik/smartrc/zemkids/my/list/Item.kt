/*
 * A list row: id, and viewType, which picks the holder class.
 */
package com.evtavik.smartrc.zemkids.my.list

interface Item {
    val id: String
    val viewType: Int
}
