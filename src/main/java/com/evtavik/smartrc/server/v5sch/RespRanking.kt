/*
 * Gson maps a ranking response onto nullable fields, nesting each genre's ranked RankingItem
 * entries inside a Genre list read from results_ranking.
 */
package com.evtavik.smartrc.server.v5sch

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.v5sch.item.RankingItem

data class RespRanking(
    @SerializedName("ui_name") val uiName: String? = null,
    @SerializedName("result_no") val resultNo: String? = null,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("results_ranking") val ranking: List<Genre>? = null,
) : DefaultAGWResponse() {

    /**
     * One ranked genre: its index, creation time, name and RankingItem contents, each left null
     * when its key is absent.
     */
    data class Genre(
        @SerializedName("idx") val idx: Int? = null,
        @SerializedName("create_time") val createTime: String? = null,
        @SerializedName("genre_nm") val genreNm: String? = null,
        @SerializedName("") val contents: List<RankingItem>? = null
    )
}
