/*
 * Gson fills this data class from one server JSON autocomplete entry, binding each property to its
 * SerializedName key, and it subclasses ListItem.
 */
package com.evtavik.smartrc.server.v5sch.item

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.main.list.ListItem

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves its property null.
 */
data class AutoCompleteItem(
    @SerializedName("idx") val idx: Int?=null,
    @SerializedName("title") val title: String?=null,
    @SerializedName("start_pos") val startPos: Int?=null,
    @SerializedName("end_pos") val endPos: Int?=null
): ListItem()
