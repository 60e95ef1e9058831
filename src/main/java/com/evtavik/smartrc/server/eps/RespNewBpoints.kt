/*
 * Models a paged points response that Gson builds from JSON: counts and balances sit at the top
 * level, beside a wrapper object whose one list holds a record per point entry.
 */
package com.evtavik.smartrc.server.eps

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

data class RespNewBpoints(
    @SerializedName(value = "totalCount")
    var totalCount: Number,
    @SerializedName(value = "page")
    var page: Number,
    @SerializedName(value = "count")
    var count: Number,
    @SerializedName(value = "usableNewBpoint")
    var usableNewBpoint: Number,
    @SerializedName(value = "expireNewBpoint")
    var expireNewBpoint: Number,
    @SerializedName(value = "newBpoints")
    var newBpoints: NewBpoints
) : DefaultAGWResponse() {
    /**
     * Mirrors a JSON object that nests the list under its own key, so callers reach entries as
     * newBpoints.newBpoint.
     */
    data class NewBpoints(
        @SerializedName(value = "newBpoint")
        var newBpoint: ArrayList<NewBpoint>
    ) {
        /**
         * Dates and messages stay raw strings, so callers must parse them.
         */
        data class NewBpoint(
            @SerializedName(value = "newBpointNo")
            var newBpointNo: String,
            @SerializedName(value = "title")
            var title: String,
            @SerializedName(value = "masterNo")
            var masterNo: String,
            @SerializedName(value = "balance")
            var balance: Number,
            @SerializedName(value = "useRate")
            var useRate: Number,
            @SerializedName(value = "expireMessage")
            var expireMessage: String,
            @SerializedName(value = "confirmDate")
            var confirmDate: String
        )
    }
}
