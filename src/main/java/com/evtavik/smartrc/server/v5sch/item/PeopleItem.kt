/*
 * Holds one person entry that Gson fills from JSON keys named in the SerializedName annotations.
 */
package com.evtavik.smartrc.server.v5sch.item

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.main.list.ListItem

/**
 * Each field defaults to null, so absent keys stay null.
 */
data class PeopleItem(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("prs_id")
    val prsId: String? = null,
    @SerializedName("birth")
    val birth: String? = null,
    @SerializedName("job")
    val job: String? = null,
    @SerializedName("title")
    val title: String? = null
) : ListItem()
