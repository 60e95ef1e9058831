/*
 * Gson model of a paged points-history reply. The top level carries paging numbers (totalCount,
 * page, count) and two balance fields, and newBpoints wraps the list of per-entry records. Numeric
 * fields are typed Number, so Gson accepts either integer or decimal JSON values; callers convert
 * them with toInt() or toLong().
 */
package com.evtavik.smartrc.server.eps

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import java.util.ArrayList

data class RespNewBpointsHistory(
    @SerializedName("totalCount")
    var totalCount: Number,
    @SerializedName("page")
    var page: Number,
    @SerializedName("count")
    var count: Number,
    @SerializedName("usableNewBpoint")
    var usableNewBpoint: Number,
    @SerializedName("expireNewBpoint")
    var expireNewBpoint: Number,
    @SerializedName("newBpoints")
    var newBpoints: NewBpoints
) : DefaultAGWResponse() {
    /**
     * This wrapper mirrors an extra JSON object level, so entries are reached as
     * newBpoints.newBpoint rather than as a direct array.
     */
    data class NewBpoints(
        @SerializedName("newBpoint")
        var newBpoint: ArrayList<NewBpoint>
    ) {
        data class NewBpoint(
            @SerializedName("title")
            var title: String,
            @SerializedName("expireDate")
            var expireDate: String,
            @SerializedName("confirmDate")
            var confirmDate: String,
            @SerializedName("statusType")
            var statusType: String,
            @SerializedName("isAdult")
            var isAdult: Boolean,
            @SerializedName("usedAmount")
            var usedAmount: Number,
            @SerializedName("remainAmount")
            var remainAmount: Number
        )
    }
}
