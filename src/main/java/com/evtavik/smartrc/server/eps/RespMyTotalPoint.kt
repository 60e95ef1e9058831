/*
 * Holds the parsed reply to a points-and-benefits query, built by Gson from JSON whose keys match
 * each @SerializedName. The top class keeps counts, flags and one sequence number, and each group
 * of items sits in its own nested wrapper class. Gson fills the fields by reflection, so a key
 * absent from the JSON leaves its field at the JVM default instead of passing through the Kotlin
 * constructor. No field is checked or converted after parsing.
 */
package com.evtavik.smartrc.server.eps

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Lists arrive one level down inside a wrapper object, so JSON shaped as
 * {"coupons":{"coupon":[...]}} is read as coupons.coupon, and the same holds for bpoints.bpoint
 * and ocbList.ocb.
 */
data class RespMyTotalPoint(
    @SerializedName("totalCount")
    var totalCount: Int,
    @SerializedName("usableCount")
    var usableCount: Int,
    @SerializedName("expiredCount")
    var expiredCount: Int,
    @SerializedName("coupons")
    var coupons: Coupons,
    @SerializedName("useBpointRun")
    var useBpointRun: Boolean,
    @SerializedName("usableBpoints")
    var usableBpoints: Int,
    @SerializedName("expireBpoints")
    var expireBpoints: Int,
    @SerializedName("bpoints")
    var bpoints: Bpoints,
    @SerializedName("tmembership")
    var tmembership: Tmembership,
    @SerializedName("ocbMasterSequence")
    var ocbMasterSequence: Int,
    @SerializedName("ocbList")
    var ocbList: OcbList,
    @SerializedName("tvpoint")
    var tvpoint: Tvpoints,
    @SerializedName("tvpay")
    var tvpay: Tvpays
) {
    data class Coupons(
        @SerializedName("coupon")
        var coupon: ArrayList<Coupon>
    ) {

        /**
         * Dates and expiry text stay as the raw strings from the server; nothing here parses them.
         */
        data class Coupon(
            @SerializedName("couponNo")
            var couponNo: String,
            @SerializedName("masterNo")
            var masterNo: String,
            @SerializedName("title")
            var title: String,
            @SerializedName("couponType")
            var couponType: String,
            @SerializedName("expireMessage")
            var expireMessage: String,
            @SerializedName("confirmDate")
            var confirmDate: String,
            @SerializedName("discountType")
            var discountType: String,
            @SerializedName("discountValue")
            var discountValue: Int
        )
    }

    data class Bpoints(
        @SerializedName("bpoint")
        var bpoint: ArrayList<Bpoint>
    ) {

        data class Bpoint(
            @SerializedName("bpointNo")
            var bpointNo: String,
            @SerializedName("title")
            var title: String,
            @SerializedName("masterNo")
            var masterNo: String,
            @SerializedName("balance")
            var balance: Int,
            @SerializedName("useRate")
            var useRate: Int,
            @SerializedName("expireMessage")
            var expireMessage: String,
            @SerializedName("confirmDate")
            var confirmDate: String,
            @SerializedName("saleAmount")
            var saleAmount: Int
        )
    }

    data class Tmembership(
        @SerializedName("cardNo")
        var cardNo: String
    )

    data class OcbList(
        @SerializedName("ocb")
        var ocb: ArrayList<Ocb>
    ) {
        /**
         * sequence is typed as Number, so Gson gives its own lazily parsed number, while balance
         * stays a string, unlike the Int balance in Bpoint.
         */
        data class Ocb(
            @SerializedName("sequence")
            var sequence: Number,
            @SerializedName("cardNo")
            var cardNo: String,
            @SerializedName("balance")
            var balance: String
        )
    }

    /**
     * Holds one tvpoint object, not a list, under its wrapper key.
     */
    data class Tvpoints(
        @SerializedName("tvpoint")
        var tvpoint: Tvpoint
    ) {

        data class Tvpoint(
            @SerializedName("useTvpoint")
            var useTvpoint: Boolean,
            @SerializedName("id")
            var id: String,
            @SerializedName("url")
            var url: String
        )
    }

    /**
     * Like Tvpoints, wraps a single object rather than an array.
     */
    data class Tvpays(
        @SerializedName("tvpay")
        var tvpay: Tvpay
    ) {

        data class Tvpay(
            @SerializedName("id")
            var id: String,
            @SerializedName("url")
            var url: String
        )
    }
}
