/*
 * Holds the parsed reply to a hello request as a body and a header. Gson fills each field from the
 * JSON key named in its SerializedName annotation, not from the Kotlin property name, and the
 * nested classes mirror the JSON nesting.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespHello(
    @SerializedName("body")
    val body: Body,
    @SerializedName("header")
    val header: Header
) {
    /**
     * Every Body field except tierInfo is a nullable String. Even port is typed as String, so a
     * caller needing a number must convert it.
     */
    data class Body(
        @SerializedName("guest_deviceid")
        val guestDeviceid: String?,
        @SerializedName("host_deviceid")
        val hostDeviceid: String?,
        @SerializedName("ip")
        val ip: String?,
        @SerializedName("pairing_info")
        val pairingInfo: PairingInfo?,
        @SerializedName("pairing_device_mac")
        val pairingDeviceMac: String?,
        @SerializedName("pairingid")
        val pairingid: String?,
        @SerializedName("port")
        val port: String?,
        @SerializedName("service_type")
        val serviceType: String?,
        @SerializedName("sessionid")
        val sessionid: String?,
        @SerializedName("tier_info")
        val tierInfo: TierInfo
    )

    /**
     * Both values stay as nullable strings; nothing here checks or parses them.
     */
    data class TierInfo(
        @SerializedName("lastest_update_level")
        val lastestUpdateLevel: String?,
        @SerializedName("product_name")
        val productName: String?
    )

    /**
     * count and max_count are strings, so comparing them numerically needs conversion first.
     */
    data class PairingInfo(
        @SerializedName("count")
        val count: String?,
        @SerializedName("force_unpairing")
        val forceUnpairing: String?,
        @SerializedName("max_count")
        val maxCount: String?
    )

    /**
     * Every header field is a nullable string, and result and reason are left for callers to
     * interpret.
     */
    data class Header(
        @SerializedName("if_no")
        val ifNo: String?,
        @SerializedName("receiver")
        val receiver: String?,
        @SerializedName("reason")
        val reason: String?,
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
