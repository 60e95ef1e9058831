/*
 * Declares a Retrofit call that fetches a RespMarketingEvent for one date. Helpers in the
 * companion pick the base URL and build that date in yyyy-MM-dd form from the device clock.
 */
package com.evtavik.smartrc.server.me

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface MEService {

    @GET("common/inc/Marketing_Event.do?IF=IF-ME-001")
    fun requestMarketingEvent(
        @HeaderMap headers: Map<String, String>, @Query("date") date: String
    ): Call<RespMarketingEvent>

    companion object {
        private const val PRODUCTION_URL = "http://api.example/"
        private const val STAGING_URL = "http://203.0.113.10/"

        var vmsUrl: String? = null

        fun getBaseUrl(isStaging: Boolean): String {
            // A non-null vmsUrl wins over both constants, so isStaging only matters while vmsUrl
            // is null.
            return vmsUrl ?: if (isStaging) STAGING_URL else PRODUCTION_URL
        }

        /**
         * @return yyyy-MM-dd
         */
        fun getDateParameter(): String {
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
        }
    }
}
