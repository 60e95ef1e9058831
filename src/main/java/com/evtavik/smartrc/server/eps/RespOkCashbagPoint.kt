/*
 * Gson model for a point-lookup reply: result and reason strings plus one card record.
 */
package com.evtavik.smartrc.server.eps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RespOkCashbagPoint(
    @SerializedName("result") var result: String,
    @SerializedName("reason") var reason: String,
    @SerializedName("ocb") var ocb: Ocb

) {
    @Keep
    data class Ocb(
        @SerializedName("cardNo") var cardNo: String,          // 카드번호
        @SerializedName("sequence") var sequence: String,     // 일련번호
        @SerializedName("balance") var balance: String           // 포인트

    )
}
