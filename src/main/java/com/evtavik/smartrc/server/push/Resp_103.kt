/*
 * Holds a JSON response mapped with Gson; each property is bound to its wire key by
 * SerializedName, so renaming a Kotlin property leaves the JSON format unchanged.
 */
package com.evtavik.smartrc.server.push

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, which gives Kotlin a no-argument constructor, so keys missing
 * from the JSON leave their fields null and readers must null-check each one.
 */
data class Resp_103 (
    @SerializedName("if_id")
    var interfaceId: String? = null,

    @SerializedName("ver")
    var interfaceVersion: String? = null,

    @SerializedName("result")
    var result: String? = null,

    @SerializedName("reason")
    var reason: String? = null,

    @SerializedName("cuid")
    var cuid: String? = null,

    @SerializedName("endpoint")
    var endpoint: String? = null,

    @SerializedName("app_id")
    var appId: String? = null,

    @SerializedName("agr_yn_mkt_info")
    var agrYnMktInfo: String? = null,

    @SerializedName("sender_name")
    var senderName: String? = null
)
