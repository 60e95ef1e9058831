/*
 * Holds the data for one horizontal card (view type 21). updateParams is declared in the body, so
 * equals, hashCode, toString and copy leave it out, and a copy() starts with it null.
 */
package com.evtavik.smartrc.media.synopsis.list.horizontal

import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.recyclerview.BaseItem

data class HorizontalSectionContentItem (
    val title: String? = null,
    val imageUrl: String? = null,
    val episodeId: String? = null,
    val adultLevelCode: String? = null,
    val synopsisType: String? = null,
    val isCorner: Boolean = false,
    val cornerSeekPositionSec: Int? = null
) : BaseItem(VIEW_TYPE_HORIZONTAL_SECTION_ITEM_CONTENT) {

    var updateParams: UpdateParams? = null

    companion object {
        const val VIEW_TYPE_HORIZONTAL_SECTION_ITEM_CONTENT = 21
    }
}
