/*
 * Holds a play-info response: result and reason strings plus a nested RespProductInfo, kept
 * Serializable so instances can pass through Java serialization.
 */
package com.evtavik.smartrc.server.scs

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RespPlayInfo : Serializable {
    @SerializedName("reason") var reason: String? = null
    @SerializedName("result") var result: String? = null
    /** 미디어 정보 데이터 object */
    @SerializedName("scsData") var scsData: RespProductInfo? = null
    @SerializedName("playbackAvailable") var playbackAvailable: Boolean? = false
}
