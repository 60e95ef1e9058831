/*
 * Maps, with Gson, the JSON reply to a pairing made by token. It holds a header with result and
 * reason strings, and a body naming the guest and host device ids and the resulting pairing id.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespPairingByToken(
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
        @SerializedName("pairingid")
        val pairingid: String?
    )

    /**
     * This annotation reads the key spelled "recevier", unlike the "receiver" key in
     * RespHostDeviceInfo's header, so the two header classes cannot stand in for each other.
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
