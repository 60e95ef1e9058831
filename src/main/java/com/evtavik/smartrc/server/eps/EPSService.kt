/*
 * Declares the Retrofit calls to the EPS gateway for points, coupons, membership cards, cash-bag
 * cards and migration checks, along with the header, query and JSON body builders those calls
 * need. A caller passes requestHeaderForBypass as the @HeaderMap argument. For a GET it adds one
 * of the companion query maps, and for a write it adds one of the nested request-body classes,
 * then calls the matching interface method on a Retrofit instance built against getBaseUrl. Every
 * query map and body carries the same common fields: interface id, version, UI name, client name,
 * format and set-top id. The builders read NPSManager and RestApi at the moment they run, so each
 * request reflects the device state at that moment.
 */
package com.evtavik.smartrc.server.eps

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.server.AGWTokenManager
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.getHost
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.Encryptor
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each GET takes a query map whose "if" entry names the server interface. Each write goes out as
 * an HTTP POST, and the intended verb travels in the "method" query parameter instead, so several
 * operations share one path and differ only by that value and by the body's interface id.
 */
interface EPSService {

    /**
     * Pair with getQueryMap4checkMigrationOksusu. The POST below uses the same path with a
     * RequestBody4MigrationOksusu and reuses this response type.
     */
    @GET("eps/v5/migration/oksusu")
    @Headers("Content-Type: application/json")
    fun checkOksusuMigration(@HeaderMap headerMap: MutableMap<String, String>, @QueryMap queryMap: MutableMap<String, String>): Call<RespMigrateMyOksusu>

    @Headers("Content-Type: application/json")
    @POST("eps/v5/migration/oksusu")
    fun requestOksusuMigration(@HeaderMap headerMap: MutableMap<String, String>
        , @Body requestBody: RequestBody4MigrationOksusu
        , @Query("method") method: String = "POST"): Call<RespMigrateMyOksusu>

    /**
     * Takes queryMap4TvPointInfo, whose interface id is IF-EPS-601.
     */
    @GET("eps/v5/tvpoints")
    @Headers("Content-Type: application/json")
    fun requestTvPointInfo(@HeaderMap headerMap: MutableMap<String, String>, @QueryMap queryMap: MutableMap<String, String>): Call<RespTvPoint>

    /**
     * Takes queryMap4TotalPointInfo, whose interface id is IF-EPS-010.
     */
    @GET("eps/v5/points/total")
    @Headers("Content-Type: application/json")
    fun requestTotalPointsInfo(@HeaderMap headerMap: MutableMap<String, String>, @QueryMap queryMap: MutableMap<String, String>): Call<RespTotalPointsInfo>

    @GET("eps/v5/tmembership")
    @Headers("Content-Type: application/json")
    fun requestTmembershipInfo(@HeaderMap headerMap: MutableMap<String, String>, @QueryMap queryMap: MutableMap<String, String>): Call<RespTmembership>

    /**
     * Same shape as requestTmembershipInfo but on a different path; pair it with
     * queryMap4NewTmembershipInfo (IF-EPS-505) rather than the IF-EPS-501 map.
     */
    @GET("eps/v5/universe/membership")
    @Headers("Content-Type: application/json")
    fun requestNewTmembershipInfo(@HeaderMap headerMap: MutableMap<String, String>, @QueryMap queryMap: MutableMap<String, String>): Call<RespNewTmembership>

    /**
     * Paged: getQueryMap4CouponList supplies the page, count and sort order.
     */
    @GET("eps/v5/coupons")
    @Headers("Content-Type: application/json")
    fun requestCouponList(@HeaderMap headerMap: MutableMap<String, String>, @QueryMap queryMap: MutableMap<String, String>): Call<RespCouponList>

    /**
     * Shares its path with requestCashbagPointInfo; only the query map differs. This call takes
     * IF-EPS-551 from queryMap4OkCashbagList, while the other takes IF-EPS-552 with a sequence and
     * an encrypted password, and each parses its reply into a different type.
     */
    @GET("eps/v5/okcashbag")
    @Headers("Content-Type: application/json")
    fun requestCashbagList(@HeaderMap headerMap: MutableMap<String, String>, @QueryMap queryMap: MutableMap<String, String>): Call<RespCashbagList>

