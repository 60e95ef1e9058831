/*
 * Holds a Gson-parsed recommendation history. The counts and the benefit total arrive as strings,
 * and each element of rec_succ_list becomes a RecommendationSuccess.
 */
package com.evtavik.smartrc.server.mgmrps

import com.google.gson.annotations.SerializedName

data class RespRecommendationHistory (
    @SerializedName("if") var interfaceName: String? = null,
    @SerializedName("result") var result: String? = null,
    @SerializedName("reason") var reason: String? = null,
    @SerializedName("rec_total_cnt") var recommendationTotalCount: String? = null,
    @SerializedName("rec_succ_cnt") var recommendationSuccessCount: String? = null,
    @SerializedName("bpoint_total") var benefitTotal: String? = null,
    @SerializedName("rec_succ_list") var recommendationSuccessList: ArrayList<RecommendationSuccess>? = null
) {
    /**
     * One successful recommendation, with its date, title and bpoint, all kept as nullable
     * strings, so callers must handle missing values.
     */
    data class RecommendationSuccess (
        @SerializedName("rec_date") var date: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("bpoint") var bpoint: String? = null
    )
}
