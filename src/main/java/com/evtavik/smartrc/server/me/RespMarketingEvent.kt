/*
 * Gson maps the marketing event reply's DATE, event_data, result, reason and ver keys onto
 * nullable fields, which stay null when a key is absent.
 */
package com.evtavik.smartrc.server.me

import com.google.gson.annotations.SerializedName

data class RespMarketingEvent(
    @SerializedName("DATE")
    var date: String? = null,

    @SerializedName("event_data")
    var eventData: String? = null,

    @SerializedName("result")
    var result: String? = null,

    @SerializedName("reason")
    var reason: String? = null,

    @SerializedName("ver")
    var interfaceVersion: String? = null
)
