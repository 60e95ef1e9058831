/*
 * Gson model wrapping one DtoProfile; profile stays null if absent.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

class RespProfileByProfileId : DefaultResponse() {
    @SerializedName("profile")
    var profile: DtoProfile? = null
}
