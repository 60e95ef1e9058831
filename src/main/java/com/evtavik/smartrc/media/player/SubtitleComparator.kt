/*
 * Orders subtitle items by ascending sortWeight using compareValues, so a lower weight sorts
 * earlier.
 */
package com.evtavik.smartrc.media.player

import com.evtavik.smartrc.media.player.ui.subtitle.SubtitleItem

class SubtitleComparator : Comparator<SubtitleItem> {
  override fun compare(oldItem: SubtitleItem, newItem: SubtitleItem) =
    compareValues(oldItem.sortWeight, newItem.sortWeight)
}
