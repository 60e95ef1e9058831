/*
 * Holds the external profile fields that Gson reads from JSON, keeping the extra object as an
 * unparsed JsonElement tree.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.model

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class ExternalProfile(@SerializedName("external_id") val externalId: String,
                           @SerializedName("app_key") val appKey: String,
                           @SerializedName("extra") val extra: JsonElement)
