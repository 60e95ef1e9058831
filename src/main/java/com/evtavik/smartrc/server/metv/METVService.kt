/*
 * Declares the Retrofit endpoints of one REST gateway, and builds the headers, query maps and JSON
 * bodies those endpoints take. Callers pick a base URL with getBaseUrl and get a service through
 * RestApi.getMetvService. Each call then passes a header map from the companion (the common
 * header, or one signed with the current token and a timestamp) plus a query map or a request
 * body, and reads back a typed response. Many endpoints appear twice: a suspend form that returns
 * the parsed body, and a form that returns a Retrofit Call, which the caller must execute or
 * enqueue. Query maps and bodies read the set-top box id from NPSManager, MediaTarget or
 * ProfileManager when they are built, so they carry the pairing state of that moment.
 */
package com.evtavik.smartrc.server.metv

import android.annotation.SuppressLint
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviData
import com.evtavik.smartrc.media.MediaTarget
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.server.AGWTokenManager
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.commonRequestHeader
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.CryptoUtil
import com.evtavik.smartrc.util.Utils2
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Paths are relative and resolve against the base URL of the Retrofit instance that created the
 * service. No headers are declared statically, so every call must supply its own full header map.
 */
interface METVService {

    /**
     * Suspend form used by toggleFavorite. For a non-success HTTP status, Retrofit throws instead
     * of returning, and toggleFavorite turns that into null.
     */
    @POST ("metv/v5/bookmark/bookmark/add/mobilebtv")
    suspend fun addFavorite(
        @HeaderMap reqHeaderMap : Map<String, String>,
        @Body reqBody : RequestBody4AddFavorite
    ) : DefaultAGWResponse

    /**
     * The return type is nullable, so an empty success body can come back as null. It shares its
     * path with requestLastPlayPosition, so changing one path usually means changing the other.
     */
    @GET ("metv/v5/watch/lastplaytime/mobliebtv")
    suspend fun getLastPlayPosition(
        @HeaderMap reqHeaderMap : Map<String, String>,
        @QueryMap reqQueryMap : Map<String, String>
    ) : RespLastPlayPosition?

    @GET ("metv/v5/purchase/fixedcharge/mobilebtv")
    /**
     * Same path and response type as requestPurchasePPMInfo and the Call-based
     * requestPurchasedPPMInfo. The three differ only in how the caller waits for the result.
     */
    suspend fun getPurchasedPPMInfo(
        @HeaderMap reqHeaderMap : Map<String, String>,
        @QueryMap reqQueryMap : Map<String, String>
    ) : RespPurchasedPPMInfo

    /**
     * Deletion is a POST with a body listing ids. toggleFavorite also adds a method header set to
     * delete before it calls this.
     */
    @POST ("metv/v5/bookmark/bookmark/del/mobilebtv")
    suspend fun removeFavorite(
        @HeaderMap reqHeaderMap : Map<String, String>,
        @Body reqBody : RequestBody4RemoveFavorite
    ) : DefaultAGWResponse

    /**
     * Call-based twin of addFavorite. It accepts a nullable header map and leaves execution and
     * error handling to the caller.
     */
    @POST("metv/v5/bookmark/bookmark/add/mobilebtv")
    fun requestAddFavorite(
        @HeaderMap headerMap : Map<String, String> ?,
        @Body body: RequestBody4AddFavorite
    ): Call<DefaultAGWResponse>

    /**
     * Takes RequestBodyChangeProfileSetting, whose conf_data holds an arbitrary JSON object. The
     * matching read is requestProfileSetting, whose query comes from queryMapProfileSetting.
     */
    @POST("metv/v5/setting/profilesetting/add/mobilebtv")
    fun requestChangeProfileSetting(
            @HeaderMap headerMap: Map<String, String> ?,
            @Body body: RequestBodyChangeProfileSetting
    ): Call<RespChangeProfile>

    /**
     * The new name travels in change_nickname. stb_id and hash_id come from BaseRequestBody when
     * the body object is created.
     */
    @POST("metv/v5/setting/stbnickname/change")
    fun requestChangeStbNickname(
            @HeaderMap headerMap : Map<String, String> ?,
            @Body body : RequestBody4ChangeStbNickname
    ): Call<DefaultAGWResponse>

    /**
     * Suspend form of the joined check. Both forms send RequestBody4CheckJoinedPPM, whose sel_typ
     * and poc_code are fixed inside the class.
     */
    @POST ("metv/v5/setting/chargeconfirm/mobilebtv")
    suspend fun requestCheckPPMJoin(
        @HeaderMap reqHeaderMap : Map<String, String>,
        @Body reqBody : RequestBody4CheckJoinedPPM
    ) : RespCheckMonthlyJoinInfo

