/*
 * Reply to device authentication; Gson fills deviceId, which stays null when the reply lacks it.
 */
package com.evtavik.nads.internal.sdk.legacy

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("deviceId")
    var deviceId: String? = null
)
