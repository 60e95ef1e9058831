/*
 * Carries a data payload for Gson, which maps each property to the snake_case JSON key in its
 * SerializedName annotation.
 */
package com.evtavik.smartrc.server.kes

import com.google.gson.annotations.SerializedName

/**
 * Gson can build this without calling the constructor, so a missing JSON key may still leave a
 * non-null property null.
 */
data class RqustCorrentAnswer (
    @SerializedName("menu_stb_svc_id")
    var menuStbSvcSd : String,
    @SerializedName("stb_id")
    var stbId : String,
    @SerializedName("profile_id")
    var profileId : String,
    @SerializedName("ep_no")
    var epNo : String,
    @SerializedName("ep_tp_no")
    var epTpNo : Number,
    @SerializedName("q_items")
    var qItems : List<qItem>
){
    /**
     * Each element is written as one JSON object inside the q_items array.
     */
    data class qItem (
        @SerializedName("q_id")
        var qId : String,
        @SerializedName("q_sort_or")
        var qSortOr : Number,
        @SerializedName("subm_ansr_cn")
        var submAnsrCn : String
    )
}
