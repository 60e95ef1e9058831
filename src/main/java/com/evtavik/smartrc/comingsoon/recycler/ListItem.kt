/*
 * Base list entry whose view type tells the adapter which holder to create.
 */
package com.evtavik.smartrc.comingsoon.recycler

open class ListItem {
    open val viewType: Int
        get() = TYPE_NONE

    companion object {
        val TYPE_NONE = -1
        val TYPE_VOD = 1
        val TYPE_FOOTER = 2
    }
}
