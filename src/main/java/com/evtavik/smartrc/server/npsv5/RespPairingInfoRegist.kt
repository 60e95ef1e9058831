/*
 * Gson maps a JSON reply onto these classes. The top-level object holds a body with guest, host
 * and pairing device ids, and a header with result metadata such as the result code and reason.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespPairingInfoRegist(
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
     * Every header field is a nullable String, so values like result or ver stay as text. The JSON
     * key comes from each SerializedName string, not the property name, so that string must match
     * the key exactly as it is sent.
     */
    data class Header(
        @SerializedName("if_no")
        val if_no: String?,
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
