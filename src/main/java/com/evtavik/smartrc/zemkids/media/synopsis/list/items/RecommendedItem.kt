/*
 * Recommended content row with view type 4; the holder shown reads only block, for price, posters,
 * badge and title.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list.items

import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents
import com.evtavik.smartrc.zemkids.media.synopsis.list.SynopsisListItem

data class RecommendedItem(
    override val id: String,
    override val viewType: Int = 4,
    val cwCallId: String? = null,
    val sessionId: String? = null,
    val imageUrl: String? = null,
    val sortSeq: String? = null,
    val trackId: String? = null,
    val block: RespEuxpRelatedContents.Block? = null
) : SynopsisListItem