    @GET("eps/v5/okcashbag")
    @Headers("Content-Type: application/json")
    fun requestCashbagPointInfo(@HeaderMap headerMap: MutableMap<String, String>, @QueryMap queryMap: MutableMap<String, String>): Call<RespOkCashbagPoint>

    @GET("eps/v5/bcash")
    @Headers("Content-Type: application/json")
    fun requestGetBcashList(@HeaderMap headerMap: MutableMap<String, String>, @QueryMap queryMap: MutableMap<String, String>): Call<RespBcashList>

    /**
     * getQueryMap4NewBpoints sends no ynUsed filter, while getQueryMap4UsableNewBpoints adds
     * ynUsed=N; both use IF-EPS-751 with this call.
     */
    @GET("eps/v5/newBpoints")
    @Headers("Content-Type: application/json")
    fun requestGetNewBpointList(@HeaderMap headerMap: MutableMap<String, String>, @QueryMap queryMap: MutableMap<String, String>): Call<RespNewBpoints>

    /**
     * Takes getQueryMap4NewBpointsHistory (IF-EPS-752), paged by page and count.
     */
    @GET("eps/v5/newBpoints/history")
    @Headers("Content-Type: application/json")
    fun requestGetNewBpointHistory(@HeaderMap headerMap: MutableMap<String, String>, @QueryMap queryMap: MutableMap<String, String>): Call<RespNewBpointsHistory>

    /**
     * Register and delete share this path and are told apart by the method value and the body's
     * interface id: POST with IF-EPS-510 here, DELETE with IF-EPS-530 in requestTmembershipDelete.
     */
    @POST("eps/v5/tmembership")
    @Headers("Content-Type: application/json")

    fun requestTmembershipRegister(@HeaderMap headerMap: MutableMap<String, String>
        , @Body requestBody: RequestBody4RegisterTmembership
        , @Query("method") method: String = "POST"): Call<DefaultAGWResponse>

    @POST("eps/v5/tmembership")
    @Headers("Content-Type: application/json")
    fun requestTmembershipDelete(@HeaderMap headerMap: MutableMap<String, String>
        , @Body requestBody: RequestBody4DeleteTmembership
        , @Query("method") method: String = "DELETE"): Call<DefaultAGWResponse>

    /**
     * Same split as the older membership pair, on the universe path: POST with IF-EPS-515 here,
     * DELETE with IF-EPS-535 below.
     */
    @POST("eps/v5/universe/membership")
    @Headers("Content-Type: application/json")
    fun requestNewTmembershipRegister(@HeaderMap headerMap: MutableMap<String, String>
        , @Body requestBody: RequestBody4RegisterNewTmembership
        , @Query("method") method: String = "POST"): Call<DefaultAGWResponse>

    @POST("eps/v5/universe/membership")
    @Headers("Content-Type: application/json")
    fun requestNewTmembershipDelete(@HeaderMap headerMap: MutableMap<String, String>
        , @Body requestBody: RequestBody4DeleteNewTmembership
        , @Query("method") method: String = "DELETE"): Call<DefaultAGWResponse>


    /**
     * The card slot goes in the path. Register, change and delete all POST to the same URL and
     * differ by the method default (POST, PUT, DELETE) and by the body's interface id (560, 570,
     * 580). For example, sequenceNum 2 yields .../okcashbag/2.
     */
    @POST("eps/v5/okcashbag/{sequenceNum}")
    @Headers("Content-Type: application/json")
    fun requestCashbagRegister(@HeaderMap headerMap: MutableMap<String, String>
           , @Body requestBody: RequestBody4RegisterCashbag
           , @Path(value = "sequenceNum") sequenceNum: Int
           , @Query("method") method: String = "POST"): Call<DefaultAGWResponse>

    @POST("eps/v5/okcashbag/{sequenceNum}")
    @Headers("Content-Type: application/json")
    fun requestCashbagChange(@HeaderMap headerMap: MutableMap<String, String>
                               , @Body requestBody: RequestBody4ChangeCashbag
                               , @Path(value = "sequenceNum") sequenceNum: Int
                               , @Query("method") method: String = "PUT"): Call<DefaultAGWResponse>