    /**
     * Call form of the same POST. Its header map is non-null, unlike most other Call-based methods
     * here.
     */
    @POST ("metv/v5/setting/chargeconfirm/mobilebtv")
    fun checkJoinedPPM(
            @HeaderMap headerMap : Map<String, String>,
            @Body body : RequestBody4CheckJoinedPPM
    ): Call<RespCheckMonthlyJoinInfo>

    /**
     * Returns the same response type as requestLongPurchasedVodInfo, so the caller can parse both
     * with the same code.
     */
    @GET("metv/v5/purchase/closeduser-unlimited")
    fun requestClosedStbPurchasedVodInfo(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ): Call<RespUnlimitedPurchasedVodInfo>

    /**
     * RequestDeletedPurchaseRental starts with an empty purchaseList, so the ids must be added
     * before the call is made.
     */
    @POST("metv/v5/purchase/dispctrl/mobilebtv")
    fun requestDeletedPurchasedRentalVodInfo(
            @HeaderMap headerMap : Map<String, String> ?,
            @Body body: RequestDeletedPurchaseRental
    ):Call<RespDeletedRentalInfo>

    /**
     * Read side of the favorite add and remove calls. getQueryMap4FavoriteInfo builds a query with
     * a fixed group and entry count.
     */
    @GET("metv/v5/bookmark/bookmark/mobilebtv")
    fun requestFavoriteInfo(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ): Call<RespFavoriteInfo>

    /**
     * Survey endpoints use their own IF values. Their query maps come from getQueryMap4CheckSurvey
     * and getQueryMap4NumberOfParticipate.
     */
    @GET("metv/v5/vodcomments/checksurvey")
    fun requestGetCheckSurvey(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ): Call<RespCheckSurvey>

    /**
     * getQueryMap4GetStbNickname builds the query for this call from an explicit box id, together
     * with an ALL or EACH selector.
     */
    @GET("metv/v5/setting/stbnickname")
    fun requestGetStbNicknameList(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ): Call<RespStbList>

    /**
     * Call form of getLastPlayPosition. getQueryMap4LastPlayPosition and
     * getQueryMap4LastPlayPositionInTv build two differently profiled queries on the same IF
     * value.
     */
    @GET("metv/v5/watch/lastplaytime/mobliebtv")
    fun requestLastPlayPosition(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ):Call<RespLastPlayPosition>

    /**
     * getQueryMap4LongPurchasedVodInfo builds the query for this call, paged and sorted, with
     * MediaTarget taking priority for the box id.
     */
    @GET("metv/v5/purchase/unlimited/mobilebtv")
    fun requestLongPurchasedVodInfo(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ): Call<RespUnlimitedPurchasedVodInfo>

    @GET("metv/v5/vodcomments/participatenumber")
    fun requestNumberOfParticipate(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ): Call<RespNumberOfParticipate>

    /**
     * The query from getQueryMap4OksusuPurchasedVodInfo takes its box id from the caller.
     * getRequestOksusuHeaderMap builds a header signed for an id the caller supplies.
     */
    @GET("metv/v5/purchase/unlimited-oksusu/mobilebtv")
    fun requestOksusuPurchasedVodInfo(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ): Call<RespOksusuPurchasedVodInfo>

    /**
     * Posts RequestPostRegistSurvey. That class adds pcid and dvc_id on top of the shared base
     * fields when it is created.
     */
    @POST("metv/v5/vodcomments/registsurvey")
    fun requestPostRegistSurvey(
            @HeaderMap headerMap : Map<String, String> ?,
            @Body body: RequestPostRegistSurvey
    ):Call<DefaultAGWResponse>

    @GET("metv/v5/setting/profilesetting/mobilebtv")
    fun requestProfileSetting(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ): Call<RespProfile>

    @GET ("metv/v5/purchase/fixedcharge/mobilebtv")
    /**
     * Same request as getPurchasedPPMInfo under a second name. The two are interchangeable for
     * callers.
     */
    suspend fun requestPurchasePPMInfo(
        @HeaderMap reqHeaderMap : Map<String, String>,
        @QueryMap reqQueryMap : Map<String, String>
    ) : RespPurchasedPPMInfo

    @GET ("metv/v5/setting/fixedchargelist/mobilebtv")
    /**
     * Suspend form of requestPurchasedPPMMenuInfo. The query can come from
     * getQueryMap4PPMMenuListInfo.
     */
    suspend fun requestPurchasePPMMenuInfo(
        @HeaderMap reqHeaderMap : Map<String, String>,
        @QueryMap reqQueryMap : Map<String, String>
    ) : RespMonthlyInfo

    @GET("metv/v5/purchase/fixedcharge/mobilebtv")
    fun requestPurchasedPPMInfo(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ): Call<RespPurchasedPPMInfo>

