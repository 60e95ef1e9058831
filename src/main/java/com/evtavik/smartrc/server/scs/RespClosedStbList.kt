/*
 * Gson reads the set-top box entries under "stb_infos" into StbInfo objects, on top of the fields
 * inherited from DefaultAGWResponse.
 */
package com.evtavik.smartrc.server.scs

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

class RespClosedStbList : DefaultAGWResponse() {
    class StbInfo {
        @SerializedName("stb_id") var stbId: String? = null
        @SerializedName("svc_num") var serviceNumber: String? = null
        @SerializedName("status_code") var statusCode: String? = null
    }
    @SerializedName("stb_infos") var stbList: List<StbInfo>? = null
}
