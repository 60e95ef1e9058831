/*
 * Gson model for the body of WebService.requestTerminatedStbListFromCi. It adds top-level status
 * fields and a data block to the base AGW response; the data block holds the result, reason and
 * one termination entry per set-top box.
 */
package com.evtavik.smartrc.server.web

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

private const val TAG = "RespWebTerminatedStb"
class RespWebTerminatedStb : DefaultAGWResponse() {

    @SerializedName("statusCode")
    var statusCode: String? = null

    @SerializedName("statusMessage")
    var statusMessage: String? = null

    @SerializedName("data")
    var data: Data? = null

    class Data(){

        @SerializedName("result")
        var result: String? = null

        /**
         * The JSON key is a Kotlin keyword, so the property name is backtick-quoted and callers
         * must write it the same way.
         */
        @SerializedName("if")
        var `if`: String? = null

        @SerializedName("ver")
        var ver: String? = null

        @SerializedName("reason")
        var reason: String? = null

        @SerializedName("stb_infos")
        var stb_infos: ArrayList<StbInfo>? = null
    }

    class StbInfo(){

        @SerializedName("stb_id")
        var stb_id: String? = null

        @SerializedName("svc_num")
        var svc_num: String? = null

        @SerializedName("status_code")
        var status_code: String? = null

        /**
         * Termination date kept as the raw string the server sends; it is not parsed into a date
         * type.
         */
        @SerializedName("svcTermDt")
        var svcTermDt: String? = null

    }
}
