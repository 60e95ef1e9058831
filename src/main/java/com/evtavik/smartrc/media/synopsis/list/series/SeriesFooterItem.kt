/*
 * Footer marker with no data, reporting view type 15.
 */
package com.evtavik.smartrc.media.synopsis.list.series

import com.evtavik.smartrc.media.recyclerview.BaseItem

class SeriesFooterItem() : BaseItem() {
    override val viewType: Int = 15

    companion object Companion
}
