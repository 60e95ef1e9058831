/*
 * Gson model for the create-profile reply, carrying the new profile_id.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

class RespCreateProfile : DefaultResponse() {
    @SerializedName("profile_id")
    var profileId: String? = null
}
