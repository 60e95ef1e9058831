/*
 * Maps a server response whose body carries token_valid, guest_deviceid and service_type, with a
 * body and header layout bound to JSON keys through @SerializedName.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespValidateToken (
    @SerializedName("body")     val body: Body,
    @SerializedName("header")   val header: Header

) {

    /**
     * token_valid is typed as a nullable String, not a Boolean, so callers must compare its text
     * themselves and handle null.
     */
    data class Body (
        @SerializedName("guest_deviceid")   val guestDeviceid: String?,
        @SerializedName("service_type")     val serviceType: String?,
        @SerializedName("token_valid")      val tokenValid: String?
    )

    data class Header (
        @SerializedName("if_no")            val if_no: String?,
        @SerializedName("reason")           val reason: String?,
        @SerializedName("recevier")         val recevier: String?,
        @SerializedName("response_format")  val responseFormat: String?,
        @SerializedName("result")           val result: String?,
        @SerializedName("sender")           val sender: String?,
        @SerializedName("ver")              val ver: String?
    )
}
