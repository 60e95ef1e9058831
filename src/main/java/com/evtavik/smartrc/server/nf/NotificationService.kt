/*
 * Builds the headers and query maps for a VOD notification API and declares its Retrofit inquiry,
 * register and unregister calls. getBaseUrl prefers vmsUrl over the fixed staging or production
 * base. Each header map carries a new timestamp and its SHA-256 digest, so it should be built
 * right before the request it is sent with. The query builders map episode, series and device ids
 * onto the parameter names these endpoints use.
 */
package com.evtavik.smartrc.server.nf

import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.xpg.RespEuxpTrailerInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface NotificationService {

    companion object {
        private const val TAG = "NotificationService"

        private const val PRODUCTION_URL = "https://agw.sk-iptv.com:8443/"
        private const val STAGING_URL = "https://agw-stg.sk-iptv.com:8443/"

        /**
         * While vmsUrl is non-null it wins and isStaging is ignored.
         */
        fun getBaseUrl(isStaging: Boolean) = vmsUrl ?: (if(isStaging) STAGING_URL else PRODUCTION_URL)

        fun getRequestHeaderMap(isDelete: Boolean) = mutableMapOf<String, String>().apply {
            put("Content-Type","application/json;charset=utf-8")
            put("Accept","application/json;charset=utf-8")
            put("Client_IP", Utils2.getLocalIpAddress())
            put("Api_Key", RestApi.getApiKey())

            // Local time to the millisecond; Auth_Val is the digest of this exact string, so both
            // headers must come from the same value.
            val auth = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.US).format(Date()) // 20210521141751.953
            put("TimeStamp", auth)
            put("Client_ID", RestApi.getClientId())

            AppLog.debug(TAG, "auth: "+auth)
            val encodedAuth = RestApi.encodeBySHA256(auth)
            AppLog.debug(TAG, "encodedAuth: "+encodedAuth)
            put("Auth_Val", encodedAuth)
            put("Trace","BtvPlus")

            // The only difference a delete request makes to the headers is this extra "method"
            // entry.
            if(isDelete) {
                put("method","delete")
            }
        }

        //"?if=IF-NF-001&ver=1.0"
        fun getRequestInquiryQueryMap(episodeId: String, deviceId: String, seriesId: String) = mutableMapOf<String, String>().apply {
            put("if", "IF-NF-001")
            put("ver", "1.0")
            put("dvc_id", deviceId)
            put("sris_id", seriesId)
            put("epsd_id", episodeId)
            put("noti_type", "movie")
            put("cfg_type", "contents_update")
        }

        //"?sris_id=xxx&dvc_id=xxx"
        fun getRequestDelQueryMap(deviceId: String, seriesId: String) = mutableMapOf<String, String>().apply {
            put("sris_id", seriesId)
            put("dvc_id", deviceId)
        }

        /**
         * A null content field becomes an empty string rather than a missing key, so the map
         * always has all eight entries.
         */
        fun getRequestSetQueryMap(content: RespEuxpTrailerInfo.Contents, deviceId: String, notiType: String) = mutableMapOf<String, String>().apply {
            put("dvc_id", deviceId)
            put("noti_type", notiType)
            put("cfg_type", "contents_update")
            put("app_nm", "btvmobile")
            put("sris_id", content.seriesId?: "") // series id
            put("epsd_id", content.epsodeId?: "") // episode id
            put("epsd_rslu_id", content.episodeResolutionId?: "") // resolution id
            put("contents_nm", content.title?: "")
        }

        /**
         * Once set to a non-null value, it replaces both fixed bases in getBaseUrl.
         */
        var vmsUrl : String? = null
    }

    /**
     * The path is relative, so it resolves against the Retrofit instance's base URL.
     */
    @GET("nfapi/notification/vod/mobilebtv")
    fun requestNotificationInquiry(@HeaderMap mapHeader : Map<String, String>, @QueryMap mapQuery : Map<String, String>): Call<RespNotificationInfo>

    /**
     * 알림받기 설정 (해지설정/등록수정)
     *
     * @param mapHeader HeaderMap
     * @param mapBody Map cfg_type:contents_update
     * @return RespNotificationInfo
     */
    @POST("nfapi/notification/vod/register/mobilebtv?if=IF-NF-002&ver=1.0")
    fun requestNotificationRegister(@HeaderMap mapHeader : Map<String, String>, @Body mapBody: Map<String, String>): Call<RespNotificationInfo>

    // 알림받기 설정 해지
    @POST("nfapi/notification/vod/unregister/mobilebtv?if=IF-NF-003&ver=1.0")
    fun requestNotificationUnRegister(@HeaderMap mapHeader : Map<String, String>, @Body mapBody: Map<String, String>): Call<RespNotificationInfo>
}
