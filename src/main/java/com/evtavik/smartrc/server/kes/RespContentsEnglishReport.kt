/*
 * Describes the JSON shape of an English report response so that Gson can map it into nested
 * Kotlin data classes. Gson matches each field by its @SerializedName key rather than by the
 * Kotlin property name, so renaming a property is harmless but changing a key string breaks the
 * mapping.
 */
package com.evtavik.smartrc.server.kes

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can leave a non-null
 * Kotlin property holding null.
 */
data class RespContentsEnglishReport (
    @SerializedName("result")   var result: String,
    @SerializedName("reason")   var reason: String,
    @SerializedName("contents") var contents: Contents
) {
    data class Contents (
        @SerializedName("test_rslt_yn") var srisId: String,
        @SerializedName("subm_dtm") var subm_dtm: String,
        @SerializedName("retry_cnt") var retry_cnt: Number,
        @SerializedName("level_cd") var level_cd: String,
        @SerializedName("level_avgs") var level_avgs: List<Number>,
        @SerializedName("level_labels") var level_labels: List<String>,
        @SerializedName("peer_avgs") var peer_avgs: List<Number>,
        @SerializedName("my_levels") var my_levels: List<Number>,
        @SerializedName("max_val")   var max_val: Number,
        @SerializedName("total_cn")   var total_cn: String,
        @SerializedName("cn_items_cnt")   var cn_items_cnt: Number,
        @SerializedName("cn_items") var cnItems: List<cnItem>,
        @SerializedName("ep_no") var epNo: String,
        @SerializedName("ep_tit_nm") var epTiTNm: String,
        @SerializedName("ep_tp_no") var epTpNo: Number,
        @SerializedName("q_items_cnt")   var qItemsCnt: Number,
        @SerializedName("q_items") var qItems: List<qItem>,
        @SerializedName("call_url")   var call_url: String
    ) {

        data class cnItem (
            @SerializedName("title")  var title: String,
            @SerializedName("cn")   var cn: String
        )
        /**
         * One entry of qItems, mapped from each object in the q_items array.
         */
        data class qItem (
            @SerializedName("q_id")   var qId: String,
            @SerializedName("q_sort_or")   var qSortOr: Number,
            @SerializedName("q_bdlt_tp_cd")   var qBdltTpCd: String,
            @SerializedName("q_cans_cn")   var qCansCn: String,
            @SerializedName("q_img_url")   var qImgUrl: String,
            @SerializedName("q_aud_url")   var qAudUrl: String,
            @SerializedName("q_ex_cnt")   var qExCnt: Number,
            @SerializedName("subm_ansr_cn")   var submAnsrCn: String
        )

    }
}
