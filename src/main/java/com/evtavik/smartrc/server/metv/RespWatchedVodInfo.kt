/*
 * Holds a watched-VOD list response that Gson fills from the JSON keys named in the SerializedName
 * annotations, extending DefaultAGWResponse. Every field is a nullable string or list that
 * defaults to null, so missing keys stay null. Each Watch entry keeps the raw server strings and
 * derives its flags from them again on every read.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.util.Utils2

//시청한 VOD 리스트 조회
data class RespWatchedVodInfo(
        @SerializedName("stb_id") var stbId: String? = null,
        @SerializedName("page_tot") var pageTot: String? = null,
        @SerializedName("page_no") var pageNo: String? = null,
        @SerializedName("watch_tot") var watchTot: String? = null,
        @SerializedName("watch_no") var watchNo: String? = null,
        @SerializedName("profile_id") var profileId: String? = null,
        @SerializedName("profile_typ_cd") var profileTypCd: String? = null,
        @SerializedName("dvc_typ_cd") var dvcTypCd: String? = null,
        @SerializedName("nickname") var nickName: String? = null,

        @SerializedName("watchList") var watchs: ArrayList<Watch>? = null
) : DefaultAGWResponse() {
    /**
     * One entry of watchList; numeric values such as rate and running time arrive as text and are
     * parsed in the getters.
     */
    data class Watch(
            @SerializedName("watch_share_yn") var watchShareYn: String? = null,
            @SerializedName("watch_share_id") var watchShareId: String? = null,
            @SerializedName("watch_share_nm") var watchShareNm: String? = null,
            @SerializedName("sris_id") var srisId: String? = null,
            @SerializedName("epsd_id") var epsdId: String? = null,
            @SerializedName("epsd_rslu_id") var epsdRsluId: String? = null,
            @SerializedName("yn_series") var ynSeries: String? = null, // 시리즈여부 Y/N
            @SerializedName("yn_kzone") var ynKzone: String? = null, // k-zone 여부
            @SerializedName("series_no") var seriesNo: String? = null, // 회차 번호
            @SerializedName("title") var title: String? = null,
            @SerializedName("level") var level: String? = null,
            @SerializedName("adult") var adult: String? = null,
            @SerializedName("thumbnail") var thumbnail: String? = null,
            @SerializedName("catchup") var catchup: String? = null,
            @SerializedName("trans_type") var transType: String? = null,
            @SerializedName("watch_rt") var watchRt: String? = null,
            @SerializedName("watch_time") var watchTime: String? = null,
            @SerializedName("reg_date") var regDate: String? = null,
            @SerializedName("material_cd") var materialCd: String? = null,
            @SerializedName("prod_id") var prodId: String? = null,
            @SerializedName("running_time") var runningTime: String? = null,
            @SerializedName("genre_cd") var genreCd: String? = null
    ) {
        val isAdult: Boolean
            get() = Utils2.isYesValue(adult)
        // Exact text match only, so a level such as " 19" or "19.0" is false.
        val isOver19: Boolean
            get() = "19" == level
        val isSeries: Boolean
            get() = Utils2.isYesValue(ynSeries)
        val isWatchHorRateIn: Boolean
            get() {
                // A null or non-numeric watch_rt becomes 0.
                val rate = watchRt?.toIntOrNull() ?: 0
                // Divides running_time by 60 to get whole minutes, e.g. "1800" gives 30; a null or
                // non-numeric value gives 0, which falls in the under-5 bucket.
                val min = (runningTime?.toIntOrNull() ?: 0) / 60
                // Needs rate ≥15 under 5 minutes, ≥10 from 5 to 29, ≥5 from 30 up; && binds
                // tighter than ||. Example: "600" and rate 12 gives min 10, so true.
                val hourOk =
                        min < 5 && rate >= 15 || 5 <= min && min < 30 && rate >= 10 || 30 <= min && rate >= 5
                // Series always pass, while "N" passes only below 95; any other ynSeries,
                // including null, fails.
                val minOk = "N" == ynSeries && rate >= 0 && rate < 95 || "Y" == ynSeries
                return hourOk && minOk
            }
        // Null short-circuits to false before Utils2 is called.
        val isWatchShared: Boolean
            get() = if (watchShareYn == null) false else Utils2.isYesValue(watchShareYn!!)
        val isWatchVerRateIn: Boolean
            get() {
                // Any rate of 1 or more passes; missing or unparsable rates become 0 and fail.
                val rate = watchRt?.toIntOrNull() ?: 0
                return rate >= 1
            }
    }
}
