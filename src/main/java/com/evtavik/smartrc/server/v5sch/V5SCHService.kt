/*
 * Declares the Retrofit endpoints of the AGW search API and builds the headers and query maps each
 * call needs. A caller gets the host from getBaseUrl, takes one map from getRequestHeaderMap, and
 * takes the getQueryMap4… builder that matches the endpoint. Each builder starts from fixed client
 * constants and adds a hash of the set-top box id from NPSManager, using DEFAULT_STB_ID when that
 * id is null. The vmsUrl field is shared, mutable state that redirects every call and also changes
 * what getTrustedHosts reports.
 */
package com.evtavik.smartrc.server.v5sch

import com.evtavik.smartrc.server.AGWTokenManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.getHost
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.CryptoUtil
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every method takes its headers and query as plain maps, so the companion builders alone decide
 * which parameters are sent.
 */
interface V5SCHService {

    //검색 결과
    @GET("css/v512/v5sch/if-v5sch-002")
    fun requestSearchResult(@HeaderMap header: Map<String?, String?>,
                            @QueryMap query : Map<String?, String?>)
            : Call<RespSearchResult>

    //자동 완성
    @GET("css/v512/v5sch/if-v5sch-001")
    fun requestAutoComplete(@HeaderMap header: Map<String?, String?>,
                            @QueryMap query : Map<String?, String?>)
            : Call<RespAutoComplete>

    //실시간 인기 검색어 조회
    @GET("css/v5/v5sch/if-v5sch-004")
    fun requestRanking(@HeaderMap header: Map<String?, String?>,
                            @QueryMap query : Map<String?, String?>)
            : Call<RespRanking>

    /**
     * Pairs with getQueryMap4RequestPopularity, which sends stb_id and ui_name, unlike the ranking
     * and autocomplete builders.
     */
    @GET("css/v513/v5sch/if-v5sch-011")
    fun requestPopularity(@HeaderMap header: Map<String?, String?>,
                          @QueryMap query : Map<String?, String?>)
            : Call<RespPopularity>

    /**
     * The constants below are shared by the builders, so changing one changes every request that
     * uses it.
     */
    companion object {
        private const val TAG = "V5SCHService"

        private const val STAGING_URL = "https://agw-stg.sk-iptv.com:8443/"
        private const val PRODUCTION_URL = "https://agw.sk-iptv.com:8443/"

        private const val MODEL_GROUP = "BtvplusWeb"
        private const val MODEL_NAME = "android"
        private const val UI_NAME = "BTVMOBV520"
        private const val MENU_CD = "BTVMOBILE"
        private const val API_VERSION = "5.3.2"
        private const val PATCH_VER = "13.510.15"
        private const val CONTEXT_ZEMKIDS = "ZEMKIDS"

        private const val AREA_CODE = "KBS=41^MBC=1^SBS=61^HD=0"

        // Used in place of the real id whenever NPSManager.getStbId() returns null, both for the
        // stb_id parameter and as the input to the hash.
        private const val DEFAULT_STB_ID = "{XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXXX}"

        // When set, this URL replaces both built-in hosts for every caller of getBaseUrl and
        // getTrustedHosts.
        var vmsUrl : String? = null
        // The override wins over the flag: with vmsUrl set, isStaging has no effect.
        fun getBaseUrl(isStaging: Boolean) : String {
            return vmsUrl ?: if (isStaging) STAGING_URL else PRODUCTION_URL
        }

        // Builds a fresh map on each call, because TimeStamp and Auth_Val depend on the current
        // time and must not be reused across requests.
        fun getRequestHeaderMap(): MutableMap<String?, String?> {
            val headerMap = mutableMapOf<String?, String?>(
                    Pair("Content-Type", "application/json;charset=utf-8"),
                    Pair("Accept", "application/json;charset=utf-8"),
                    Pair("Client_IP", Utils2.getLocalIpAddress()),
                    Pair("Client_ID", RestApi.getClientId()),
                    Pair("Api_Key", RestApi.getApiKey())
            )

            // The pattern gives an 18-character value: 14 digits, a dot, then 3 digits of
            // milliseconds.
            val sdf = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.KOREAN);
            val now = Date()
            val timeStamp = sdf.format(now)
            headerMap["TimeStamp"] = timeStamp

            // The token and the timestamp string are concatenated in that order. The same
            // timeStamp value goes into both the header and the hash, so formatting the time twice
            // could make the two disagree.
            val auth = AGWTokenManager.getToken() + timeStamp
            val encodedAuth = RestApi.encodeBySHA256(auth)

            headerMap["Auth_Val"] = encodedAuth

            // only the header names are logged; the values carry credentials
            AppLog.debug(TAG,"Header : ${headerMap.keys}")
            return headerMap
        }

