/*
 * Gson model for a membership reply carrying service metadata strings, a result and reason, a
 * discount rate and an optional card record with number, grade and balance.
 */
package com.evtavik.smartrc.server.eps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RespTmembership (
    @SerializedName("reason") val reason: String,
    @SerializedName("response_format") val responseFormat: String,
    @SerializedName("result") val result: String,
    @SerializedName("svc_name") val svcName: String,
    @SerializedName("ui_name") val uiName: String,
    @SerializedName("ver") val ver: String,
    @SerializedName("tmembership") var tmembership: Tmembership?,
    @SerializedName("discountRate") var discountRate: Number
) {
    @Keep
    data class Tmembership(
        @SerializedName("cardNo") var cardNo: String,          // 카드번호
        @SerializedName("grade") var grade: Number,            // 등급
        @SerializedName("balance") var balance: String         // 멤버쉽 포인트
    )
}
