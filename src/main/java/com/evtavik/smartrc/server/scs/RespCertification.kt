/*
 * Gson maps a certification response's JSON keys, such as "svc_name" and "if", onto nullable
 * strings that stay null when a key is absent.
 */
package com.evtavik.smartrc.server.scs

import com.google.gson.annotations.SerializedName

class RespCertification {
    @SerializedName("result") var result: String? = null
    @SerializedName("reason") var reason: String? = null
    @SerializedName("svc_name") var serviceName: String? = null
    @SerializedName("ui_name") var uiName: String? = null
    @SerializedName("if") var IF: String? = null
    @SerializedName("ver") var version: String? = null
}
