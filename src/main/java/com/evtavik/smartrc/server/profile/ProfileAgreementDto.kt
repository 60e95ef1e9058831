/*
 * Holds three consent values under the keys personal, market and push; Gson can still leave these
 * non-null vals null.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName

data class ProfileAgreementDto(
        @SerializedName("personal")
        val personal: String,
        @SerializedName("market")
        val market: String,
        @SerializedName("push")
        val push: String
)
