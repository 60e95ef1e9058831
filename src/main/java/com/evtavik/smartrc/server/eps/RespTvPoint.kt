/*
 * Gson maps a JSON response onto RespTvPoint: top-level status strings, plus a nested TvPoint
 * holding a flag, an id, a url and an integer balance.
 */
package com.evtavik.smartrc.server.eps

import com.google.gson.annotations.SerializedName

data class RespTvPoint(
    @SerializedName("tvpoint")
    var tvpoint: TvPoint,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("response_format")
    val responseFormat: String,
    @SerializedName("result")
    val result: String,
    @SerializedName("svc_name")
    val svcName: String,
    @SerializedName("ui_name")
    val uiName: String,
    @SerializedName("ver")
    val ver: String
) {
    /**
     * Gson fills these non-null Kotlin properties by reflection, so a key missing from the JSON
     * can still leave one null at runtime.
     */
    data class TvPoint(
        @SerializedName("useTvpoint")
        var useTvpoint: Boolean,
        @SerializedName("id")
        var id: String,
        @SerializedName("url")
        var url: String,
        @SerializedName("balance")
        var balance: Int
    )
}
