/*
 * The subtitle list adapter calls this with the clicked row's current position and item.
 */
package com.evtavik.smartrc.media.player.ui.subtitle

interface OnItemClickListener {
    fun onItemClick(position: Int, item: SubtitleItem)
}
