/*
 * Holds a response that Gson fills from the JSON keys named in the annotations, and adds two
 * checks on the inherited result code.
 */
package com.evtavik.smartrc.server.eps

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.DefaultAGWResponse

class RespMigrateMyOksusu(
    @SerializedName(value = "ui_name")
    var uiName: String,
    @SerializedName(value = "response_format")
    var responseFormat: String,
    @SerializedName(value = "totalCount")
    var totalCount: Number,
    @SerializedName(value = "successCount")
    var successCount: Number,
    @SerializedName(value = "failCount")
    var failCount: Number,
    @SerializedName(value = "btvTransferCount")
    var btvTransferCount: Number
) :
    DefaultAGWResponse() {
    /**
     * Both checks compare the inherited result string for exact equality, so any other code, or a
     * null result, yields false.
     */
    fun inProgress() = result == "0100"
    val isTransferFail get() = result == "2900"
}
