/*
 * Gson maps one clip object from server JSON onto this data class through its SerializedName keys,
 * and the result subclasses ListItem so it can be placed with other ListItem entries.
 */
package com.evtavik.smartrc.server.v5sch.item

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.main.list.ListItem

/**
 * Every value is a nullable String, including level, the flags and running_time, so callers parse
 * numbers themselves; the hd_flag property keeps its snake_case name in Kotlin.
 */
data class ClipItem(
    @SerializedName("code") val code: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("title_sris") val titleSris: String? = null,
    @SerializedName("no_epsd") val noEpsd: String? = null,
    @SerializedName("hd_flag") val hd_flag: String? = null,
    @SerializedName("level") val level: String? = null,
    @SerializedName("sris_cmpt_yn") val srisCmptYn: String? = null,
    @SerializedName("thumb") val thumb: String? = null,
    @SerializedName("synon_typ_cd") val synonTypCd: String? = null,
    @SerializedName("epsd_id") val epsdId: String? = null,
    @SerializedName("epsd_rslu_id") val epsdRsluId: String? = null,
    @SerializedName("running_time") val runningTime: String? = null
): ListItem()
