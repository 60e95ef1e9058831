/*
 * Holds a server reply about an owner's pairing, decoded by Gson from a JSON object with header
 * and body parts. Each SerializedName fixes the JSON key a property reads, so renaming a property
 * leaves the wire format unchanged.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespPairingStatusByOwner(
    @SerializedName("body")
    val body: Body,
    @SerializedName("header")
    val header: Header
) {
    /**
     * Body fields are nullable, so a key missing from the reply yields null.
     */
    data class Body(
        @SerializedName("pairing_device_type")
        val pairingDeviceType: String?,
        @SerializedName("pairing_deviceid")
        val pairingDeviceid: String?,
        @SerializedName("pairing_owner")
        val pairingOwner: String?,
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
