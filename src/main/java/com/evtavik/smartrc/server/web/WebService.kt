/*
 * Retrofit interface for the web server's set-top lookups, where both requests take the customer
 * identifier as query parameters. The companion chooses the base URL and builds the parameter map.
 */
package com.evtavik.smartrc.server.web

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface WebService {

    companion object {
        private const val TAG = "WebService"
        private const val TEST_URL = "http://203.0.113.1:8080/"
        private const val STAGING_URL = "http://203.0.113.2:8080/"
        private const val PRODUCTION_URL = "http://service.example:8080/"

        /**
         * A webUrl that has been set wins over the flag; otherwise the dev flag selects the test
         * address and false selects production.
         */
        fun getBaseUrl(isDevServer : Boolean): String? {
            return webUrl ?: if (isDevServer)
                    TEST_URL
                else
                    PRODUCTION_URL

        }

        fun getQueryMapRequestStbListFromCi(ci: String): MutableMap<String, String> {
            return mutableMapOf(
                "ci" to ci
            )
        }

        /**
         * Override read by getBaseUrl; while it is null, isDevServer alone decides the base URL.
         */
        var webUrl: String? = null
    }

    // 1. 단말 개통여부 조회 API
    @GET("api/v3.0/userstb/list")
    fun requestStbListFromCi(@QueryMap data: Map<String, String>): Call<RespWebOwnerAuth>

    // - STB 해지 조회 API[STB 리스트]
    @GET("api/v3.0/terminatestb/list")
    fun requestTerminatedStbListFromCi(@QueryMap data: Map<String, String>): Call<RespWebTerminatedStb>


}
