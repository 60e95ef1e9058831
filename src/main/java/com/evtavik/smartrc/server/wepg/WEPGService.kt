package com.evtavik.smartrc.server.wepg

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Channel and current-program requests share one path; the server tells them apart by the IF and m
 * query values each query-map builder sets.
 */
interface WEPGService {


    /**
     * == request WEPG server
     *
     * @param headerMap header map
     * @param queryMap query map
     *
     * @return response body
     */
    @Headers("Content-Type: application/json")
    @GET("wepg/epg-stbservice")
    fun requestChannels(@HeaderMap headerMap: Map<String, String>,
                        @QueryMap queryMap: Map<String, String>): Call<RespChannelsInfo>



    /**
     * == request WEPG server
     *
     * @param headerMap header map
     * @param queryMap query map
     *
     * @return response body
     */
    @Headers("Content-Type: application/json")
    @GET("wepg/epg-stbservice")
    fun requestCurrentProgram(@HeaderMap headerMap: Map<String, String>,
                              @QueryMap queryMap: Map<String, String>): Call<RespCurrentProgramInfo>

    /**
     * == request WEPG server
     *
     * @param headerMap header map
     * @param queryMap query map
     *
     * @return response body
     */
    @Headers("Content-Type: application/json")
    @GET("wepg/epg-stbui5service")
    fun requestCurrentProgramImage(@HeaderMap headerMap: Map<String, String>,
                                   @QueryMap queryMap: Map<String, String>): Call<RespCurrentProgramImage>

    companion object {
        const val resultMP10000 = "MP-10000"
        // Read on every getBaseUrl call, so a value set later only affects base URLs requested
        // after it is set.
        var vmsUrl: String? = null

        /**
         * Base Url: the configured VMS url, or the default server url
         *
         * @param isStaging not used
         * @return String
         */
        fun getBaseUrl(isStaging: Boolean): String {
            return vmsUrl ?: STAGING_URL
        }

        /**
         * get query map for the channel list
         *
         * @param regionCode // region code
         * @return                 // query map( name to value)
         */
        fun getQueryMapForChannel(regionCode: String? = null): Map<String, String> {
            // A null regionCode, which is the default, throws NullPointerException at the !! while
            // the map is built.
            return mapOf(
                "response_format" to "json",
                "IF" to interfaceNameForChannel,
                "ver" to "1.0",
                "m" to "getAllChannels",
                "region_code" to regionCode!!,
                "AUDIO_CH_YN" to "Y"
            )
        }

        /**
         * query map for current program
         *
         * @param serviceId    // service id
         * @param versions     // version
         * @return                 // query map( name to value)
         */
        fun getQueryMapForCurrentProgram(serviceId: String? = null, versions: String? = ""): Map<String, String> {
            // o_date is fixed when the map is built, so a map reused past midnight still carries
            // the previous day.
            val map = mutableMapOf(
                "response_format" to "json",
                "IF" to interfaceNameForCurrentProgram,
                "ver" to "1.0",
                "m" to "getDetailAllChannelsAndAllGuides",
                "o_date" to getDateParameter()
            )
            // The default "" is non-null, so "version" is sent empty unless the caller passes null
            // explicitly to leave it out.
            versions?.let { map["version"] = it }
            // A null serviceId leaves svc_ids out entirely rather than sending it empty.
            serviceId?.let { map["svc_ids"] = it }
            return map
        }

        /**
         * query map for current program image
         *
         * @param serviceId    // service id
         * @return                 // query map( name to value)
         */
        fun getQueryMapForCurrentProgramImage(serviceId: String? = null): Map<String, String> {
            val map = mutableMapOf(
                "response_format" to "json",
                "IF" to interfaceNameForCurrentProgramImage,
                "ver" to "1.0",
                "m" to "getProgramImageUrls",
                "o_date" to getDateParameter()
            )
            serviceId?.let { map["svc_ids"] = it }
            return map
        }

        /**
         * get parameter of date for current program
         */
        private fun getDateParameter(): String {
            // Eight digits, year then month then day, in the device's default time zone; a fresh
            // formatter per call means no SimpleDateFormat instance is shared between threads.
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
            val calendar = Calendar.getInstance()
            return sdf.format(calendar.time)
        }


        // interface names of the EPG server
        private const val interfaceNameForChannel = "IF-WEPG-301"// channel
        private const val interfaceNameForCurrentProgram = "IF-WEPG-305"// current program
        private const val interfaceNameForCurrentProgramImage = "IF-WEPG-V5-001"// program image

        private const val PRODUCTION_URL =
            "http://epg.example:9080/"

        private const val STAGING_URL =
            "http://epg.example:9080/"

    }
}
