/*
 * Holds a server reply to a sent message, decoded by Gson from JSON into a header, a body and,
 * inside the body, a nested message object. All nested properties are nullable, so absent keys
 * stay null.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespSendMessage(
    @SerializedName("body")
    val body: Body,
    @SerializedName("header")
    val header: Header
) {
    data class Body(
        @SerializedName("ip")
        val ip: String?,
        @SerializedName("message")
        val message: Message?,
        @SerializedName("pairingid")
        val pairingid: String?,
        @SerializedName("port")
        val port: String?,
        @SerializedName("send_deviceid")
        val sendDeviceid: String?
    )

    /**
     * Unlike the pairing-status reply in this package, this header reads the key "receiver"
     * spelled in full, so the two Header types are not interchangeable.
     */
    data class Header(
        @SerializedName("if_no")
        val ifNo: String?,
        @SerializedName("reason")
        val reason: String?,
        @SerializedName("receiver")
        val receiver: String?,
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
     * Message keys are capitalized names such as "CtrlType", matched case-sensitively against the
     * JSON.
     */
    data class Message(
        @SerializedName("CtrlType")
        val ctrlType: String?,
        @SerializedName("CtrlValue")
        val ctrlValue: String?,
        @SerializedName("CurCID")
        val curCID: String?,
        @SerializedName("CurChNum")
        val curChNum: String?,
        @SerializedName("CurVolume")
        val curVolume: String?,
        @SerializedName("PlayCtrl")
        val playCtrl: String?,
        @SerializedName("SvcType")
        val svcType: String?
    )
}
