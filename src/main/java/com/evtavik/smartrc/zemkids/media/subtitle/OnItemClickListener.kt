/*
 * Receives the adapter position and item of a tapped subtitle row.
 */
package com.evtavik.smartrc.zemkids.media.subtitle

import com.evtavik.smartrc.media.player.ui.subtitle.SubtitleItem

internal interface OnItemClickListener {
    fun onItemClick(position: Int, item: SubtitleItem)
}
