/*
 * Gson model of a membership reply. The top level holds status and service strings plus three rate
 * values kept as strings, while card details sit in a nested object.
 */
package com.evtavik.smartrc.server.eps

import com.google.gson.annotations.SerializedName

data class RespNewTmembership(
    @SerializedName("universe")
    val newTmembership: NewTmembership?,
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
    val ver: String,
    @SerializedName("discountRate")
    val discountRate: String,
    @SerializedName("useRate")
    val useRate: String,
    @SerializedName("saveRate")
    val saveRate: String
) {
    /**
     * This object is filled from the JSON key universe; its outer property is typed nullable and
     * is null when the reply lacks that object.
     */
    data class NewTmembership(
        @SerializedName("balance")
        val balance: Int,
        @SerializedName("cardNo")
        val cardNo: String,
        @SerializedName("grade")
        val grade: String,
        @SerializedName("typeCode")
        val typeCode: Int
    )
}
