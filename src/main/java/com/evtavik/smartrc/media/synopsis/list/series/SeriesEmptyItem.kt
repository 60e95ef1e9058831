/*
 * List item for an empty series list, holding an optional message and reporting view type 13.
 */
package com.evtavik.smartrc.media.synopsis.list.series

import com.evtavik.smartrc.media.recyclerview.BaseItem

data class SeriesEmptyItem(
    private var message: String? = null
) : BaseItem() {
    override val viewType: Int = 13

    companion object Companion

    fun getMessage(): String? {
        return message
    }
}
