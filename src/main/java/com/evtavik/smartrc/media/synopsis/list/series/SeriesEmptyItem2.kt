/*
 * Same shape as SeriesEmptyItem but reports view type 14 instead of 13, so the two empty states
 * can be told apart by type.
 */
package com.evtavik.smartrc.media.synopsis.list.series

import com.evtavik.smartrc.media.recyclerview.BaseItem

data class SeriesEmptyItem2(
    private var message: String? = null
) : BaseItem() {

    override val viewType: Int = 14

    companion object Companion

    fun getMessage(): String? {
        return message
    }
}
