/*
 * Holds one profile record that Gson reads from JSON keys such as profile_id, and it inherits the
 * shared DefaultAGWResponse fields through its superclass.
 */
package com.evtavik.smartrc.server.metv

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

data class RespProfile(
    @SerializedName("profile_id")           var profileId: String
    ,@SerializedName("profile_typ_cd")      var profileTypCd: String
    ,@SerializedName("wat_set_vis")         var watSetVis: String
    ,@SerializedName("dt_insert")           var dtInsert: String
    ,@SerializedName("dt_update")           var dtUpdate: String
): DefaultAGWResponse()
