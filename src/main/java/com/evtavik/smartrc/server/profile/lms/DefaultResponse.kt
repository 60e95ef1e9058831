/*
 * Response base class adding Gson-mapped request id, format and elapsed time fields to those of
 * DefaultAGWResponse.
 */
package com.evtavik.smartrc.server.profile.lms

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

open class DefaultResponse : DefaultAGWResponse() {
    @SerializedName("request_id")
    var requestId: String? = null

    @SerializedName("response_format")
    var responseFormat: String? = null

    @SerializedName("elapsed_time")
    var elapsedTime: String? = null
}
