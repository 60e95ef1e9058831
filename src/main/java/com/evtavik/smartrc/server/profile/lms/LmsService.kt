/*
 * Retrofit interface for sending a profile verification message through the LMS endpoint, with
 * companion helpers that build its inputs. Callers build headers with getRequestCommonHeaderMap
 * and query parameters with getQueryMap4sendProfileVerifyCode, pass both to sendProfileVerifyCode,
 * and read the reply as MMS and Msg.
 */
package com.evtavik.smartrc.server.profile.lms

import android.os.Build
import com.evtavik.smartrc.server.AGWTokenManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface LmsService {
    companion object {
        private const val TAG = "LmsService"
        private const val TRACE = "BtvPlus"
        private const val PRODUCTION_URL = "https://api.gateway.example:8443/mms/"
        private const val STAGING_URL = "https://api.gateway.example:8443/mms/"

        /**
         * When non-null, getBaseUrl returns this instead of the production address.
         */
        var vmsUrl: String? = null

        public fun getBaseUrl(isStaging: Boolean): String {
            return vmsUrl ?: PRODUCTION_URL
        }

        /**
         * The query map is declared encoded, so Retrofit sends these values as given; callers must
         * URL-encode phone number, title and message first.
         */
        public fun getQueryMap4sendProfileVerifyCode(
            phoneNumber: String,
            title: String,
            message: String
        ): MutableMap<String, String> {
            val queryMap = mutableMapOf<String, String>()
            queryMap["IF"] = "MMS"
            queryMap["RcvPhoneNum"] = phoneNumber
            queryMap["Title"] = title
            queryMap["SendMsg"] = message
            return queryMap
        }

        public fun getRequestCommonHeaderMap(): MutableMap<String, String> {
            // The format gives 18 characters with milliseconds. It uses Locale.US for ASCII digits.
            val timeStamp =
                SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.US).format(Date())
            // Read once, so Token and Auth_Val are built from the same token.
            val token = AGWTokenManager.token

            val map = mutableMapOf(
                "content-type" to "application/json;charset=utf-8",
                "accept" to "application/xml;charset=utf-8",
                "Client_ID" to RestApi.clientId,
                "Client_IP" to Utils2.getLocalIpAddress(),
                "Client_SWVer" to "${TRACE}/${Utils2.getAppVersionName()}",
                "Client_Model" to Build.MODEL,
                "Api_Key" to RestApi.prodPaiKeyForLmsOnly,
                "Trace" to TRACE
            )
            map["TimeStamp"] = timeStamp
            map["Token"] = token
            // SHA-256 of the token followed by the timestamp; it matches the TimeStamp header only
            // because both come from the same timeStamp value, built fresh on each call.
            map["Auth_Val"] = RestApi.encodeBySHA256(token + timeStamp)
            return map
        }

    }


    @GET("mms/LMS")
    fun sendProfileVerifyCode(
        @HeaderMap headerMap: MutableMap<String, String>,
        @QueryMap(encoded = true) queryMap: MutableMap<String, String>

    ): Call<MMS?>


    /**
     * Gson fills these by property name, since no SerializedName annotations are used.
     */
    data class MMS(val msg: Msg)

    data class Msg(
        val sendMsg: String,
        val result: String
    )

}
