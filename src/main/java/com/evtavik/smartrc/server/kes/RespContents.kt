/*
 * Maps a JSON response onto three nested Gson data classes: a result and reason status pair, a
 * Contents payload, and its list of qItem records. Every class implements Serializable, so the
 * tree serializes as a whole only while each nested type does.
 */
package com.evtavik.smartrc.server.kes

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields by reflection without Kotlin's null checks, so a key missing from the JSON
 * leaves null in these non-null properties.
 */
data class RespContents(
    @SerializedName("result")
    var result: String,

    @SerializedName("reason")
    var reason: String,

    @SerializedName("contents")
    var contents: Contents

) : Serializable {

    /**
     * Number-typed fields hold whatever Gson's number policy produces, so read them through
     * toInt() or toLong().
     */
    data class Contents(
        @SerializedName("sris_id")
        var srisId: String,

        @SerializedName("ep_no")
        var epNo: String,

        @SerializedName("ep_tit_nm")
        var epTiTNm: String,

        @SerializedName("ep_tp_no")
        var epTpNo: Number,

        @SerializedName("q_items_cnt")
        var qItemsCnt: Number,

        @SerializedName("q_items")
        var qItems: List<qItem>,

        @SerializedName("q_cnt")
        var qCnt: Number,

        @SerializedName("cans_cnt")
        var cansCnt: Number

    ) : Serializable {

        /**
         * Gson builds one of these for each element of the q_items array, taking the type from the
         * List's generic argument.
         */
        data class qItem(
            @SerializedName("q_id")
            var qId: String,

            @SerializedName("q_sort_or")
            var qSortOr: Number,

            @SerializedName("q_bdlt_tp_cd")
            var qBdltTpCd: String,

            @SerializedName("q_cans_cn")
            var qCansCn: String,

            @SerializedName("q_img_url")
            var qImgUrl: String,

            @SerializedName("q_aud_url")
            var qAudUrl: String,

            @SerializedName("q_ex_cnt")
            var qExCnt: Number,

            @SerializedName("tgt_per_cd")
            var tgtPerCd: String,

            @SerializedName("subm_ansr_cn")
            var submAnsrCn: String

        ) : Serializable

    }

}
