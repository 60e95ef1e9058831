/*
 * Carries gender and birth year as strings; Gson reads and writes the birth field under the JSON
 * key birth_year.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class NPSGuestDeviceInfoDto(

    @SerializedName("gender")
    val gender: String, // 성별

    @SerializedName("birth_year")
    val birth: String // 출생년도
)