        // Sends both the raw stb_id and its hash_id, so both must come from the same id, resolved
        // once below.
        fun getQueryMap4RequestSearchResult(qry: String, isZemKids: Boolean = false): MutableMap<String?, String?> {
            val queryMap = mutableMapOf<String?, String?>(
                    Pair("response_format", "json"),
                    Pair("if", "IF-V512SCH-002"),
                    Pair("qry", qry),
                    Pair("cug", "0"),
                    Pair("area_code", AREA_CODE),
                    Pair("ver", API_VERSION),
                    Pair("doc_page", "200^200^30^30^30^10^200^200^200^200^200^200^200^200^200^200^200^200^200"),
                    Pair("model_group", MODEL_GROUP),
                    Pair("model_name", MODEL_NAME),
                    Pair("menu_cd", MENU_CD),
                    Pair("patch_ver", PATCH_VER),
                    Pair("ui_name", UI_NAME)
            )

            // A null id falls back to DEFAULT_STB_ID before it is put in the map, so stb_id is
            // never null here.
            var stbId = NPSManager.getStbId()
            if (stbId == null) {
                stbId = DEFAULT_STB_ID
            }
            queryMap["stb_id"] = stbId

            val hashId = CryptoUtil.hashDeviceId(stbId)
            queryMap["hash_id"] = hashId

            // The context key is added only for ZEM kids. Otherwise it is left out, not sent
            // empty.
            if(isZemKids) {
                queryMap["context"] = CONTEXT_ZEMKIDS
            }

            AppLog.debug(TAG,"Query : $queryMap")
            return queryMap
        }

        // Unlike the search builder, this sends no stb_id and no area_code, only the hash, and
        // pages results with pg=1.
        fun getQueryMap4RequestAutoComplete(qry: String, isZemKids: Boolean = false): MutableMap<String?, String?> {
            val queryMap = mutableMapOf<String?, String?>(
                    Pair("response_format", "json"),
                    Pair("if", "IF-V512SCH-001"),
                    Pair("qry", qry),
                    Pair("cug", "0"),
                    Pair("ver", API_VERSION),
                    Pair("doc_page", "20"),
                    Pair("pg", "1"),
                    Pair("model_group", MODEL_GROUP),
                    Pair("model_name", MODEL_NAME),
                    Pair("menu_cd", MENU_CD),
                    Pair("highlight", "Y")
            )

            val stbId = NPSManager.getStbId()
            // The same null fallback as the search builder, applied inline. The id itself is not
            // added to the query.
            val hashId = CryptoUtil.hashDeviceId(stbId ?: DEFAULT_STB_ID)
            queryMap["hash_id"] = hashId

            if(isZemKids) {
                queryMap["context"] = CONTEXT_ZEMKIDS
            }

            AppLog.debug(TAG,"Query : $queryMap")
            return queryMap
        }

        // Takes no query text. The ranking request is fixed apart from the device hash and the
        // optional kids context.
        fun getQueryMap4RequestRanking(isZemKids: Boolean = false): MutableMap<String?, String?> {
            val queryMap = mutableMapOf<String?, String?>(
                    Pair("response_format", "json"),
                    Pair("if", "IF-V5SCH-004"),
                    Pair("search_type", "5"),
                    Pair("doc_page", "10"),
                    Pair("ver", API_VERSION),
                    Pair("model_group", MODEL_GROUP),
                    Pair("model_name", MODEL_NAME)
            )

            val stbId = NPSManager.getStbId()
            val hashId = CryptoUtil.hashDeviceId(stbId
                    ?: DEFAULT_STB_ID)
            queryMap["hash_id"] = hashId

            if(isZemKids) {
                queryMap["context"] = CONTEXT_ZEMKIDS
            }

            AppLog.debug(TAG,"Query : $queryMap")
            return queryMap
        }

        // Has no ZEM kids option, so no context key is ever sent for popularity.
        fun getQueryMap4RequestPopularity(): MutableMap<String?, String?> {
            val queryMap = mutableMapOf<String?, String?>(
                    Pair("response_format", "json"),
                    Pair("if", "IF-V513SCH-011"),
                    Pair("ver", API_VERSION),
                    Pair("model_group", MODEL_GROUP),
                    Pair("model_name", MODEL_NAME),
                    Pair("ui_name", UI_NAME),
                    Pair("vod_type", "ALL"),
                    Pair("patch_ver", PATCH_VER)
            )

            var stbId = NPSManager.getStbId()
            if (stbId == null) {
                stbId = DEFAULT_STB_ID
            }
            queryMap["stb_id"] = stbId

            val hashId = CryptoUtil.hashDeviceId(stbId)
            queryMap["hash_id"] = hashId

            AppLog.debug(TAG,"Query : $queryMap")
            return queryMap
        }

        // Returns exactly one host, taken from whichever base URL getBaseUrl picks at call time.
        // Setting vmsUrl later changes the result of the next call.
        fun getTrustedHosts(isStaging: Boolean): List<String> {
            return listOf(getHost(getBaseUrl(isStaging)))
        }
    }

}
