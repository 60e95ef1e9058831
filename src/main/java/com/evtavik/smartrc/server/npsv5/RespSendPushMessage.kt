/*
 * Models a JSON reply that Gson fills by the SerializedName keys, with a body and a header whose
 * leaf values are all nullable strings or a nullable string list.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespSendPushMessage(

    @SerializedName("body")
    val body: Body,

    @SerializedName("header")
    val header: Header
) {
    data class Body(

        @SerializedName("receive_pairingid")
        val receive_pairingid: List<String>?,

        @SerializedName("send_deviceid")
        val send_deviceid: String?,
    )

    data class Header(

        @SerializedName("if_no")
        val if_no: String?,

        @SerializedName("reason")
        val reason: String?,

        @SerializedName("receiver")
        val receiver: String?,

        @SerializedName("response_format")
        val response_format: String?,

        @SerializedName("result")
        val result: String?,

        @SerializedName("sender")
        val sender: String?,

        @SerializedName("ver")
        val ver: String?
    )


}
