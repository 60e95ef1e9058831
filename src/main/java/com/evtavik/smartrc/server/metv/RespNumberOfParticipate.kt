/*
 * Gson reads the JSON key count into count, kept as a nullable string.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

data class RespNumberOfParticipate(
    @SerializedName("count")
    var count: String? = null
): DefaultAGWResponse()
