/*
 * Header row for the recommended section, with view type 3 and a fixed default label.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list.items

import com.evtavik.smartrc.zemkids.media.synopsis.list.SynopsisListItem

data class RecommendedHeaderItem(
    override val id: String = "SeriesItem",
    override val viewType: Int = 3,
    val text: String = "연관 콘텐츠"
) : SynopsisListItem