    @POST("eps/v5/okcashbag/{sequenceNum}")
    @Headers("Content-Type: application/json")
    fun requestDeleteCashbag(@HeaderMap headerMap: MutableMap<String, String>
                             , @Body requestBody: RequestBody4DeleteCashbag
                             , @Path(value = "sequenceNum") sequenceNum: Int
                             , @Query("method") method: String = "DELETE"): Call<DefaultAGWResponse>


    /**
     * Unlike the other routes, this path starts with mobilebtv/, so it resolves under a different
     * prefix of the base URL. method has no default here, so every caller must pass the verb;
     * Retrofit URL-encodes couponNum into the path.
     */
    @POST("mobilebtv/eps/v5/coupons/{couponNum}")
    @Headers("Content-Type: application/json")
    fun requestRegisterCoupon(@HeaderMap headerMap: MutableMap<String, String>
        , @Body requestBody: RequestBody4RegistCoupon
        , @Path(value = "couponNum") couponNum: String
        , @Query("method") method: String): Call<DefaultAGWResponse>

    /**
     * As with plain coupons, the gifticon number goes in the path and the caller must supply
     * method.
     */
    @POST("mobilebtv/eps/v5/coupons/gifticon/{gifticonNum}")
    @Headers("Content-Type: application/json")
    fun requestRegisterCouponGiftiCon(@HeaderMap headerMap: MutableMap<String, String>
                               , @Body requestBody: RequestBody4RegistCouponGifticon
                               , @Path(value = "gifticonNum") gifticonNum: String
                               , @Query("method") method: String): Call<DefaultAGWResponse>


    /**
     * The bcash code sits in the path; method has no default, as with coupon registration.
     */
    @POST("eps/v5/bcash/{bcash}")
    @Headers("Content-Type: application/json")
    fun requestRegisterBcash(@HeaderMap headerMap: MutableMap<String, String>
                                      , @Body requestBody: RequestBody4RegistBcash
                                      , @Path(value = "bcash") bcash: String
                                      , @Query("method") method: String): Call<DefaultAGWResponse>

    @POST("eps/v5/newBpoints/{newbpoint}")
    @Headers("Content-Type: application/json")
    fun requestRegisterNewBpoint(@HeaderMap headerMap: MutableMap<String, String>
                            , @Body requestBody: RequestBody4RegistNewBpoint
                            , @Path(value = "newbpoint") newbpoint: String
                            , @Query("method") method: String): Call<DefaultAGWResponse>

    companion object {

        // Returns a one-entry list holding only the host part of the URL that getBaseUrl gives for
        // the same flag, so the trusted host follows the staging/production switch.
        fun getTrustedHosts(isStaging: Boolean): List<String> = listOf(getHost(getBaseUrl(isStaging)))

        // true selects the staging gateway and false the production one. Both end with a slash,
        // which Retrofit requires of a base URL so that relative paths such as eps/v5/... append
        // after it.
        fun getBaseUrl(isDevServer: Boolean) = when {
            isDevServer -> "https://gateway-stg.example:8443/"
            else -> "https://gateway.example:8443/"
        }

        // A getter, so every access builds a fresh map with a new timestamp and a freshly fetched
        // token; reusing one map across requests would resend a stale TimeStamp and Auth_Val.
        val requestHeaderForBypass: MutableMap<String, String> get() = RestApi.let {
            val headerMap = mutableMapOf(
                "Content-Type" to "application/json;charset=utf-8",
                "Accept" to "application/json;charset=utf-8",
                "Client_ID" to it.getClientId(),
                "Client_IP" to Utils2.getLocalIpAddress(),
                "Api_Key" to it.getApiKey(),
                "Trace" to "BtvPlus"
            )
            // The pattern yields 18 characters: 14 digits of date and time, a dot, then 3 digits
            // of milliseconds.
            val timeStamp = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.KOREAN).format(Date())
            headerMap.put("TimeStamp", timeStamp)
            val token = AGWTokenManager.getToken()
            headerMap.put("Token", token)
            // Auth_Val is the SHA-256 encoding of the token followed by the timestamp. It uses the
            // very string sent in the TimeStamp header, so the two headers agree; formatting the
            // time a second time could differ by a millisecond.
            headerMap.put("Auth_Val", it.encodeBySHA256(token + timeStamp))

            headerMap
        }

