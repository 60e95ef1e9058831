package com.evtavik.smartrc.server.pucr

import com.google.gson.annotations.SerializedName

/** The endpoint id the push core gave this app instance. */
data class RespEndpoint(
    @SerializedName("endpoint_id")
    var endpointId: String? = null
)
