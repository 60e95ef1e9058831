/*
 * Holds one TV entry that Gson fills from JSON keys named in the SerializedName annotations,
 * usable wherever a ListItem is expected.
 */
package com.evtavik.smartrc.server.v5sch.item

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.main.list.ListItem

/**
 * Start and end times, hd_flag and level stay raw strings with no parsing; each field is null when
 * its key is absent.
 */
data class TvItem(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("con_id")
    val conId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("thumb_live")
    val thumbLive: String? = null,
    @SerializedName("channel_name")
    val channelName: String? = null,
    @SerializedName("channel_code")
    val channelCode: String? = null,
    @SerializedName("start_time")
    val startTime: String? = null,
    @SerializedName("end_time")
    val endTime: String? = null,
    @SerializedName("hd_flag")
    val hdFlag: String? = null,
    @SerializedName("level")
    val level: String? = null,
    @SerializedName("thumb")
    val thumb: String? = null
) : ListItem()
