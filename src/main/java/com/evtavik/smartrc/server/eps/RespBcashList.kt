/*
 * Gson maps this paged cash-list response onto nested data classes: paging counts, a usable
 * balance and an expiring balance summary, and the list of cash entries. Only hasCash adds logic,
 * and it reads just the usable summary.
 */
package com.evtavik.smartrc.server.eps

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import java.util.ArrayList

data class RespBcashList(
    @SerializedName("totalCount")
    var totalCount: Number,
    @SerializedName("page")
    var page: Number,
    @SerializedName("count")
    var count: Number,
    @SerializedName("usableBcash")
    var usableBcash: UsableBcash,
    @SerializedName("expireBcash")
    var expireBcash: ExpireBcash,
    @SerializedName("bcashList")
    var bcashList: BcashList
) : DefaultAGWResponse() {
    data class UsableBcash(
        @SerializedName("supplyBalance")
        var supplyBalance: Number,
        @SerializedName("totalBalance")
        var totalBalance: Number
    )

    data class ExpireBcash(
        @SerializedName("supplyBalance")
        var supplyBalance: Number,
        @SerializedName("totalBalance")
        var totalBalance: Number
    )

    /**
     * The entries sit one level down, so the JSON shape is bcashList.bcash[], not a bare array.
     */
    data class BcashList(
        @SerializedName("bcash")
        var bcash: ArrayList<Bcash>
    ) {
        data class Bcash(
            @SerializedName("bcashNo")
            var bcashNo: String,
            @SerializedName("title")
            var title: String,
            @SerializedName("masterNo")
            var masterNo: String,
            @SerializedName("supplyBalance")
            var supplyBalance: Number,
            @SerializedName("totalBalance")
            var totalBalance: Number,
            @SerializedName("useRate")
            var useRate: Number,
            @SerializedName("expireMessage")
            var expireMessage: String,
            @SerializedName("confirmDate")
            var confirmDate: String,
            @SerializedName("supplyAmount")
            var supplyAmount: Number,
            @SerializedName("totalAmount")
            var totalAmount: Number
        )
    }

    /**
     * Returns false when usableBcash or its totalBalance is null, which Gson can leave despite the
     * non-null types, or when the balance's string form is exactly "0". The check compares text,
     * so only that exact string counts as empty.
     */
    fun hasCash(): Boolean {
        return usableBcash != null && usableBcash!!.totalBalance != null &&
            "0" != usableBcash!!.totalBalance.toString()
    }
}
