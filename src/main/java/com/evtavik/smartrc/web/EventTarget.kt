/*
 * Holds one event target that Gson parses from the JSON array: a product id and a point policy
 * number.
 */
package com.evtavik.smartrc.web

import com.google.gson.annotations.SerializedName

data class EventTarget (
    @SerializedName("pid")
    val pid: String? = null,
    @SerializedName("pointpolicynum")
    val pointPolicyNumber: String? = null,
)
