/*
 * Declares Retrofit GET endpoints for the EUXP server. Its companion picks the base URL, builds a
 * signed header map, and builds one query map per endpoint. A caller builds headers with
 * getRequestHeaderMap, builds the query map with the matching getQueryMap4... function, and passes
 * both to an endpoint method. Call-returning methods leave execution to the caller; suspend
 * methods return the decoded body or throw. The three suspend helpers at the end run that whole
 * sequence through RestApi.euxpService. The builders read NPSManager, ProfileManager, TidManager
 * and AGWTokenManager when they run, so every map reflects those values at call time.
 */
package com.evtavik.smartrc.server.xpg

import com.evtavik.smartrc.global.TidManager
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.server.AGWTokenManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.getHost
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.data.CwGridData
import com.evtavik.smartrc.zemkids.data.SubBlocksData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

/**
 * Retrofit2를 사용하는 EUXP 서버 API 인터페이스
 */
interface EUXPService {

    /**
     * Shares its path with getInsideInfo below. This form returns a Call the caller must execute
     * or enqueue, while the suspend form returns the decoded body or throws; both take headers
     * from getRequestHeaderMap and queries from getQueryMap4RequestInside.
     */
    @GET("euxp/v5/inside/info/mobilebtv")
    fun requestInsideInfo(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespEuxpInsideInfo>

    @GET("euxp/v5/inside/info/mobilebtv")
    suspend fun getInsideInfo(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): RespEuxpInsideInfo

    /**
     * Takes its query map from getQueryMap4RequestMenuBlocks or getQueryMap4RequestZemMenuBlock;
     * the two send the same keys and differ only in app_typ_cd.
     */
    @GET("euxp/v5/menu/gnbBlock/mobilebtv")
    fun requestMenuBlockInfos(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespEuxpMenuBlocksInfo>

    /**
     * Shares this path and the RespEuxpNormalCard result with requestNormalCard and
     * requestZemNormalCard. The path does not tell them apart, so the query map decides which
     * variant is asked for, for example app_typ_cd from getQueryMap4RequestNormalCard versus
     * getQueryMap4RequesZemNormalCard.
     */
    @GET("euxp/v5/grid/gridEvent/mobilebtv")
    fun requestClipInfo(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespEuxpNormalCard>

    /**
     * Takes its query map from getQueryMap4RequestTrailer, which adds page_no and page_cnt for
     * paging.
     */
    @GET("euxp/v5/grid/gridPreview/mobilebtv")
    fun requestTrailerInfo(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespEuxpTrailerInfo>

    @GET("euxp/v5/grid/gridEvent/mobilebtv")
    fun requestNormalCard(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespEuxpNormalCard>

    /**
     * The result type is nullable, so a caller must handle a null body as well as a thrown
     * exception.
     */
    @GET("euxp/v5/grid/gridEvent/mobilebtv")
    suspend fun requestZemNormalCard(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): RespEuxpNormalCard?

    @GET("euxp/v5/grid/event/mobilebtv")
    fun requestEventInfo(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespEuxpEventInfo>

    /**
     * Pairs with getQueryMap4RequestZemEventInfo, while requestEventInfo on the same path pairs
     * with getQueryMap4RequestEventInfo; the two maps differ only in app_typ_cd.
     */
    @GET("euxp/v5/grid/event/mobilebtv")
    suspend fun requestZemEventInfo(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): RespEuxpEventInfo?

    @GET("euxp/v5/contents/synopsis/mobilebtv")
    fun requestSynopsis(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespEuxpSynopsis>

    /**
     * The companion's getSynopsis calls this method with a fresh header map and wraps it so that
     * any non-cancellation failure becomes null.
     */
    @GET("euxp/v5/contents/synopsis/mobilebtv")
    suspend fun getSynopsis(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): RespEuxpSynopsis?

    @GET("euxp/v5/contents/gwsynop/mobilebtv")
    fun requestPackageSynopsis(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespEuxpPackageSynopsis>

    /**
     * Called by the companion's getPackageSynopsis, whose query map from
     * getQueryMap4RequestPackageSynopsis selects lookup by series id or by product price id.
     */
    @GET("euxp/v5/contents/gwsynop/mobilebtv")
    suspend fun getPackageSynopsis(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): RespEuxpPackageSynopsis?

    @GET("euxp/v5/inter/cwrelation/mobilebtv")
    fun requestRelatedContents(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespEuxpRelatedContents>

    /**
     * Called by the companion's getRelatedContents after it derives the episode ids and cw_call_id
     * from a synopsis.
     */
    @GET("euxp/v5/inter/cwrelation/mobilebtv")
    suspend fun getRelatedContents(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): RespEuxpRelatedContents?

    @GET("euxp/v5/inter/cwgrid/mobilebtv")
    fun requestCwGridInfo(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespEuxpCwGrid>

    /**
     * Unlike most paths here, this one has no trailing mobilebtv segment, and it decodes straight
     * into CwGridData rather than a RespEuxp wrapper.
     */
    @GET("euxp/v5/inter/kesgrid")
    suspend fun requestKesCwGridInfo(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): CwGridData?

    @GET("euxp/v5/people/info")
    fun requestPeopleInfo(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespEuxpPeopleInfo>

    /**
     * The type argument is nullable, so the body taken from the Call's response may be null.
     * Queries come from getQueryMap4RequestRacePreferGrid.
     */
    @GET("euxp/v5/inter/raceprefergrid")
    fun requestRacePreferGrid(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): Call<RespRacePreferGrid?>

    /**
     * Takes its query map from getQueryMap4RequestSubBlocksByMenuId.
     */
    @GET("euxp/v5/menu/block")
    suspend fun requestSubBlocksByMenuId(@HeaderMap reqHeaderMap: Map<String, String>, @QueryMap reqQueryMap: Map<String, String>): SubBlocksData?

    companion object {
        // Log tag for the debug and error lines written from this companion.
        private const val TAG = "EUXPService"

        // getBaseUrl returns this or PRODUCTION_URL only while vmsUrl is null.
        private const val STAGING_URL = "https://api-stg.service.example:8443/"
        private const val PRODUCTION_URL = "https://api.service.example:8443/"
        // Sent as stb_id whenever NPSManager.stbId is null, except in
        // getQueryMap4RequestPackageSynopsis, which leaves stb_id out instead.
        private const val DEFAULT_STB_ID = "{XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXXX}"
        // Sent as menu_stb_svc_id by every query builder except getQueryMap4RequestRacePreferGrid.
        private const val STB_SVC_ID = "BTVMOBV470"
        // getRelatedContents replaces this synopsis cw_call_id value with
        // CW_ID_VALUE_TVPROGRAM_WITHOUT_GROUNDWAVE before the related-contents request.
        private const val CW_ID_VALUE_TVPROGRAM = "RELATED.TVPROGRAM.PAGE"
        private const val CW_ID_VALUE_TVPROGRAM_WITHOUT_GROUNDWAVE = "RELATED.TVPROGRAM_RM.PAGE"
        // Public so callers can pass it, or APP_TYPE_M_ZEM_KIDS, as the appTypeCode argument of
        // the synopsis, package, related and inside builders.
        const val APP_TYPE_M_BTV = "BTVPLUS"
        // getRelatedContents replaces this value with CW_ID_VALUE_MOVIE_ADVANCED; any other value
        // passes through unchanged.
        private const val CW_ID_VALUE_MOVIE = "RELATED.MOVIE.PAGE"
        private const val CW_ID_VALUE_MOVIE_ADVANCED = "MB4.RELATED.MOVIE.PAGE"
        const val APP_TYPE_M_ZEM_KIDS = "BTVPLUS_KIDS"

        // When non-null, this value wins over both built-in URLs regardless of isStaging.
        // getTrustedHosts derives its host from it as well, and both functions read it again on
        // each call.
        var vmsUrl: String? = null

        /** VMS 환경에 따른 base URL 반환 */
        fun getBaseUrl(isStaging: Boolean): String {
            // The Elvis operator binds around the whole if, so vmsUrl is checked first. For
            // example, vmsUrl null with isStaging true yields STAGING_URL, but any non-null vmsUrl
            // is returned as is.
            return vmsUrl ?: if (isStaging) STAGING_URL else PRODUCTION_URL
        }

        /** 코드에서 사용하는 URL에 대한 Host 를 추출하여 리스트로 반환 */
        fun getTrustedHosts(isStaging: Boolean): List<String> {
            // Always a one-element list holding the host of whatever getBaseUrl returns, so
            // setting vmsUrl changes the trusted host too.
            return listOf(getHost(getBaseUrl(isStaging)))
        }

        /**
         * EUXP Request API 호출 시 필요한 헤더 맵을 생성하여 반환
         */
        @get:JvmName("requestHeaderMap")
        val requestHeaderMap: MutableMap<String, String> get() = getRequestHeaderMap()
        // Builds a new map on every call, and the requestHeaderMap property only forwards here.
        // Each read therefore carries a fresh TimeStamp, the current token and a matching
        // Auth_Val, and reusing one map across requests would resend an old timestamp.
        fun getRequestHeaderMap(): MutableMap<String, String> {
            val headerMap = mutableMapOf(
                "Content-Type" to "application/json;charset=utf-8",
                "Accept" to "application/json;charset=utf-8"
            )
            headerMap["Client_IP"] = Utils2.getLocalIpAddress()
            headerMap["Api_Key"] = RestApi.apiKey
            // The format is 14 digits, a dot, then 3 millisecond digits, in the US locale. This
            // differs from the 17-digit version stamps in the query maps, which have no dot and
            // use the default locale.
            val tStamp = SimpleDateFormat("yyyyMMddHHmmss" + ".SSS", Locale.US).format(Date())
            headerMap["TimeStamp"] = tStamp
            val clientId = RestApi.clientId
            AppLog.debug(TAG, "clientId: $clientId")
            headerMap["Client_ID"] = clientId
            // Read at build time, so a token refreshed after this map is built is not reflected in
            // it.
            val token = AGWTokenManager.token
            headerMap["Token"] = token
            // Auth_Val is RestApi.encodeBySHA256 of the token followed by the exact tStamp sent in
            // TimeStamp. Both headers must use this one tStamp value for the pairing to hold.
            val auth = token + tStamp
            val encodedAuth = RestApi.encodeBySHA256(auth)
            headerMap["Auth_Val"] = encodedAuth
            return headerMap
        }

        /** Trailer List 조회 API 호출시 필요한 쿼리 맵을 생성하여 반환 */
        fun getQueryMap4RequestTrailer(pageNo: Int, listCount: Int, menuId: String): MutableMap<String, String> {
            // stb_id falls back to DEFAULT_STB_ID, and the page number and count are sent as
            // decimal strings, for example page 1 of 20 gives page_no "1" and page_cnt "20".
            val queryMap = mutableMapOf(
                "response_format" to "json",
                "IF" to "IF-EUXP-031",
                "app_typ_cd" to APP_TYPE_M_BTV,
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "menu_id" to menuId,
                "page_no" to pageNo.toString(),
                "page_cnt" to listCount.toString()
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            // The version value is formatted from its own Date() call, so it can differ from the
            // header TimeStamp by a few milliseconds. Every builder that sends version follows
            // this same pattern.
            val vStamp = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date())
            queryMap["version"] = vStamp
            return queryMap
        }

        /** 아워 레인지 조회 API 호출시 필요한 쿼리 맵을 생성하여 반환 */
        fun getQueryMap4RequestEventInfo(menuId: String? = null, bannerTypeCode: String? = null): MutableMap<String, String> {
            // seg_id is always empty. A null or blank menuId or bannerTypeCode is sent as "", so a
            // whitespace-only argument such as "  " becomes "" as well, and both keys are always
            // present.
            val queryMap = mutableMapOf(
                "IF" to "IF-EUXP-007",
                "app_typ_cd" to APP_TYPE_M_BTV,
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "seg_id" to "",
                "menu_id" to if (menuId.isNullOrBlank()) "" else menuId,
                "bnr_typ_cd" to if (bannerTypeCode.isNullOrBlank()) "" else bannerTypeCode
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            val vStamp = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date())
            queryMap["version"] = vStamp
            return queryMap
        }

        /** 아워 레인지 조회 API 호출시 필요한 쿼리 맵을 생성하여 반환 */
        fun getQueryMap4RequestZemEventInfo(menuId: String? = null, bannerTypeCode: String? = null): MutableMap<String, String> {
            // Sends the same keys as getQueryMap4RequestEventInfo; only app_typ_cd differs.
            val queryMap = mutableMapOf(
                "IF" to "IF-EUXP-007",
                "app_typ_cd" to APP_TYPE_M_ZEM_KIDS,
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "seg_id" to "",
                "menu_id" to if (menuId.isNullOrBlank()) "" else menuId,
                "bnr_typ_cd" to if (bannerTypeCode.isNullOrBlank()) "" else bannerTypeCode
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            val vStamp = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date())
            queryMap["version"] = vStamp
            return queryMap
        }

        /** EUXP v5 API 호출시 필요한 쿼리 맵을 생성하여 반환 */
        fun getQueryMap4RequestNormalCard(menuId: String, pageNo: Int, pageCount: Int, sortType: String?): MutableMap<String, String> {
            // A null sortType is sent as "10"; any non-null value, even an empty one, is sent
            // unchanged.
            val queryMap = mutableMapOf(
                "response_format" to "json",
                "IF" to "IF-EUXP-024",
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "menu_id" to menuId,
                "page_no" to pageNo.toString(),
                "page_cnt" to pageCount.toString(),
                "sort_typ_cd" to (sortType ?: "10"),
                "app_typ_cd" to APP_TYPE_M_BTV
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            val vStamp = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date())
            queryMap["version"] = vStamp
            return queryMap
        }

        /** EUXP v5 API 호출시 필요한 쿼리 맵을 생성하여 반환 */
        fun getQueryMap4RequesZemNormalCard(menuId: String, pageNo: Int, pageCount: Int, sortType: String?): MutableMap<String, String> {
            // Sends the same keys and sort fallback as getQueryMap4RequestNormalCard but with
            // APP_TYPE_M_ZEM_KIDS as app_typ_cd.
            val queryMap = mutableMapOf(
                "response_format" to "json",
                "IF" to "IF-EUXP-024",
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "menu_id" to menuId,
                "page_no" to pageNo.toString(),
                "page_cnt" to pageCount.toString(),
                "sort_typ_cd" to (sortType ?: "10"),
                "app_typ_cd" to APP_TYPE_M_ZEM_KIDS
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            val vStamp = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date())
            queryMap["version"] = vStamp
            return queryMap
        }

        // Sends profile_id and cw_call_id in place of menu and paging keys, with type fixed to
        // "all" and the same "10" sort fallback as the normal card maps.
        fun getQueryMap4RequesZemCwGrid(inspectYn: String? = "N", profileId: String, cwCallId: String, sortType: String?): MutableMap<String, String> {
            val queryMap = mutableMapOf(
                "response_format" to "json",
                "IF" to "IF-EUXP-091",
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "profile_id" to profileId,
                "cw_call_id" to cwCallId,
                "type" to "all",
                "inspect_yn" to inspectYn!!,
                "sort_typ_cd" to (sortType ?: "10"),
                "app_typ_cd" to APP_TYPE_M_ZEM_KIDS
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            val vStamp = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date())
            queryMap["version"] = vStamp
            return queryMap
        }

        /** EUXP v5 API(정보 상세 API) 호출시 필요한 쿼리 맵을 생성하여 반환 */
        fun getQueryMap4RequestSynopsis(episodeId: String, cID: String? = null, appTypeCode: String = APP_TYPE_M_BTV): MutableMap<String, String> {
            // Sends no stb_id and no version. Exactly one id key is sent: a null cID searches by
            // epsd_id with search_type "1", and any non-null cID, even an empty one, searches by
            // epsd_rslu_id with search_type "2" and drops episodeId.
            val queryMap = mutableMapOf(
                "IF" to "IF-EUXP-010",
                "app_typ_cd" to appTypeCode
            )
            // search_type => 1: 공통, 2: cID 조회
            if (cID == null){
                queryMap["search_type"] = "1"
                queryMap["epsd_id"] = episodeId
            } else { // cID 조회
                queryMap["search_type"] = "2"
                queryMap["epsd_rslu_id"] = cID
            }
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            return queryMap
        }

        /** UpdateParams 정보로 시놉시스 조회 API 호출시 필요한 쿼리 맵을 생성하여 반환 */
        fun getQueryMap4RequestSynopsis(updateParams: UpdateParams, appTypeCode: String = APP_TYPE_M_BTV): MutableMap<String, String> {
            // The "1" given to search_type here is only a starting value; it is always overwritten
            // from updateParams.synopsisType below.
            val queryMap = mutableMapOf(
                "IF" to "IF-EUXP-010",
                "search_type" to "1",
                "app_typ_cd" to appTypeCode
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            // A missing trackId, sessionId or cwCallId is sent as "", so these keys are always
            // present.
            queryMap["track_id"] = updateParams.trackId ?: ""
            queryMap["session_id"] = updateParams.sessionId ?: ""
            queryMap["cw_call_id"] = updateParams.cwCallId ?: ""
            val synopsisType = updateParams.synopsisType
            // Example: a synopsisType of 2 sends search_type "2" with keyId as epsd_rslu_id, while
            // any other value, such as 1, sends that number with keyId as epsd_id.
            queryMap["search_type"] = synopsisType.toString()
            // search_type 2 는 epsd_rslu_id 로 조회
            if (synopsisType == 2) {
                queryMap["epsd_rslu_id"] = updateParams.keyId
            } else {
                queryMap["epsd_id"] = updateParams.keyId
            }
            // yn_recent is added only when recentOption is non-null.
            updateParams.recentOption?.let { queryMap["yn_recent"] = it }
            return queryMap
        }

        /** RMC 조회 위한 IF-EUXP-012 */
        fun getQueryMap4RequestRelatedContents(
            episodeId: String = "",
            episodeResolutionId: String = "",
            cwCallId: String = "",
            appTypeCode: String = APP_TYPE_M_BTV
        ): MutableMap<String, String> {
            // All four id keys are always sent, as "" when left at their defaults, and type is
            // fixed to "all".
            val queryMap = mutableMapOf(
                "IF" to "IF-EUXP-012",
                "epsd_id" to episodeId,
                "epsd_rslu_id" to episodeResolutionId,
                "cw_call_id" to cwCallId,
                "type" to "all",
                "app_typ_cd" to appTypeCode
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            return queryMap
        }

        /** sub blocks 정보 조회 위한 IF-EUXP-003 */
        fun getQueryMap4RequestSubBlocksByMenuId(menuId: String): MutableMap<String, String> {
            // Sends no version or app_typ_cd; stb_id falls back to DEFAULT_STB_ID.
            val queryMap = mutableMapOf(
                "IF" to "IF-EUXP-003",
                "menu_id" to menuId,
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID)
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            return queryMap
        }

        /** People 조회를 위한 API */
        fun getQueryMap4RequestPeopleInfo(prsId: String = "", inspectYn: String? = "N", appTypeCode: String = APP_TYPE_M_BTV): MutableMap<String, String> {
            // Unlike most builders, menu_stb_svc_id is part of the initial map here rather than
            // added afterwards.
            val queryMap = mutableMapOf(
                "response_format" to "json",
                "IF" to "IF-EUXP-011",
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "prs_id" to prsId,
                "menu_stb_svc_id" to STB_SVC_ID,
                "inspect_yn" to inspectYn!!,
                "app_typ_cd" to appTypeCode
            )
            val vStamp = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date())
            queryMap["version"] = vStamp
            return queryMap
        }

        /** Cw Grid Info (IF-EUXP-009) 조회를 위한 API */
        fun getQueryMap4RequestCwGrid(menuId: String, cwCallId: String = "", isRaceRound: Boolean = false, profilingItemId: String? = null): MutableMap<String, String> {
            val queryMap = mutableMapOf(
                "response_format" to "json",
                "IF" to "IF-EUXP-009",
                "app_typ_cd" to APP_TYPE_M_BTV,
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "menu_id" to menuId,
                "cw_call_id" to cwCallId,
                "type" to "all"
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            val vStamp = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date())
            queryMap["version"] = vStamp
            // A null pairing id from NPSManager is sent as "", so psnl_prof_Id is always present.
            queryMap["psnl_prof_Id"] = NPSManager.getPairingId() ?: ""
            // isRaceRound is sent as "Y" or "N" in is_tseq_orgnz.
            queryMap["is_tseq_orgnz"] = if (isRaceRound) "Y" else "N"
            queryMap["btv_profile_id"] = ProfileManager.profileId
            // item is left out only when profilingItemId is null; an empty string is still sent.
            if (null != profilingItemId) queryMap["item"] = profilingItemId

            return queryMap
        }

        /** 단차 편성표 Info (인터페이스ID IF-EUXP-097) 조회를 위한 API */
        fun getQueryMap4RequestRacePreferGrid(cwCallId: String, scnMthdCd: String): MutableMap<String, String> {
            // Sends no app_typ_cd, no menu_stb_svc_id and no version, unlike the other grid
            // builders.
            val queryMap = mutableMapOf(
                "IF" to "IF-EUXP-097",
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "cw_call_id" to cwCallId,
                "type" to "all",
                "scn_mthd_cd" to scnMthdCd
            )
            // tid is sent only when a T ID user is signed in.
            TidManager.userInfo?.subsId?.let { queryMap["tid"] = it }
            // Read at build time, as in getQueryMap4RequestCwGrid.
            queryMap["btv_profile_id"] = ProfileManager.profileId
            return queryMap
        }

        /** 패키지 정보 조회위한 IF-EUXP-014 */
        fun getQueryMap4RequestPackageSynopsis(seriesId: String? = null, productPriceId: String? = null, appTypeCode: String = APP_TYPE_M_BTV): MutableMap<String, String> {
            // search_type follows seriesId alone. For example, seriesId "S1" gives "1" with
            // sris_id "S1" and prd_prc_id "", while a null or blank seriesId gives "2". Both id
            // keys are always sent, with blank values as "".
            val queryMap = mutableMapOf(
                "IF" to "IF-EUXP-014",
                "app_typ_cd" to appTypeCode,
                "search_type" to if (seriesId.isNullOrBlank()) "2" else "1", // 시리즈 ID 를 이용한 조회 or 상품가격 ID 조회
                "sris_id" to if (seriesId.isNullOrBlank()) "" else seriesId, // 시리즈 ID
                "prd_prc_id" to if (productPriceId.isNullOrBlank()) "" else productPriceId, // 상품가격 ID
                "id_package" to "15"
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            // stb_id is added only when NPSManager.stbId is non-null. There is no DEFAULT_STB_ID
            // fallback here, so the key may be absent.
            NPSManager.stbId?.also { queryMap["stb_id"] = it }
            return queryMap
        }

        /** Inside 정보 조회 위한 IF-EUXP-019 */
        fun getQueryMap4RequestInside(episodeId: String = "", appTypeCode: String = APP_TYPE_M_BTV): MutableMap<String, String> {
            // episodeId defaults to "", and epsd_id is still sent in that case.
            val queryMap = mutableMapOf(
                "IF" to "IF-EUXP-019",
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "epsd_id" to episodeId,
                "app_typ_cd" to appTypeCode
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            return queryMap
        }

        /** Block 조회를 위한 IF-EUXP-030 API 호출 시 필요한 쿼리 맵을 생성하여 반환 */
        fun getQueryMap4RequestMenuBlocks(inspectYn: String? = "N"): MutableMap<String, String> {
            // Sends the same keys as getQueryMap4RequestZemMenuBlock apart from app_typ_cd.
            val queryMap = mutableMapOf(
                "IF" to "IF-EUXP-030",
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "seg_id" to "",
                "inspect_yn" to inspectYn!!,
                "app_typ_cd" to APP_TYPE_M_BTV
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            val vStamp = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date())
            queryMap["version"] = vStamp
            return queryMap
        }

        /** Block 조회를 위한 IF-EUXP-030 API 호출 시 필요한 쿼리 맵을 생성하여 반환 */
        fun getQueryMap4RequestZemMenuBlock(inspectYn: String? = "N"): MutableMap<String, String> {
            val queryMap = mutableMapOf(
                "IF" to "IF-EUXP-030",
                "stb_id" to (NPSManager.stbId ?: DEFAULT_STB_ID),
                "seg_id" to "",
                "inspect_yn" to inspectYn!!,
                "app_typ_cd" to APP_TYPE_M_ZEM_KIDS
            )
            queryMap["menu_stb_svc_id"] = STB_SVC_ID
            val vStamp = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date())
            queryMap["version"] = vStamp
            return queryMap
        }

        /** 시놉시스 조회 */
        suspend fun getSynopsis(episodeId: String, appTypeCode: String = APP_TYPE_M_BTV): RespEuxpSynopsis? {
            // Headers are built per call, so each synopsis request gets its own timestamp and
            // Auth_Val.
            val headerMap = getRequestHeaderMap()
            // appTypeCode is passed by name so that cID keeps its null default, which makes the
            // lookup search by episode id with search_type "1".
            val queryMap = getQueryMap4RequestSynopsis(episodeId, appTypeCode = appTypeCode)
            // Any exception other than cancellation yields null, including the HttpException Retrofit raises from suspend
            // calls on non-2xx responses. Callers cannot tell a failed call from a missing result.
            return try { RestApi.euxpService.getSynopsis(headerMap, queryMap) } catch (e: CancellationException) { throw e } catch (e: Exception) { e.printStackTrace(); null }
        }

        /** 패키지 정보 조회 */
        suspend fun getPackageSynopsis(updateParams: UpdateParams, appTypeCode: String = APP_TYPE_M_BTV): RespEuxpPackageSynopsis? {
            // Built before the query map, so its timestamp is taken slightly earlier than any
            // later step.
            val headerMap = getRequestHeaderMap()
            var queryMap : MutableMap<String, String>
            // A synopsisType of 12 sends keyId as prd_prc_id with search_type "2". Any other type
            // sends keyId as sris_id, which still falls back to search_type "2" with both ids
            // empty if keyId is blank.
            if(updateParams.synopsisType == 12){ // 상품가격 ID 로 불러오는 로직
                queryMap = getQueryMap4RequestPackageSynopsis(null, updateParams.keyId, appTypeCode)
            }else{ // 시리즈 ID 로 불러오는 로직
                queryMap = getQueryMap4RequestPackageSynopsis(updateParams.keyId, null, appTypeCode)
            }
            // Failure handling matches getSynopsis: cancellation is rethrown so coroutine
            // cancellation still propagates, and any other exception is printed and turned into
            // null.
            return try { RestApi.euxpService.getPackageSynopsis(headerMap, queryMap) } catch (e: CancellationException) { throw e } catch (e: Exception) { e.printStackTrace(); null }
        }

        /** 시놉시스 정보로 RMC(IF-EUXP-012) 조회 */
        suspend fun getRelatedContents(synopsisData: RespEuxpSynopsis, appTypeCode: String = APP_TYPE_M_BTV): RespEuxpRelatedContents? {
            AppLog.debug(TAG, "getRelatedContents()")
            // Only the first episode resolution is used. With none, or no content at all, the
            // function returns null without sending a request.
            val episodeResolutionId = synopsisData.content?.episodeResolutions?.firstOrNull()?.episodeResolutionId
            if (episodeResolutionId == null) {
                AppLog.error(TAG, "getRelatedContents() episodeResolutionId is null!")
                return null
            }
            val headerMap = getRequestHeaderMap()
            val cwCallIdValue = synopsisData.content?.cwCallIdValue
            // Example: a cw_call_id of RELATED.MOVIE.PAGE in the synopsis is sent as
            // MB4.RELATED.MOVIE.PAGE. Unlisted values are sent unchanged, and a null value is sent
            // as "".
            val cwCallId = when (cwCallIdValue) {
                CW_ID_VALUE_TVPROGRAM -> CW_ID_VALUE_TVPROGRAM_WITHOUT_GROUNDWAVE
                CW_ID_VALUE_MOVIE -> CW_ID_VALUE_MOVIE_ADVANCED
                else -> synopsisData.content?.cwCallIdValue ?: ""
            }
            // A missing episode id is sent as an empty epsd_id; the resolution id alone is checked
            // for null above.
            val episodeId = synopsisData.content?.episodeId ?: ""
            val queryMap = getQueryMap4RequestRelatedContents(episodeId, episodeResolutionId, cwCallId, appTypeCode)
            // Unlike the two helpers above, failures are logged through AppLog.error instead of
            // printStackTrace. Cancellation is still rethrown, and other exceptions still become
            // null.
            return try { RestApi.euxpService.getRelatedContents(headerMap, queryMap) } catch (e: CancellationException) { throw e } catch (e: Exception) { AppLog.error(e.toString()); null }
        }
    }
}
