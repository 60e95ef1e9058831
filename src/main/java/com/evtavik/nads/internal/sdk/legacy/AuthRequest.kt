/*
 * Request body for device authentication, serialised by Gson with the annotated field names.
 * authenticate sends it as built and logs a copy with mediaAccessKey masked.
 */
package com.evtavik.nads.internal.sdk.legacy

import com.google.gson.annotations.SerializedName

data class AuthRequest(

    @SerializedName("deviceId")
    val deviceId: String?,

    @SerializedName("mediaId")
    val mediaId: String?,

    @SerializedName("mediaAccessKey")
    val mediaAccessKey: String?,

    @SerializedName("modelName")
    val modelName: String?,

    @SerializedName("osVersion")
    val osVersion: String?,

    @SerializedName("thirdPartyIdMap")
    val thirdPartyIdMap: Map<String, String>?
)
