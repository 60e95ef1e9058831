/*
 * Gson maps one corner object from server JSON onto this data class by its SerializedName keys,
 * and as a ListItem subclass it can sit in the same lists as other item types.
 */
package com.evtavik.smartrc.server.v5sch.item

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.main.list.ListItem

/**
 * Because every parameter defaults to null, Kotlin also generates a no-argument constructor, so
 * keys absent from the JSON stay null; start_time and the ids remain raw strings.
 */
data class CornerItem(
    @SerializedName("code") val code: String?=null,
    @SerializedName("main_title") val mainTitle: String?=null,
    @SerializedName("group_id") val groupId: String?=null,
    @SerializedName("title") val title: String?=null,
    @SerializedName("ocr_title") val ocrTitle: String?=null,
    @SerializedName("hd_flag") val hdFlag: String?=null,
    @SerializedName("level") val level: String?=null,
    @SerializedName("section_flag") val sectionFlag: String?=null,
    @SerializedName("start_time") val startTime: String?=null,
    @SerializedName("thumb") val thumb: String?=null,
    @SerializedName("cnr_id") val cnrId: String?=null,
    @SerializedName("epsd_id") val epsdId: String?=null,
    @SerializedName("epsd_rslu_id") val epsdRsluId: String?=null
): ListItem()
