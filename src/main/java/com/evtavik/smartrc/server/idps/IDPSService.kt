/*
 * Builds signed request headers and calls a Retrofit GET endpoint that checks the binding state
 * for this device. getRequestHeaderMap fills a fresh map with content headers, client IP, API key,
 * client id, a millisecond timestamp and the current token, then hashes token plus timestamp with
 * SHA-256 into Auth_Val. checkOksusuBinding builds new headers on every call and sends the device
 * id as the did query. getBaseUrl and getTrustedHosts take the host from vmsUrl when it is set,
 * otherwise from the staging or production constant.
 */
package com.evtavik.smartrc.server.idps

import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.AGWTokenManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.getHost
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface IDPSService {
    companion object {
        private const val TAG = "IDPSService"

        private const val TRACE = "BtvPlus"
        private const val STAGING_URL = "https://agw-stg.media-gateway.example:8443/"
        private const val PRODUCTION_URL = "https://agw.media-gateway.example:8443/"

        /**
         * When non-null, this overrides both built-in URLs in getBaseUrl whatever isStaging says,
         * and every caller shares it.
         */
        var vmsUrl: String? = null


        fun getRequestHeaderMap(): MutableMap<String, String> {
            val queryParams = mutableMapOf<String, String>()

            queryParams["Content-Type"] = "application/json;charset=utf-8"
            queryParams["Accept"] = "application/json;charset=utf-8"
            queryParams["Client_IP"] = Utils2.getLocalIpAddress()
            queryParams["Api_Key"] = RestApi.getApiKey()
            queryParams["Trace"] = TRACE
            queryParams["Client_ID"] = RestApi.getClientId()

            // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from
            // being shared across concurrent requests.
            val sdf = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.US)
            val timeStamp = sdf.format(Date())

            queryParams["TimeStamp"] = timeStamp

            val tokenFromAGWTokenManager = AGWTokenManager.getToken()
            queryParams["Token"] = tokenFromAGWTokenManager
            AppLog.debug(TAG, "Token: <redacted>")

            // The hash input reuses the exact timeStamp string put in the TimeStamp header, so the
            // signature and that header always match.
            val auth = tokenFromAGWTokenManager + timeStamp
            AppLog.debug(TAG, "auth: <redacted>")

            val encodedAuth = RestApi.encodeBySHA256(auth)
            AppLog.debug(TAG, "encodedAuth: <redacted>")

            queryParams["Auth_Val"] = encodedAuth

            return queryParams
        }

        suspend fun checkOksusuBinding(): RespOksusuValidCheckInfo? {
            var data: RespOksusuValidCheckInfo? = null

            val reqHeaderMap = getRequestHeaderMap()

            val deviceId = Global.getDeviceId2()

            // Any network, HTTP or parsing exception is logged and swallowed, so callers get null
            // and cannot tell a failure from no data.
            try {
                data = RestApi.idpsService.checkOksusuBinding(
                    reqHeaderMap, deviceId
                )
            } catch (e: Exception) {
                AppLog.error(TAG, "checkOksusuBinding() occur exception.")
                e.printStackTrace()
            }

            return data
        }

        fun getBaseUrl(isStaging: Boolean): String {
            val baseUrl = vmsUrl ?: if (isStaging) {
                STAGING_URL
            } else {
                PRODUCTION_URL
            }

            return baseUrl
        }

        fun getTrustedHosts(isStaging: Boolean): List<String> {
            val baseUrl = getBaseUrl(isStaging)
            return listOf(getHost(baseUrl))
        }

    }

    /**
     * Call-based variant of the same endpoint, for callers that execute or enqueue the request
     * themselves.
     */
    @GET("api/idps/auth/oksusu/check/mobilebtv")
    fun requestOksusuValidCheck(
        @HeaderMap headerMap: Map<String, String>,
        @Query("did") deviceId: String
    ): Call<RespOksusuValidCheckInfo>

    @GET("api/idps/auth/oksusu/check/mobilebtv")
    suspend fun checkOksusuBinding(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @Query("did") deviceId: String
    ): RespOksusuValidCheckInfo


}
