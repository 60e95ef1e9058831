/*
 * Wraps a device id and tokens so that the Gson output holds only the nested oidcData object.
 */
package com.skt.tid.model

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose

@Keep
data class BlockStoreData (
    @Expose(deserialize = false, serialize = false)
    var deviceId: String,
    @Expose(deserialize = false, serialize = false)
    var accessToken: String,
    @Expose(deserialize = false, serialize = false)
    var refreshToken: String
){
    /**
     * Built once from the constructor values; replaceOidcData swaps it but leaves the top-level
     * properties unchanged.
     */
    @Expose
    var oidcData: OidcData = OidcData(deviceId, accessToken, refreshToken)

    fun getJsonString(): String{
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

    fun replaceOidcData(oidcData: OidcData){
        this.oidcData = oidcData
    }
}
