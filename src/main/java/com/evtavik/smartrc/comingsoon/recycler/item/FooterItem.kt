/*
 * Marker item that makes the adapter create a footer holder.
 */
package com.evtavik.smartrc.comingsoon.recycler.item

import com.evtavik.smartrc.comingsoon.recycler.ListItem

class FooterItem : ListItem() {
    override val viewType: Int
        get() = TYPE_FOOTER
}
