/*
 * Holds a pairing record from JSON. Unlike DtoProfile, its pair_id is a Number rather than a
 * String, so comparing the two needs a conversion.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

class DtoProfilePair {

    @SerializedName("pair_id")
    var pairId: Number? = null

    /**
     * Number is left as Gson parses it, so read it with toInt or toLong.
     */
    @SerializedName("pair_max_count")
    var pairMaxCount: Number? = null

    @SerializedName("device_id")
    var deviceId: String? = null

    @SerializedName("device_info")
    var deviceInfo: String? = null

    @SerializedName("insert_dt")
    var insertDt: String? = null

    @SerializedName("profile_id")
    var profileId: String? = null

    @SerializedName("stb_id_list")
    var stbIdList: MutableList<String>? = null
}
