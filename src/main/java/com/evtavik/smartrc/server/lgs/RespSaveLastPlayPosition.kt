package com.evtavik.smartrc.server.lgs

import com.google.gson.annotations.SerializedName

/**
 * 마지막 구간 저장
 */
data class RespSaveLastPlayPosition(
    @SerializedName("if")
    var interfaceName: String? = null,
    @SerializedName("ver")
    var interfaceVersion: String? = null,
    @SerializedName("ui_name")
    var uiName: String? = null,
    @SerializedName("svc_name")
    var serviceName: String? = null,
    @SerializedName("result")
    var result: String? = null,
    @SerializedName("reason")
    var reason: String? = null,
)
