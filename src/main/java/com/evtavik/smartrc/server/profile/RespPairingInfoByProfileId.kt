/*
 * Gson model wrapping one DtoProfilePair, null when profile_pair is absent.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

class RespPairingInfoByProfileId : DefaultResponse() {
    @SerializedName("profile_pair")
    var profilePair: DtoProfilePair? = null
}
