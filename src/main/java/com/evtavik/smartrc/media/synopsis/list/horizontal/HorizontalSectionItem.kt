/*
 * Holds one titled horizontal row of cards; items lies outside the constructor, so equals and
 * toString see only title.
 */
package com.evtavik.smartrc.media.synopsis.list.horizontal

import com.evtavik.smartrc.media.recyclerview.BaseItem

data class HorizontalSectionItem (
    val title: String? = null
) : BaseItem(VIEW_TYPE_HORIZONTAL_SECTION_ITEM) {

    val items = mutableListOf<HorizontalSectionContentItem>()

    companion object {
        const val VIEW_TYPE_HORIZONTAL_SECTION_ITEM = 20
    }
}