        // Rebuilt on each read so stb_id and mac are current; orEmpty turns a missing value into
        // an empty string, which keeps the map typed as String to String.
        val queryMap4TotalPointInfo: MutableMap<String, String> get() =
            mutableMapOf(
                "if" to "IF-EPS-010",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty())

        val queryMap4TvPointInfo: MutableMap<String, String> get() =
            mutableMapOf(
                "if" to "IF-EPS-601",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty())

        // The type is inferred as MutableMap<String, String>, the type the interface methods
        // accept.
        val queryMap4TmembershipInfo get() =
            mutableMapOf(
                "if" to "IF-EPS-501",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty())

        val queryMap4NewTmembershipInfo get() =
            mutableMapOf(
                "if" to "IF-EPS-505",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty())

        // page and count go out as decimal strings; for example, pageNo 2 and entryNo 20 give
        // page=2 and count=20. order defaults to EXPIR.
        fun getQueryMap4CouponList(pageNo: Int, entryNo: Int, order: String = "EXPIR") =
            mutableMapOf(
                "if" to "IF-EPS-401",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty(),
                "page" to pageNo.toString(),
                "count" to entryNo.toString(),
                "order" to order)

        // requestDateTime is the current time to the second, 14 digits with no separators,
        // formatted in the default locale.
        val queryMap4OkCashbagList get() =
            mutableMapOf(
                "if" to "IF-EPS-551",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty(),
                "requestDateTime" to SimpleDateFormat("yyyyMMddHHmmss").format(Date()))

        // sequence selects the card slot, and the password is passed through
        // Encryptor.encryptEpsBase64 before it enters the map.
        fun getQueryMap4OkCashbagPointInfo(password: String, sequence: String): MutableMap<String, String> {
            // One timestamp is computed first and used both for requestDateTime and inside the
            // encryption key, so the two cannot disagree even if the call straddles a second
            // boundary.
            val dateTimeStr = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
            return mutableMapOf(
                "if" to "IF-EPS-552",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty(),
                "requestDateTime" to dateTimeStr,
                "sequence" to sequence,
                // 비밀번호는 요청 시각을 붙인 키로 암호화해서 보낸다
                "password" to Encryptor.encryptEpsBase64(password, "SK$dateTimeStr"))
        }


        // Paged like the coupon list but with no order parameter.
        fun getQueryMap4BcashList(pageNo: Int, entryNo: Int) =
            mutableMapOf(
                "if" to "IF-EPS-701",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty(),
                "page" to pageNo.toString(),
                "count" to entryNo.toString()
            )

        // 이력 조회
        fun getQueryMap4NewBpointsHistory(pageNo: Int, entryNo: Int) =
            mutableMapOf(
                "if" to "IF-EPS-752",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty(),
                "page" to pageNo.toString(),
                "count" to entryNo.toString()
            )

        fun getQueryMap4NewBpoints(pageNo: Int, entryNo: Int) =
            mutableMapOf(
                "if" to "IF-EPS-751",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty(),
                "page" to pageNo.toString(),
                "count" to entryNo.toString()
            )

        // Uses the same interface id as getQueryMap4NewBpoints plus ynUsed=N, so both maps go to
        // requestGetNewBpointList.
        fun getQueryMap4UsableNewBpoints(pageNo: Int, entryNo: Int) =
            mutableMapOf(
                "if" to "IF-EPS-751",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty(),
                "ynUsed" to "N",
                "page" to pageNo.toString(),
                "count" to entryNo.toString()
            )

