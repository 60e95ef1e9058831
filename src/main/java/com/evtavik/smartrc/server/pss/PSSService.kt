package com.evtavik.smartrc.server.pss

import com.evtavik.smartrc.server.data.RCURL
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * PSS: the subscriber status of a set-top box (packages, region, scramble option).
 */
interface PSSService {

    // RCURL.CONFIG_FILEPATH_PSS_USER_STATUS
    @GET("epg/serviceAction.hm?m=getPSSUserStatus_v1")
    fun requestUserStatus(@QueryMap queryMap: Map<String, String>): Call<RespUserStatus>

    companion object {
        var vmsUrl: String? = null

        fun getBaseUrl(isStaging: Boolean): String? = vmsUrl ?: RCURL.CONFIG_PSS_SERVER_URL
    }
}
