/*
 * Maps the response carrying a guest device's identifier and service type onto Gson-filled types,
 * with a header whose fields and JSON keys match those of RespAuth.Header.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespGuestDeviceInfo(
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
