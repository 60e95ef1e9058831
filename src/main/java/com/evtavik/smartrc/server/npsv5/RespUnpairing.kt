/*
 * Holds a parsed JSON unpairing reply, split like RespToken into "body" and "header" objects that
 * Gson fills by their @SerializedName keys. Each leaf value is a nullable String, and only the
 * annotation string decides which JSON key a property reads.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

/**
 * body and header are declared non-null, but Gson does not enforce Kotlin nullability, so a reply
 * missing either key can still leave it null.
 */
data class RespUnpairing(
    @SerializedName("body")
    val body: Body,
    @SerializedName("header")
    val header: Header
) {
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
