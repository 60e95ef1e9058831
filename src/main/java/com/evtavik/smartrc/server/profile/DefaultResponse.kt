/*
 * Gson response model that adds format, box ID, request ID and elapsed-time fields to
 * DefaultAGWResponse, each bound to its JSON key.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

open class DefaultResponse : DefaultAGWResponse() {

    @SerializedName("response_format")
    var responseFormat: String? = null

    @SerializedName("stb_id")
    var stbTd: String? = null

    @SerializedName("request_id")
    var requestId: String? = null

    @SerializedName("elapsed_time")
    var elapsedTime: String? = null
}
