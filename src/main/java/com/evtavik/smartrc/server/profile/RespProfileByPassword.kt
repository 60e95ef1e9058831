/*
 * Gson model wrapping one DtoProfile, left null when profile is missing.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

class RespProfileByPassword : DefaultResponse() {
    @SerializedName("profile")
    var profile: DtoProfile? = null
}
