/*
 * Gson model of the benefit info response, mapping snake_case keys to nullable properties that
 * default to null when a key is absent.
 */
package com.evtavik.smartrc.server.mgmrps

import com.google.gson.annotations.SerializedName

data class RespBenefitInfo (

    @SerializedName("IF")
    var interfaceName: String? = null,

    @SerializedName("result")
    var result: String? = null,

    @SerializedName("bpoint")
    var bpoint: String? = null,

    @SerializedName("coupon_cd")
    var couponCode: String? = null,

    @SerializedName("coupon_val")
    var couponValue: String? = null
)
