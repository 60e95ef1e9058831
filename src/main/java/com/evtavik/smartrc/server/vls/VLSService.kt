/*
 * Describes the Retrofit endpoint that posts an episode ID to the viewing-restriction check, along
 * with everything the call needs. A caller picks the host with getBaseUrl, builds a fresh header
 * map with getRequestHeaderMap, and passes both the map and a ReqBody to
 * requestCheckViewingRestriction. The header map and the body's fixed fields read shared
 * singletons (RestApi, AGWTokenManager, NPSManager, MenuNaviData) at the moment each is built, not
 * when the call runs.
 */
package com.evtavik.smartrc.server.vls

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.server.AGWTokenManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val TAG = "VLSService"

/**
 * VLS 통신을 위한 API 정의
 */
interface VLSService {

    companion object {
        private const val STAGING_URL = "http://agw-stg.example:8080/"
        private const val PRODUCTION_URL = "http://agw.example:8080/"
        /**
         * When set, this overrides both fixed hosts in getBaseUrl whatever isStaging says; when
         * null, the staging or production URL is used.
         */
        var vmsUrl: String? = null

        fun getBaseUrl(isStaging: Boolean): String {
            return vmsUrl ?: if (isStaging) {
                STAGING_URL
            } else {
                PRODUCTION_URL
            }
        }

        /**
         * 시청 제한 요청 시 필요한 Header Map
         */
        fun getRequestHeaderMap(): Map<String, String> {
            // A new mutable map is built on every call, so each request gets its own timestamp and
            // the token current at that moment.
            val map = mutableMapOf(
                "Content-Type" to "application/json;charset=utf-8",
                "Accept" to "application/json;charset=utf-8",
                "Client_IP" to Utils2.getLocalIpAddress(),
                "Api_Key" to RestApi.getApiKey()
            )

            // One formatter and one Date feed both the TimeStamp header and the Auth_Val input, so
            // the two strings match to the millisecond.
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.US)
            val date = Date()
            map["TimeStamp"] = simpleDateFormat.format(date)

            val stbId = RestApi.getClientId()
            AppLog.debug(TAG, "stbId: $stbId")
            map["Client_ID"] = stbId

            val token = AGWTokenManager.getToken()
            map["Token"] = token

            // Auth_Val is RestApi.encodeBySHA256 applied to the token followed directly by that
            // same timestamp string, with no separator between them.
            var auth = token + simpleDateFormat.format(date)
            auth = RestApi.encodeBySHA256(auth)
            map["Auth_Val"] = auth

            return map
        }
    }

    @POST("vls/v5/execute/mobilebtv")
    fun requestCheckViewingRestriction(@HeaderMap headerMap: Map<String, String>, @Body body: ReqBody?): Call<RespViewingRestriction>

    data class ReqBody(
        @SerializedName("episode_id")
        var episodeId: String
    ){
        // Properties declared in the class body are left out of the data class's equals, hashCode
        // and copy, but Gson still serializes them as fields.
        @SerializedName("if")
        val interfaceName = "IF-VLS-001"
        @SerializedName("ver")
        val interfaceVersion = "1.0"
        @SerializedName("meta_typ_cd")
        var metaTypeCode: String? = null
        @SerializedName("service_code")
        val serviceCode = "v512.cdrLogNs"
        @SerializedName("cp_id")
        var cpId: String? = null
        @SerializedName("ppm_ids")
        var ppmIds: String? = null
        @SerializedName("limit_flag")
        var limitFlag: String? = null
        // stbId and pcid are read once, when the ReqBody is constructed, so a later change in
        // NPSManager or MenuNaviData does not reach an already built body.
        @SerializedName("stb_id")
        val stbId = NPSManager.getStbId()
        @SerializedName("pc_id")
        val pcid = MenuNaviData.getInstance().pcid
    }
}
