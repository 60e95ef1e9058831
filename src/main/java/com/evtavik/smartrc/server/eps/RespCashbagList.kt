/*
 * Gson response models for a cashbag list: a master sequence number plus a wrapped list of cards,
 * each with a sequence, a card number and a balance.
 */
package com.evtavik.smartrc.server.eps

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RespCashbagList(
    @SerializedName("ocbMasterSequence") var ocbMasterSequence:Int,
    @SerializedName("ocbList")var ocbList:OcbList
){
    data class OcbList(
        @SerializedName("ocb") var ocb: ArrayList<Ocb>
    ) {
        /**
         * All three fields are nullable, so an entry with a missing key still deserializes, with
         * null in that field, and the balance stays text for callers to convert.
         */
        data class Ocb(
            @SerializedName("sequence")var sequence:Int?,
            @SerializedName("cardNo")var cardNo:String?,
            @SerializedName("balance")var balance:String?
        )
    }
}
