/*
 * Gson model for the stbmapping reply: adds a set-top box id, a numeric status code, a MAC address
 * and svc_num to the DefaultAGWResponse fields.
 */
package com.evtavik.smartrc.server.scs

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

class RespStbInfoCheck : DefaultAGWResponse() {
    @SerializedName("stb_id")
    var stb_id:String ?= null

    @SerializedName("status_code")
    var status_code:Int ?= null

    @SerializedName("mac_address")
    var mac_address:String ?= null

    @SerializedName("svc_num")
    var svc_num:String ?= null
}