    @GET("metv/v5/setting/fixedchargelist/mobilebtv")
    fun requestPurchasedPPMMenuInfo(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ): Call<RespMonthlyInfo>

    @POST("metv/v5/bookmark/bookmark/del/mobilebtv")
    fun requestRemoveFavorite(
        @HeaderMap headerMap : Map<String, String> ?,
        @Body body: RequestBody4RemoveFavorite
    ): Call<DefaultAGWResponse>

    /**
     * RequestBody4RemoveWatchedVod's deleteList starts empty, and its profile and before_watch
     * fields are null until set.
     */
    @POST("metv/v5/watch/season/del/mobilebtv")
    fun requestRemoveWatchedVod(
            @HeaderMap headerMap : Map<String, String> ?,
            @Body body: RequestBody4RemoveWatchedVod
    ):Call<DefaultAGWResponse>

    @GET("metv/v5/purchase/general/mobilebtv")
    fun requestShortPurchasedVodInfo(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ): Call<RespShortPurchasedVodInfo>

    /**
     * Body fields all default to empty strings, so fields the caller leaves unset are still sent
     * as empty values.
     */
    @POST("metv/v5/setting/watchshare/add/mobilebtv")
    fun requestWatchShareRegist(
            @HeaderMap headerMap : Map<String, String> ?,
            @Body body: RequestBody4WatchShareRegist
    ):Call<RespWatchShared>

    /**
     * Several query builders target this watched-list call and differ in svc_code, profile fields
     * and before_watch fields. Choose the builder that matches the profile type being shown.
     */
    @GET("metv/v5/watch/season/mobilebtv")
    fun requestWatchedVodInfo(
            @HeaderMap headerMap : Map<String, String> ?,
            @QueryMap queryMap : Map<String, String> ?
    ):Call<RespWatchedVodInfo>

    @GET ("metv/v5/watch/season/mobilebtv")
    /**
     * Suspend form of requestWatchedVodInfo on the same path and response type.
     */
    suspend fun requestZemWatchedVodInfo(
        @HeaderMap reqHeaderMap : Map<String, String>,
        @QueryMap reqQueryMap : Map<String, String>
    ) : RespWatchedVodInfo

    companion object {

        /**
         * When non-null, it replaces both fixed base URLs in getBaseUrl, whatever isStaging says.
         */
        var vmsUrl: String? = null

        /**
         * Example: with vmsUrl null and isStaging false, it returns PRODUCTION_URL. If vmsUrl is
         * set, that string is returned even when isStaging is true.
         */
        fun getBaseUrl(isStaging: Boolean): String {
            return vmsUrl ?: (if (isStaging) STAGING_URL else PRODUCTION_URL)
        }

        private const val TAG = "METVService"

        private const val STAGING_URL = "https://agw-stg.sk-iptv.com:8443/"
        private const val PRODUCTION_URL = "https://agw.sk-iptv.com:8443/"
        /**
         * Sent as ver by most query maps here. BaseRequestBody repeats the same value as a
         * literal, so a version change must update both places.
         */
        private const val API_VERSION = "5.3.0"

        /**
         * Fallback box id used when not paired. It is hashed like any real id, so every request
         * still carries both stb_id and hash_id.
         */
        const val STB_DEFAULT_ID = "{00000000-0000-0000-0000-000000000000}"

        /**
         * JvmName makes the getter reachable from Java as requestHeaderMap(). Each read goes
         * through getRequestHeaderMap.
         */
        @get:JvmName("requestHeaderMap")
        val requestHeaderMap: MutableMap<String, String> get() = getRequestHeaderMap()
        /**
         * Hands back commonRequestHeader as it is, without building a map here. toggleFavorite
         * puts a method entry into whatever this returns.
         */
        fun getRequestHeaderMap(): MutableMap<String, String>{
            return commonRequestHeader
        }

        /**
         * Builds a signed header set for a box id passed in by the caller, not for the paired one.
         * The time and token are read at each call, so build the map right before sending it.
         */
        fun getRequestOksusuHeaderMap(ostbId: String): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                put("Content-Type", "application/json;charset=utf-8")
                put("Accept", "application/json;charset=utf-8")
                put("Client_IP", Utils2.getLocalIpAddress())
                put("Api_Key", RestApi.apiKey)

                //timestamp
                @SuppressLint("SimpleDateFormat")
                val timeStampFormat = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.US)
                // The pattern yields 18 characters: 14 digits from year down to seconds, a dot,
                // then 3 digits of milliseconds. Locale.US keeps the digits ASCII whatever the
                // device locale.
                val timeStamp = timeStampFormat.format(Date())
                put("TimeStamp", timeStamp)

                //stbid
                AppLog.debug(TAG, "clientId: $ostbId")
                // Client_ID is the caller's id as given. Nothing here substitutes STB_DEFAULT_ID
                // when it is blank.
                put("Client_ID", ostbId)

