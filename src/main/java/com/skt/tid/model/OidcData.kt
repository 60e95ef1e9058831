/*
 * Device id and token data that Gson serializes with all three fields; replaceData changes only
 * the device id.
 */
package com.skt.tid.model

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose

@Keep
data class OidcData (
    @Expose
    var deviceId: String,
    @Expose
    var accessToken: String,
    @Expose
    var refreshToken: String
){
    fun getJsonString(): String{
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

    fun replaceData(deviceId: String){
        this.deviceId = deviceId
    }
}
