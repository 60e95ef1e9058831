package com.evtavik.smartrc.zemkids.main.list

/**
 * getViewType picks the view holder in ItemAdapter; unknown values render as an empty view.
 */
interface ListItem {
    val id: String
    fun getViewType(): Int
}
