/*
 * Carries one watch-sharing record for a profile and episode, which Gson reads from JSON, and
 * turns its string flag into a Boolean.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.util.Utils2

data class RespWatchShared(
          @SerializedName("profile_id")
          var profileId: String

        , @SerializedName("sris_id")
        var srisId: String

        , @SerializedName("epsd_id")
        var epsdId: String

        , @SerializedName("epsd_rslu_id")
        var epsdRsluId: String

        , @SerializedName("watch_share_yn")
        var watchShareYn: String



) : DefaultAGWResponse() {
    /**
     * Passes watchShareYn to Utils2.isYesValue, so that helper decides which strings count as yes.
     */
    fun isWatchShared(): Boolean {
        return Utils2.isYesValue(watchShareYn)
    }

}
