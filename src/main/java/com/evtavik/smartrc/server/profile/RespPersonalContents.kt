/*
 * Gson model for a list of taste entries, each holding epsd_id, sris_id and insert_dt as unparsed
 * strings; the list is null when profile_tastes is absent.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

class RespPersonalContents : DefaultResponse() {
    @SerializedName("profile_tastes")
    var profileTastes: List<ProfileTastes>? = null

    class ProfileTastes {
        @SerializedName("epsd_id")
        var epsdId: String? = null
        @SerializedName("insert_dt")
        var insertDt: String? = null
        @SerializedName("sris_id")
        var srisId: String? = null
    }
}
