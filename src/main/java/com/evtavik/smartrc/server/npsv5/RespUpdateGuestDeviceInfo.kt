/*
 * Models the JSON reply to a guest device info update, which Gson fills from a top-level object
 * with body and header keys.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespUpdateGuestDeviceInfo(
    @SerializedName("body")
    val body: Body,
    @SerializedName("header")
    val header: Header
) {

    data class Body(
        @SerializedName("guest_deviceid")
        val guestDeviceid: String?,
        @SerializedName("service_type")
        val serviceType: String?
    )
    /**
     * Uses the same header keys as the agreement reply, kept as nullable strings, so the result
     * and reason values are passed on as raw text with no parsing.
     */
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
