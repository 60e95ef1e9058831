/*
 * Holds a parsed JSON pairing-token reply: Gson fills the outer object from its "body" and
 * "header" keys and each nested class from its own keys, matching the @SerializedName strings
 * rather than the Kotlin property names. Every leaf value stays a nullable String, and none is
 * converted or checked here.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespToken(
    @SerializedName("body")
    val body: Body,
    @SerializedName("header")
    val header: Header
) {
    data class Body(
        @SerializedName("guest_deviceid")
        val guestDeviceid: String?,
        @SerializedName("host_deviceid")
        val hostDeviceid: String?,
        @SerializedName("pairing_token")
        val pairingToken: String?,
        @SerializedName("service_type")
        val serviceType: String?,
        @SerializedName("valid_time")
        val validTime: String?
    )

    /**
     * Has the same keys as the header in RespUnpairing but is a separate type, so a change here
     * does not carry over to it.
     */
    data class Header(
        @SerializedName("if_no")
        val  if_no: String?,
        @SerializedName("reason")
        val reason: String?,
        @SerializedName("recevier")
        val recevier: String?,
        @SerializedName("response_format")
        val responseFormat: String?,
        @SerializedName("result")
        val result: String?,
        @SerializedName("sender")
        val sender: String?,
        @SerializedName("ver")
        val ver: String?
    )
}
