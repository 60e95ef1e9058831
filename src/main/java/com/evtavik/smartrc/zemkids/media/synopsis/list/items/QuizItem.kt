/*
 * Quiz row for the synopsis list, with view type 5 by default.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list.items

import com.evtavik.smartrc.zemkids.media.synopsis.list.SynopsisListItem

data class QuizItem(
    override val id: String,
    override val viewType: Int = 5
) : SynopsisListItem {
}
