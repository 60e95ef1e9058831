/*
 * Gson-mapped server response carrying a result code, a reason, a profile count and the list of
 * profiles, with both levels Serializable so the whole object can go through Java serialization.
 */
package com.evtavik.smartrc.server.kes

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * profilesCnt is declared as Number, so callers convert it with toInt() or similar before
 * comparing it with profiles.size.
 */
data class RespProfileList(
    @SerializedName("result") var result:String,
    @SerializedName("reason") var reason:String,
    @SerializedName("profiles_cnt") var profilesCnt:Number,
    @SerializedName("profiles") var profiles: List<Profile>
) : Serializable {

    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor; keys missing
     * from the JSON keep these defaults, such as -1 for prof_loc_val.
     */
    data class Profile (
        @SerializedName("event_typ") var eventTyp:String ="",
        @SerializedName("profile_id") var profileId:String ="",
        @SerializedName("profile_nm") var profileNm:String ="",
        @SerializedName("gender") var gender:String ="",
        @SerializedName("birth_ym") var birthYm:String ="",
        @SerializedName("age_y") var ageY:Int = 0,
        @SerializedName("age_m") var ageM:Number = 0,
        @SerializedName("chrter_img_id") var chrterImgId:String ="",
        @SerializedName("prof_loc_val") var profLocVal:Number = -1
    ) : Serializable

}
