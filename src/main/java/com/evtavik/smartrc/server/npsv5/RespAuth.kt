/*
 * Maps an authentication response, a JSON object holding a header and a body, onto Kotlin types
 * that Gson fills by the SerializedName keys; the header holds interface, result and routing
 * fields, and the body holds device, pairing and session identifiers.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespAuth(
    @SerializedName("body")
    val body: Body,
    @SerializedName("header")
    val header: Header
) {
    /**
     * Each field is a nullable String, so callers must check for null, and a key absent from the
     * JSON is left null.
     */
    data class Body(
        @SerializedName("guest_deviceid")
        val guestDeviceid: String?,
        @SerializedName("host_deviceid")
        val hostDeviceid: String?,
        @SerializedName("pairingid")
        val pairingid: String?,
        @SerializedName("service_type")
        val service_Type: String?,
        @SerializedName("sessionid")
        val sessionid: String?
    )

    data class Header(
        @SerializedName("if_no")
        val ifNo: String?,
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
