/*
 * Gson maps an autocomplete response's JSON keys onto nullable fields: page and result counts plus
 * AutoCompleteItem results, on top of DefaultAGWResponse.
 */
package com.evtavik.smartrc.server.v5sch

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.v5sch.item.AutoCompleteItem

/**
 * Every parameter defaults to null, so keys absent from the JSON stay null.
 */
data class RespAutoComplete(
    @SerializedName("ui_name") val uiName: String? = null,
    @SerializedName("total_pg") val totalPg: Int? = null,
    @SerializedName("total_result_no") val totalResultNo: Int? = null,
    @SerializedName("pg") val pg: Int? = null,
    @SerializedName("result_no") val resultNo: Int? = null,
    @SerializedName("results") val results: List<AutoCompleteItem>? = null,
): DefaultAGWResponse()
