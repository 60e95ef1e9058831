/*
 * Gson model for pairing counts; pairMaxCount stays 4 when its key is absent.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

class RespPairingCount : DefaultResponse() {

    @SerializedName("pair_max_count")
    var pairMaxCount: Int = 4
    @SerializedName("pair_count")
    var pairCount: Int? = null
}
