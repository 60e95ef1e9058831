/*
 * Defines a JSON report response that Gson maps by each SerializedName key, so Kotlin property
 * names can change but the keys must match the JSON. An outer result and reason wrap a Content
 * object, which holds a list of cnItem entries.
 */
package com.evtavik.smartrc.server.kes

import com.google.gson.annotations.SerializedName

/**
 * Reading contents report response: result, reason and the report contents
 * (graphs, total text, text items and a call url).
 */
data class RespContentsReadingReport(
        @SerializedName("result") var result: String,
        @SerializedName("reason") var reason: String,
        @SerializedName("contents") var contents: Content
) {
    /**
     * The Number fields are not fixed to one numeric type, so callers must convert them, for
     * example with toInt(), before use.
     */
    data class Content(
            @SerializedName("test_rslt_yn") var testRsltYN: String,
            @SerializedName("subm_dtm") var submDtm: String,
            @SerializedName("retry_cnt") var retryCnt: Number,
            @SerializedName("graphs") var graphs: List<Number>,
            @SerializedName("total_cn") var totalCn: String,
            @SerializedName("cn_items_cnt") var cnItemsCnt: Number,
            @SerializedName("cn_items") var cnItems: List<cnItem>,
            @SerializedName("call_url") var callUrl: String
    ) {
        /**
         * cn_items_cnt is a separate field, not computed from the size of this list.
         */
        data class cnItem(
                @SerializedName("title") var title: String,
                @SerializedName("cn") var cn: String
        )
    }
}
