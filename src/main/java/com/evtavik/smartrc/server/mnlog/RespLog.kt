/*
 * Gson model of the log server reply, holding optional result and reason strings.
 */
package com.evtavik.smartrc.server.mnlog

import com.google.gson.annotations.SerializedName

data class RespLog (
    @SerializedName("result")
    var result : String? = null,

    @SerializedName("reason")
    var reason : String? = null
)
