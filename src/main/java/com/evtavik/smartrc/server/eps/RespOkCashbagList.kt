/*
 * Gson model for a card-list reply: a master sequence number plus an object whose ocb array holds
 * sequence and card-number pairs.
 */
package com.evtavik.smartrc.server.eps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RespOkCashbagList(
    @SerializedName("ocbMasterSequence") var ocbMasterSequence: Number,
    @SerializedName("ocbList") var ocbList: OcbList

) {
    @Keep
    data class OcbList(
        @SerializedName("ocb") var ocb: ArrayList<Ocb>
        ) {
        @Keep
        data class Ocb(
            @SerializedName("sequence") var sequence: Number,
            @SerializedName("cardNo") var cardNo: String
        )
    }
}