        // The given ostbId is sent as ostb_id alongside the current device's stb_id.
        fun getQueryMap4checkMigrationOksusu(ostbId: String) =
            mutableMapOf(
                "if" to "IF-EPS-901",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "client_name" to "BtvPlus",
                "response_format" to "json",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac" to NPSManager.macWithoutFirstZero.orEmpty(),
                "ostb_id" to ostbId.toString()
            )

    }


    /**
     * Common fields for every POST body. The initializers run when a subclass is constructed, so
     * the values are captured then and are not re-read from NPSManager later.
     */
    open class BaseRequestBody(interfaceName: String) {
        @SerializedName("if") val interfaceName = interfaceName
        @SerializedName("ver") val interfaceVersion = RestApi.API_VERSION
        @SerializedName("ui_name") val uiName = RestApi.UI_NAME
        @SerializedName("client_name") val clientName = "BtvPlus"
        @SerializedName("response_format") val responseFormat = "json"
        /**
         * Unlike the query maps there is no orEmpty here, so this field may be null.
         */
        @SerializedName("stb_id") val stbId = NPSManager.stbId
    }



    /**
     * Only mac and useTmembershipCard are constructor properties, so equals, hashCode, copy and
     * toString ignore the fields declared in the body; callers set those vars after construction.
     */
    data class RequestBody4RegisterTmembership(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero,
        @SerializedName("useTmembershipCard") var useTmembershipCard: Boolean = false
    ): BaseRequestBody("IF-EPS-510") {
        @SerializedName("requestDateTime") var requestDateTime: String = ""
        @SerializedName("cardNo") var cardNo: String = ""

        // 생년월일
        @SerializedName("birthday") var birthday: String = ""
        // 남, 녀 1자리
        @SerializedName("genderCode") var genderCode: String = "1"
        /**
         * Defaults are genderCode "1" and isForeigner true; any other value must be assigned
         * before sending.
         */
        @SerializedName("isForeigner") var isForeigner: Boolean = true
    }

    data class RequestBody4DeleteTmembership(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero
    ): BaseRequestBody("IF-EPS-530")

    /**
     * Carries a card number and PIN in place of the birthday, gender and foreigner fields of the
     * IF-EPS-510 body.
     */
    data class RequestBody4RegisterNewTmembership(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero,
        @SerializedName("useTmembershipCard") var useTmembershipCard: Boolean = false
    ): BaseRequestBody("IF-EPS-515") {
        @SerializedName("requestDateTime") var requestDateTime: String = ""
        @SerializedName("cardNo") var cardNo: String = ""
        @SerializedName("pinNo") var pinNo: String = ""
    }

    data class RequestBody4DeleteNewTmembership(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero
    ): BaseRequestBody("IF-EPS-535")

    /**
     * isMaster defaults to false; the same flag is the only payload of the change body below.
     */
    data class RequestBody4RegisterCashbag(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero,
        @SerializedName("isMaster") var isMaster: Boolean = false
    ): BaseRequestBody("IF-EPS-560") {
        @SerializedName("requestDateTime") var requestDateTime: String = ""
        @SerializedName("cardNo") var cardNo: String = ""
        /**
         * The Kotlin name is pinNo, but the JSON key is password.
         */
        @SerializedName("password") var pinNo: String = ""
    }

    data class RequestBody4ChangeCashbag(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero,
        @SerializedName("isMaster") var isMaster: Boolean = false
    ): BaseRequestBody("IF-EPS-570")

    data class RequestBody4DeleteCashbag(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero
    ): BaseRequestBody("IF-EPS-580")


    /**
     * The coupon, gifticon, point, bcash and new-point bodies hold nothing beyond the common
     * fields and mac; the code being registered travels in the request path.
     */
    data class RequestBody4RegistCoupon(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero
    ): BaseRequestBody("IF-EPS-410")

    data class RequestBody4RegistCouponGifticon(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero
    ): BaseRequestBody("IF-EPS-411")

    data class RequestBody4RegistBpoint(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero
    ): BaseRequestBody("IF-EPS-460")

    data class RequestBody4RegistBpointGifticon(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero
    ): BaseRequestBody("IF-EPS-411")


    data class RequestBody4RegistBcash(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero
    ): BaseRequestBody("IF-EPS-710")



    data class RequestBody4RegistNewBpoint(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero
    ): BaseRequestBody("IF-EPS-760")

    /**
     * ostbId is a var set after construction and defaults to an empty string; the GET check sends
     * the matching value as ostb_id in its query.
     */
    data class RequestBody4MigrationOksusu(
        @SerializedName("mac") val mac: String? = NPSManager.macWithoutFirstZero
    ): BaseRequestBody("IF-EPS-910") {
        @SerializedName("ostb_id") var ostbId: String? = ""
    }

}
