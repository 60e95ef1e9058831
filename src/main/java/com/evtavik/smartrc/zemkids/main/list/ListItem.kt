package com.evtavik.smartrc.zemkids.main.list

/**
 * viewType picks the view holder in ItemAdapter; unknown values render as an empty view.
 */
interface ListItem {
    val id: String
    val viewType: Int
}
