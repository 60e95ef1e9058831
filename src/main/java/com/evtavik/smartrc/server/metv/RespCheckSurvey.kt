/*
 * Maps a survey-check reply onto DefaultAGWResponse plus one isParticipate string, which Gson
 * fills from the JSON key of the same name.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

data class RespCheckSurvey (
    @SerializedName("isParticipate")
    var isParticipate : String? = null
) : DefaultAGWResponse ()
