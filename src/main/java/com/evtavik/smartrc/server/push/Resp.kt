package com.evtavik.smartrc.server.push

import com.google.gson.annotations.SerializedName

/** The reply to registering or updating notification info (IF-PUSH-101, IF-PUSH-102). */
data class Resp(
    @SerializedName("if_id")
    var interfaceId: String? = null,

    @SerializedName("ver")
    var interfaceVersion: String? = null,

    @SerializedName("result")
    var result: String? = null,

    @SerializedName("reason")
    var reason: String? = null
)
