/*
 * Gson-mapped response for reading results, where an optional contents block holds a menu message,
 * an area count and a list of areas, each with its code, name, result message and submission time.
 */
package com.evtavik.smartrc.server.kes

import com.google.gson.annotations.SerializedName

/**
 * contents is nullable, so callers check it before reading the area list.
 */
data class RespReadingAllResult(
    @SerializedName("result") var result: String,
    @SerializedName("reason") var reason: String,
    @SerializedName("contents") var contents: Content?
) {

    /**
     * areas_cnt is kept as a String, separate from the area list's size.
     */
    data class Content(
        @SerializedName("menu_msg") var menu_msg: String,
        @SerializedName("areas_cnt") var areas_cnt: String,
        @SerializedName("areas") var area: List<areas>?
    ) {
        data class areas(
            @SerializedName("hcls_area_cd") var hcls_area_cd: String,
            @SerializedName("hcls_area_nm") var hcls_area_nm: String,
            @SerializedName("result_msg") var result_msg: String,
            @SerializedName("subm_dtm") var subm_dtm: String
        )
    }
}
