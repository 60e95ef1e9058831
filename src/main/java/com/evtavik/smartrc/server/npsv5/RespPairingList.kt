/*
 * Models a server reply that lists paired devices, read from JSON by Gson, which matches each
 * property to the key in its SerializedName annotation. The top object holds a header describing
 * the reply, plus a body with pairings, per-service limits and a tier. Every leaf value is kept as
 * a string, so callers must parse counts and times themselves.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RespPairingList(
    @SerializedName("body")
    val body: Body,
    @SerializedName("header")
    val header: Header
) {
    /**
     * Gson sets fields by reflection, so an absent key leaves even the non-null tierInfo, body or
     * header null at runtime, while both lists are declared nullable and may simply be missing.
     */
    data class Body(
        @SerializedName("pairing_device_type")
        val pairingDeviceType: String?,
        @SerializedName("pairing_deviceid")
        val pairingDeviceid: String?,
        @SerializedName("pairing_info")
        val pairingInfo: ArrayList<PairingInfo>?,
        @SerializedName("pairing_list")
        val pairingList: ArrayList<Pairing>?,
        @SerializedName("tier_info")
        val tierInfo: TierInfo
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

    /**
     * Each entry gives one service type and the maximum pairing count for it, both as text.
     */
    data class PairingInfo(
        @SerializedName("max_count")
        val maxCount: String?,
        @SerializedName("service_type")
        val serviceType: String?
    )

    /**
     * Describes one paired device, with its owner, user and pairing time all held unparsed.
     */
    data class Pairing(
        @SerializedName("muser_num")
        val muserNum: String?,
        @SerializedName("pairing_device_mac")
        val pairingDeviceMac: String?,
        @SerializedName("pairing_list_deviceid")
        val pairingListDeviceid: String?,
        @SerializedName("pairing_owner")
        val pairingOwner: String?,
        @SerializedName("pairing_time")
        val pairingTime: String?,
        @SerializedName("pairingid")
        val pairingid: String?,
        @SerializedName("represent_flag")
        val representFlag: String?,
        @SerializedName("service_type")
        val serviceType: String?,
        @SerializedName("user_name")
        val userName: String?,
        @SerializedName("userid")
        val userid: String?
    )

    data class TierInfo(
        @SerializedName("level")
        val level: String?,
        @SerializedName("product_name")
        val productName: String?
    )
}
