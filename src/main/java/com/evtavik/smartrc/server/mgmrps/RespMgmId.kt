/*
 * Gson model of the getMgmId response; mgmId is what getRecommendationCoupon takes.
 */
package com.evtavik.smartrc.server.mgmrps

import com.google.gson.annotations.SerializedName

data class RespMgmId (

    @SerializedName("IF")
    var interfaceName: String? = null,

    @SerializedName("result")
    var result: String? = null,

    @SerializedName("mgm_id")
    var mgmId: String? = null
)
