/*
 * Gson response model for a profile change, adding profile id, profile type code and wat_set_vis
 * to the common DefaultAGWResponse fields.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

data class RespChangeProfile constructor(@SerializedName("profile_id") var profileId: String,
                                         @SerializedName("profile_typ_cd") var profileTypCd:String,
                                         @SerializedName("wat_set_vis") var watSetVis:String) : DefaultAGWResponse() {

}
