/*
 * Gson maps a popularity response onto nullable fields: UI and VOD names, a result count kept as
 * text, and a VodItem list.
 */
package com.evtavik.smartrc.server.v5sch

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.v5sch.item.VodItem

/**
 * The JSON key results_vod fills the property named resultVod.
 */
data class RespPopularity(
    @SerializedName("ui_name") val uiName: String? = null,
    @SerializedName("vod_name") val vodName: String? = null,
    @SerializedName("result_no") val resultNo: String? = null,
    @SerializedName("results_vod") val resultVod: List<VodItem>? = null,
) : DefaultAGWResponse()
