/*
 * Gson fills these classes from a JSON reply whose body carries guest, host and pairing ids and
 * whose header carries result metadata. The structure repeats RespPairingInfoRegist field for
 * field.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespPairingInfoRegist2(
    @SerializedName("body")
    val body: Body,
    @SerializedName("header")
    val header: Header
) {
    /**
     * Body fields are nullable, so a key missing from the JSON leaves that property null instead
     * of failing the parse. Callers must null-check each id before using it.
     */
    data class Body(
        @SerializedName("guest_deviceid")
        val guestDeviceid: String?,
        @SerializedName("host_deviceid")
        val hostDeviceid: String?,
        @SerializedName("pairingid")
        val pairingid: String?
    )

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
