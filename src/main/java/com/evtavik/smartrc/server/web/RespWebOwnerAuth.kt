/*
 * Gson model for the body of WebService.requestStbListFromCi. It extends the base AGW response
 * with a data block that lists set-top entries, each with model, ID, MAC address, service number
 * and status.
 */
package com.evtavik.smartrc.server.web

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

private const val TAG = "RespWebOwnerAuth"
class RespWebOwnerAuth : DefaultAGWResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        /**
         * Both the list and its elements are nullable, so readers must handle a missing list and
         * skip null entries.
         */
        @SerializedName("stb_infos")
        var stbInfos: List<StbInfos?>? = null
    }

    class StbInfos {
        @SerializedName("model_name")
        var model_name: String? = null
        @SerializedName("stb_id")
        var stb_id: String? = null
        @SerializedName("mac_address")
        var mac_address: String? = null
        @SerializedName("svc_num")
        var svc_num: String? = null
        @SerializedName("status_code")
        var status_code: String? = null
    }
}
