/*
 * Maps a JSON server response into Kotlin objects through Gson, with each @SerializedName giving
 * the JSON key for a property. The top level holds a result string, a reason string and one
 * Contents object, which carries lists of question items and content items; Gson builds the whole
 * tree in one pass, and nothing here checks it.
 */
package com.evtavik.smartrc.server.kes

import com.google.gson.annotations.SerializedName

data class RespContentsIdeaReport(
        @SerializedName("result")
        var result: String,
        @SerializedName("reason")
        var reason: String,
        @SerializedName("contents")
        var contents: Contents
) {
    /**
     * Property names do not always follow their keys, so srisId is filled from test_rslt_yn;
     * numeric fields are typed Number, so callers convert with toInt() or toLong() before
     * arithmetic.
     */
    data class Contents(
            @SerializedName("test_rslt_yn")
            var srisId: String,
            @SerializedName("subm_dtm")
            var subm_dtm: String,
            @SerializedName("retry_cnt")
            var retry_cnt: Number,
            @SerializedName("parents")
            var parents: List<Number>,
            @SerializedName("childs")
            var childs: List<Number>,
            @SerializedName("labels")
            var labels: List<String>,
            @SerializedName("total_cn")
            var total_cn: String,
            @SerializedName("cn_items_cnt")
            var cn_items_cnt: Number,
            @SerializedName("cn_items")
            var cnItems: List<cnItem>,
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
            @SerializedName("call_url")
            var call_url: String
    ) {
        /**
         * One entry of the q_items array; Gson sets fields by reflection without Kotlin null
         * checks, so a key absent from the JSON leaves that non-null property null.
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
                @SerializedName("subm_ansr_cn")
                var submAnsrCn: String
        )

        /**
         * One entry of the cn_items array, pairing a title with its cn text.
         */
        data class cnItem(
                @SerializedName("title")
                var title: String,
                @SerializedName("cn")
                var cn: String
        )
    }
}
