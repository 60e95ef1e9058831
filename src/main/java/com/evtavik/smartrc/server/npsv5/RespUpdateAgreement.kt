/*
 * Models the JSON reply to an agreement update as Gson-mapped data classes: a top-level object
 * holds a Body and a Header, and @SerializedName binds each Kotlin property to its wire key so the
 * two names may differ.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespUpdateAgreement(
    @SerializedName("body")
    val body: Body,
    @SerializedName("header")
    val header: Header
) {
    /**
     * Every body field is a nullable String, so a key that is absent from the JSON is read as null
     * rather than failing the parse.
     */
    data class Body(
        @SerializedName("pairing_device_type")
        val pairingDeviceType: String?,
        @SerializedName("pairing_deviceid")
        val pairingDeviceid: String?,
        @SerializedName("pairingid")
        val pairingid: String?,
        @SerializedName("service_type")
        val serviceType: String?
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