                //token
                val token = AGWTokenManager.token
                // The token is read once and used both for this header and for the auth input, so
                // the two always match within one map.
                put("Token", token)

                //auth_value
                val auth = token + timeStamp
                // The input is the token followed directly by the timestamp string. Example: token
                // abc plus an 18-character timestamp gives a 21-character input. Any change to the
                // timestamp format changes Auth_Val.
                val encodedAuth = RestApi.encodeBySHA256(auth)
                put("Auth_Val", encodedAuth)
            }
        }

        /**
         * Built the same way as getRequestOksusuHeaderMap, with only the id argument differing.
         * Keep the two in step if the signing scheme changes.
         */
        fun getRequestStbNicknameHeaderMap(stbId: String): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                put("Content-Type", "application/json;charset=utf-8")
                put("Accept", "application/json;charset=utf-8")
                put("Client_IP", Utils2.getLocalIpAddress())
                put("Api_Key", RestApi.apiKey)

                //timestamp
                @SuppressLint("SimpleDateFormat")
                val timeStampFormat = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.US)
                val timeStamp = timeStampFormat.format(Date())
                put("TimeStamp", timeStamp)

                //stbid
                AppLog.debug(TAG, "clientId: $stbId")
                put("Client_ID", stbId)

                //token
                val token = AGWTokenManager.token
                put("Token", token)

                //auth_value
                val auth = token + timeStamp
                val encodedAuth = RestApi.encodeBySHA256(auth)
                put("Auth_Val", encodedAuth)
            }
        }

        /**
         * A property getter, so every read builds a fresh map from the current pairing state and
         * ProfileManager.profileId.
         */
        val queryMapProfileSetting: Map<String, String> get() {
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-054")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //stb_id
                val stbId = if (NPSManager.isPaired()) NPSManager.stbId.orEmpty() else STB_DEFAULT_ID
                // When paired but NPSManager.stbId is null, orEmpty sends an empty stb_id.
                // STB_DEFAULT_ID is used only when not paired.
                put( "stb_id",  stbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))
                //profile_id
                put( "profile_id",  ProfileManager.profileId)
                //profile_typ_cd
                put( "profile_typ_cd",  "P")

            }
        }

        /**
         * Besides the survey id, it reads pcid and dvc_id fresh on each call, as
         * RequestPostRegistSurvey does when it is created.
         */
        fun getQueryMap4CheckSurvey(surveyId : String): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-SURVEY-002")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //surveyId
                put( "surveyId",  surveyId)
                //pcid
                put( "pcid",  MenuNaviData.getInstance().pcid)
                //dvc_id
                put( "dvc_id",  Global.getDeviceId2())
                //stb_id
                val stbId = if (NPSManager.isPaired()) NPSManager.stbId.orEmpty() else STB_DEFAULT_ID
                put( "stb_id",  stbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))
            }
        }

        /**
         * Both stb_id and hash_id come from the argument. isSearchingAll true sends ALL, and false
         * sends EACH.
         */
        fun getQueryMap4GetStbNickname(stbId: String, isSearchingAll: Boolean): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-051")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //stb_id
                put( "stb_id",  stbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))
                //nickname_select_type
                put( "nickname_select_type", if (isSearchingAll) "ALL" else "EACH")
            }
        }

        /**
         * page_no and entry_no are fixed at 1 and 999, so a single request asks for one large
         * page. Unlike most maps here, it sends no poc_code.
         */
        fun getQueryMap4PurchasedPPMInfo(reqPerd : String): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-033")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //page_no
                put (  "page_no", "1")
                //entry_no
                put (  "entry_no", "999")
                //req_perd
                put( "req_perd",  reqPerd)
                //stb_id
                val stbId = if (NPSManager.isPaired()) NPSManager.stbId.orEmpty() else STB_DEFAULT_ID
                put( "stb_id",  stbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))
            }
        }

        /**
         * Box id precedence: MediaTarget.getStbId if non-null, otherwise the paired id when
         * paired, otherwise STB_DEFAULT_ID. Example: with no target and not paired, it sends
         * STB_DEFAULT_ID.
         */
        fun getQueryMap4LongPurchasedVodInfo(pageNo : Int, entryNo : Int, sortType : String): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-032")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //page_no
                put (  "page_no", pageNo.toString())
                //entry_no
                put (  "entry_no", entryNo.toString())
                //sort
                put (  "sort", sortType)
                //stb_id
                val stbId = MediaTarget.getStbId() ?: (if (NPSManager.isPaired()) NPSManager.stbId.orEmpty() else STB_DEFAULT_ID)
                put( "stb_id",  stbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))
            }
        }

        /**
         * stb_id and hash_id both come from ostbId. This matches the Client_ID that
         * getRequestOksusuHeaderMap sends when both are built from the same id.
         */
        fun getQueryMap4OksusuPurchasedVodInfo(pageNo : Int, entryNo : Int, ostbId: String): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-132")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //page_no
                put (  "page_no", pageNo.toString())
                //entry_no
                put (  "entry_no", entryNo.toString())
                //stb_id
                put( "stb_id",  ostbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(ostbId))
            }

        }

        /**
         * Uses the same box id precedence as getQueryMap4LongPurchasedVodInfo, but sends no sort
         * parameter.
         */
        fun getQueryMap4ShortPurchasedVodInfo(pageNo : Int, entryNo : Int): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-031")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //page_no
                put (  "page_no", pageNo.toString())
                //entry_no
                put (  "entry_no", entryNo.toString())
                //stb_id
                val stbId = MediaTarget.getStbId() ?: (if (NPSManager.isPaired()) NPSManager.stbId.orEmpty() else STB_DEFAULT_ID)
                put( "stb_id",  stbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))
            }
        }

        fun getQueryMap4ClosedStbPurchasedVodInfo(pageNo : Int, entryNo : Int): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-932")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //page_no
                put (  "page_no", pageNo.toString())
                //entry_no
                put (  "entry_no", entryNo.toString())
                //terminated STB ID
                val stbId = if (NPSManager.getTerminatedStbId() != null) NPSManager.getTerminatedStbId().toString() else ""
                // With no terminated id, stb_id is sent empty and hash_id is hashed from that
                // empty value. STB_DEFAULT_ID is not substituted here.
                put( "stb_id",  stbId)
                //terminated hash ID
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))
            }
        }

        /**
         * Filters are fixed: yn_ppm N, yn_filter_adult Y, svc_code KZONE. The ?: "" behaves the
         * same as the orEmpty used elsewhere.
         */
        fun getQueryMap4KidsWatchedInfo(pageNo : Int, entryNo : Int): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-021")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //yn_ppm
                put( "yn_ppm", "N")
                //page_no
                put (  "page_no", pageNo.toString())
                //entry_no
                put (  "entry_no", entryNo.toString())
                //yn_filter_adult
                put( "yn_filter_adult",  "Y")
                //svc_code
                put ( "svc_code", "KZONE")
                //stb_id
                val stbId = if (NPSManager.isPaired()) NPSManager.stbId ?: "" else STB_DEFAULT_ID
                put( "stb_id",  stbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))
            }
        }

        /**
         * Example: ppmPrcId null or blank sends yn_ppm N and no ppm keys. A value such as P1 sends
         * yn_ppm Y, ppm_prc_id P1 and ppm_select_type EACH.
         */
        fun getQueryMap4WatchedMBtvVodInfo(pageNo: Int, entryNo: Int, ppmPrcId : String? = null): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-021")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //yn_ppm -- ppmPrcId가 있다면 Y
                put( "yn_ppm", if (ppmPrcId.isNullOrBlank()) "N" else "Y")
                //page_no
                put( "page_no", pageNo.toString())
                //entry_no
                put( "entry_no", entryNo.toString())
                //svc_code
                put( "svc_code", "SENIOR")
                //stb_id
                val stbId = ProfileManager.stbId?:STB_DEFAULT_ID
                // The box id comes from ProfileManager.stbId rather than NPSManager, falling back
                // to STB_DEFAULT_ID when it is null.
                put( "stb_id",  stbId)
                //profile_id
                put ("profile_id",  ProfileManager.profileId)
                //profile_typ_cd
                put ("profile_typ_cd",  "04")
                //dvc_typ_cd
                put( "dvc_typ_cd",  "02")

                // The three before_watch keys are added only when pairingId is non-empty. A null
                // or empty pairingId sends none of them.
                val pairingId = ProfileManager.pairingId
                if (!pairingId.isNullOrEmpty()) {
                    put("yn_before_watch", "Y")
                    put("before_watch_type", "02")
                    put("before_watch_id", pairingId)
                }

                //hash_id
                val hashedStbId = CryptoUtil.hashDeviceId(stbId)
                put( "hash_id", hashedStbId)

                // Checked the same way as yn_ppm above, so yn_ppm Y always comes with ppm_prc_id
                // present.
                if (!ppmPrcId.isNullOrBlank()){
                    put("ppm_prc_id", ppmPrcId)
                    put("ppm_select_type", "EACH")
                }
            }
        }

        /**
         * 비자녀 프로파일 시청목록 조회 (IF-ME-021)
         */
        fun getQueryMap4WatchedVodInfo(pageNo: Int, entryNo: Int): Map<String, String> {
            return mutableMapOf<String, String>().apply {
                // IF
                put("IF", "IF-ME-021")
                // ver
                put("ver", API_VERSION)
                // response_format
                put("response_format", "json")
                // poc_code
                put("poc_code", "NXNEWUI")
                // yn_ppm
                put("yn_ppm", "N")
                // page_no
                put("page_no", pageNo.toString())
                // entry_no
                put("entry_no", entryNo.toString())
                // svc_code
                put("svc_code", "BTV")
                // watch_share_view_typ
                put ("watch_share_view_typ", "N")
                // stb_id
                val stbId = ProfileManager.stbId?: STB_DEFAULT_ID
                // profile_id is the box's default profile, not ProfileManager.profileId, per the
                // inline note. profile_typ_cd stays 04.
                put("stb_id", stbId)
                // profile_id  비자녀는 STB의 default ProfileId를 사용한다.
                put("profile_id", ProfileManager.getDefaultStbProfileId())
                // profile_typ_cd
                put("profile_typ_cd", "04")
                // dvc_typ_cd
                put("dvc_typ_cd", "01")
                // Unlike getQueryMap4WatchedMBtvVodInfo, the before_watch keys are always sent
                // here, with before_watch_type 01 and an empty before_watch_id.
                put("yn_before_watch", "Y")
                put("before_watch_type", "01")
                put("before_watch_id", "") // 빈값
                // hash_id
                put("hash_id", CryptoUtil.hashDeviceId(stbId))
            }
         }

        /**
         * before_watch 필드 없이 시청목록을 조회한다.
         */
        fun getQueryMap4WatchedVodInfo530under(pageNo: Int, entryNo: Int): Map<String, String> {
            // ver comes from RestApi.API_VERSION, not this file's API_VERSION, so the two are
            // maintained separately.
            return mutableMapOf<String, String>().apply {
                // IF
                put("IF", "IF-ME-021")
                // ver
                put("ver", RestApi.API_VERSION)
                // response_format
                put("response_format", "json")
                // poc_code
                put("poc_code", "NXNEWUI")
                // yn_ppm
                put("yn_ppm", "N")
                // page_no
                put("page_no", pageNo.toString())
                // entry_no
                put("entry_no", entryNo.toString())
                // svc_code
                put("svc_code", "SENIOR")
                // stb_id
                val stbId = if (NPSManager.isPaired()) NPSManager.stbId.orEmpty() else STB_DEFAULT_ID
                put("stb_id", stbId)
                // hash_id
                put("hash_id", CryptoUtil.hashDeviceId(stbId))
            }
        }

        /**
         * app_typ_cd 0 with no profile fields. Only the box id and episode identify the lookup.
         */
        fun getQueryMap4LastPlayPositionInTv(episodeId: String): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-024")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //episode_id
                put( "epsd_id", episodeId)
                //app_typ_cd
                put( "app_typ_cd",  "0")
                //stb_id
                val stbId = if (NPSManager.isPaired()) NPSManager.stbId.orEmpty() else STB_DEFAULT_ID
                put( "stb_id",  stbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))

            }
        }

        /**
         * app_typ_cd 1 and adds profile fields. Per the inline note, forZemKids true sends
         * profile_typ_cd 03 and false sends 04, with dvc_typ_cd fixed at 02.
         */
        fun getQueryMap4LastPlayPosition(episodeId: String, forZemKids : Boolean = false): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-024")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //episode_id
                put( "epsd_id", episodeId)
                //app_typ_cd
                put( "app_typ_cd",  "1")
                //profile_id
                put("profile_id", ProfileManager.profileId)
                //profile_typ_cd
                put("profile_typ_cd", if (forZemKids) "03" else "04") // 03: 자녀, 04: 비자녀
                //dvc_typ_cd
                put("dvc_typ_cd", "02")

                //stb_id
                val stbId = if (NPSManager.isPaired()) NPSManager.stbId.orEmpty() else STB_DEFAULT_ID
                put( "stb_id",  stbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))
            }
        }

        /**
         * The list size is fixed by entry_no 60, and there is no page_no. group is fixed to VOD,
         * matching the default group of the favorite add and remove bodies.
         */
        fun getQueryMap4FavoriteInfo(): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-011")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //app_type
                put( "app_type",  "0")
                //group
                put( "group",  "VOD")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //btvplus_pairingstb_ver
                put( "btvplus_pairingstb_ver", "50")
                //entry_no
                put( "entry_no", "60")
                //stb_id
                val stbId = if (NPSManager.isPaired()) NPSManager.stbId.orEmpty() else STB_DEFAULT_ID
                put( "stb_id",  stbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))
            }
        }

        /**
         * allPPM and allPerd are sent exactly as given, so callers must pass the flag strings the
         * server expects. Both default to N.
         */
        fun getQueryMap4PPMMenuListInfo(pageNo: Int, entryNo: Int, allPPM : String = "N", allPerd: String = "N"): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-ME-036")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //page_no
                put( "page_no", pageNo.toString())
                //entry_no
                put( "entry_no", entryNo.toString())
                //yn_lowlevel_ppm
                put( "yn_lowlevel_ppm", allPPM)
                //yn_lowlevel_perd
                put( "yn_lowlevel_perd", allPerd)
                //stb_id
                val stbId = if (NPSManager.isPaired()) NPSManager.stbId.orEmpty() else STB_DEFAULT_ID
                put( "stb_id",  stbId)
                //hash_id
                put( "hash_id", CryptoUtil.hashDeviceId(stbId))
            }
        }

        /**
         * Identifies only the survey, with no box id, hash, pcid or device id.
         */
        fun getQueryMap4NumberOfParticipate(surveyId: String): Map<String, String>{
            return mutableMapOf<String, String>().apply {
                //IF
                put( "IF", "IF-SURVEY-003")
                //ver
                put ("ver", API_VERSION)
                //response_format
                put( "response_format", "json")
                //poc_code
                put( "poc_code",  "NXNEWUI")
                //surveyId
                put( "surveyId", surveyId)
            }
        }

        /**
         * Adds or removes one favorite for the synopsis and returns the gateway response, or null
         * on a null synopsis or any non-cancellation failure. Both branches build their bodies
         * through BaseRequestBody, so the box id is resolved at call time.
         */
        suspend fun toggleFavorite(
            isAdd: Boolean,
            synopsis: RespEuxpSynopsis?,
            requestedProduct : Product?
        ): DefaultAGWResponse? {
            // A null synopsis returns null before any header or network work.
            if (synopsis == null) return null
            AppLog.debug(TAG, "requestToggleFavorite() isAdd ? " + isAdd)

            val headerMap = getRequestHeaderMap()
            if (isAdd) {
                return try {
                    val requestBody = RequestBody4AddFavorite().apply {
                        seriesId = synopsis.content?.seriesId
                        episodeId = synopsis.content?.episodeId
                        // Resolution precedence: the requested product's id if non-null, otherwise
                        // the first entry of the synopsis's episodeResolutions, otherwise null.
                        // Example: product null with resolutions [r1, r2] sends r1.
                        episodeResolutionId =
                            requestedProduct?.getEpisodeResolutionId() ?: run {
                                if (!synopsis.content?.episodeResolutions.isNullOrEmpty()) {
                                    synopsis.content?.episodeResolutions?.get(0)?.episodeResolutionId
                                } else {
                                    null
                                }
                            }
                    }
                    val service = RestApi.getMetvService()
                    service.addFavorite(headerMap, requestBody)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other failure, including HTTP errors thrown by the suspend call, is
                    // printed and returned as null, just like the null-synopsis case.
                    e.printStackTrace()
                    null
                }

            } else {
                // Only the remove branch adds this method entry. The add branch sends the header
                // map without it.
                headerMap.put("method", "delete")
                return try {
                    val requestBody = RequestBody4RemoveFavorite().apply {
                        // Only the series id is sent. A missing id becomes one empty-string entry,
                        // not an empty list.
                        deleteList.add(synopsis.content?.seriesId ?: "")
                    }
                    val service = RestApi.getMetvService()
                    service.removeFavorite(headerMap, requestBody)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

    }

    /**
     * Supplies IF, ver, response_format, stb_id and hash_id for every request body below. stbId is
     * resolved once at creation, and hashId is hashed from it once, so assigning stbId later
     * leaves hashId unchanged. Set both together.
     */
    open class BaseRequestBody(interfaceName: String){
        @SerializedName("IF")
        val interfaceName: String = interfaceName

        @SerializedName("ver")
        val interfaceVersion: String = "5.3.0"

        @SerializedName("response_format")
        val responseFormat: String = "json"

        @SerializedName("stb_id")
        var stbId: String = MediaTarget.getStbId() ?: (if (NPSManager.isPaired()) NPSManager.stbId.orEmpty() else STB_DEFAULT_ID)

        @SerializedName("hash_id")
        var hashId: String? = CryptoUtil.hashDeviceId(stbId)

    }

    /**
     * Data class equality and copy cover only surveyId and answers. copy runs the constructor
     * again, so pcid, deviceId and the base ids are read again at that moment.
     */
    data class RequestPostRegistSurvey(
            @SerializedName("surveyId")
            var surveyId: String = "",
            @SerializedName("answers")
            var answers: ArrayList<Answers> ? = null

    ) : BaseRequestBody("IF-SURVEY-001") {

        /**
         * Read from MenuNaviData when the body is created, not when it is serialized.
         */
        @SerializedName("pcid")
        var pcid: String = MenuNaviData.getInstance().pcid

        @SerializedName("dvc_id")
        var deviceId: String = Global.getDeviceId2()

        /**
         * One answer per question index. type and answer are plain strings that the server
         * interprets.
         */
        data class Answers(
                @SerializedName("questionIdx")
                var questionIdx: Int = 0,
                @SerializedName("type")
                var type: String = "",
                @SerializedName("answer")
                var answer: String = ""
        )
    }

    /**
     * confData defaults to an empty JsonObject, which Gson writes as {} when nothing has been
     * added to it.
     */
    data class RequestBodyChangeProfileSetting(
            @SerializedName("profile_id")
            var profileId: String = "",
            @SerializedName("profile_typ_cd")
            var profileTypCd: String = "",
            @SerializedName("conf_data")
            var confData: JsonObject = JsonObject()
    ): BaseRequestBody("IF-ME-055")

    data class RequestBody4WatchShareRegist(
            @SerializedName("profile_id")
            var profileId: String = "",
            @SerializedName("profile_typ_cd")
            var profileTypCd: String = "",
            @SerializedName("sris_id")
            var srisId: String = "",
            @SerializedName("epsd_id")
            var epsdId: String = "",
            @SerializedName("epsd_rslu_id")
            var epsdRsluId: String = "",
            @SerializedName("watch_share_yn")
            var watchShareYn: String = ""
    ): BaseRequestBody("IF-ME-056")

    /**
     * isAll defaults to N. The nullable profile and before_watch fields are left out of the JSON
     * while null, unless the Gson instance is set to serialize nulls.
     */
    data class RequestBody4RemoveWatchedVod(
            @SerializedName("isAll")
            var isAll : String = "N"
    ): BaseRequestBody("IF-ME-022") {
        @SerializedName("profile_id")
        var profileId: String ? = null

        @SerializedName("profile_typ_cd")
        var profileTypCd: String ? = null

        @SerializedName("dvc_typ_cd")
        var dvcTypCd: String ? = null

        @SerializedName("yn_before_watch")
        var ynBeforeWatch: String ? = null

        @SerializedName("before_watch_type")
        var beforeWatchType: String ? = null

        @SerializedName("before_watch_id")
        var beforeWatchId: String ? = null

        /**
         * Declared val, but the list is mutable. Callers add ids after creation, and it is not
         * part of equals or copy.
         */
        @SerializedName("deleteList")
        val deleteList: MutableList<String> = ArrayList()
    }

    /**
     * disp_sts_cd defaults to 1. The ids to act on go into purchaseList after creation.
     */
    data class RequestDeletedPurchaseRental(
            @SerializedName("disp_sts_cd")
            var disp_sts_cd : String = "1"
    ) : BaseRequestBody("IF-ME-037") {
        @SerializedName("purchaseList")
        val purchaseList: MutableList<String> = ArrayList()
    }

    /**
     * sel_typ and poc_code are fixed fields declared in the body, so they are serialized but are
     * not arguments of copy.
     */
    data class RequestBody4CheckJoinedPPM(
            @SerializedName("prd_prc_id")
            var prdPrcId: String = ""
    ): BaseRequestBody("IF-ME-039") {
        @SerializedName("sel_typ")
        val selTyp: String = "normal"
        @SerializedName("poc_code")
        val pocCode: String = "NXNEWUI"
    }

    /**
     * ynKidsZone defaults to N. toggleFavorite sets only the series, episode and resolution ids,
     * so it always sends group VOD and yn_kzone N.
     */
    data class RequestBody4AddFavorite(
            @SerializedName("group")
            var group: String = "VOD"
    ) : BaseRequestBody("IF-ME-012") {

        @SerializedName("sris_id")
        var seriesId: String ? = null

        @SerializedName("epsd_id")
        var episodeId: String ? = null

        @SerializedName("yn_kzone")
        var ynKidsZone: String ? = "N"

        @SerializedName("epsd_rslu_id")
        var episodeResolutionId: String ? = null

    }

    /**
     * The only field of its own is the new nickname. Everything else comes from BaseRequestBody.
     */
    data class RequestBody4ChangeStbNickname(
            @SerializedName("change_nickname")
            var nickname : String = ""
    ) : BaseRequestBody("IF-ME-052")

    /**
     * isAll_type is fixed at 0. deleteList starts empty, and toggleFavorite adds exactly one
     * series id to it.
     */
    data class RequestBody4RemoveFavorite(
            @SerializedName("group")
            var group: String = "VOD"
    ) : BaseRequestBody("IF-ME-013") {
        @SerializedName("isAll_type")
        val isAllType: String = "0"

        @SerializedName("deleteList")
        val deleteList: MutableList<String> = ArrayList()
    }

}
