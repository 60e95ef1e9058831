/*
 * Holds the parsed body of a monthly report response, with Gson mapping each JSON key named in
 * @SerializedName onto a Kotlin property. The top level carries result and reason strings plus a
 * Contents object, which wraps a count and a list of Info rows.
 */
package com.evtavik.smartrc.server.kes

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RespMonthlyReport (
    @SerializedName("result")
    var result: String,

    @SerializedName("reason")
    var reason: String,

    @SerializedName("contents")
    var contents: Contents
) : Serializable {

    /**
     * infosCnt is stored as sent and is not checked against the size of infos.
     */
    data class Contents (
        @SerializedName("infos_cnt")
        var infosCnt: Number,

        @SerializedName("infos")
        var infos: List<Info>
    ) : Serializable {

        /**
         * Each row is keyed by the yyyyMm string and svcPropCd, with numeric figures kept as
         * Number.
         */
        data class Info (
            @SerializedName("total_cn")
            var totalCn: String,
            @SerializedName("svc_prop_cd")
            var svcPropCd: String,
            @SerializedName("svc_prop_nm")
            var svcPropNm: String,
            @SerializedName("learning_mm")
            var learningMm: Number,
            @SerializedName("learning_cnt")
            var learingCnt: Number,
            @SerializedName("avg_mm")
            var avgMm: Number,
            @SerializedName("avg_cnt")
            var avgCnt: Number,
            @SerializedName("yyyy_mm")
            var yyyyMm: String,
            @SerializedName("recommend_mm")
            var recommendMm: Number,
            @SerializedName("recommend_cnt")
            var recommendCnt: Number
        ) : Serializable
    }
}
