/*
 * List entry wrapping one trailer's contents together with its mutable UI state: url, tag,
 * notification flag and like flag.
 */
package com.evtavik.smartrc.comingsoon.recycler.item

import com.evtavik.smartrc.comingsoon.recycler.ListItem
import com.evtavik.smartrc.server.xpg.RespEuxpTrailerInfo

data class ComingsoonVODItem(
    val contents: RespEuxpTrailerInfo.Contents,
    var url: String? = null,
    var tag: Int = -1,
    var isNotification: Boolean = false,
    var isLiked: Boolean? = null
) : ListItem() {
    override val viewType: Int
        get() = TYPE_VOD
}
