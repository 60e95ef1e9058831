/*
 * Declares the Retrofit endpoints of the SCS gateway in suspend and Call forms, along with the
 * Gson request bodies and the helpers that build their header and query maps. A typical request
 * builds headers with getRequestHeaderMap or getUnPairingRequestHeaderMap. It then encrypts a
 * caret-joined verifier with Encryptor.encryptAesHex, passing the current time as a further
 * argument, and folds it into a query map with RestApi constants and Global device levels. Both
 * maps then go to RestApi.scsService. The helpers read shared state at call time, such as
 * NPSManager pairing and ids, MediaTarget labels, Global ids and vmsUrl, so their output follows
 * that state. The companion's suspend wrappers turn exceptions raised inside their try blocks into
 * null.
 */
package com.evtavik.smartrc.server.scs

import android.os.Build
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.media.MediaTarget
import com.evtavik.smartrc.server.AGWTokenManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.getHost
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.getMacWithoutFirstZero
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.CryptoUtil
import com.evtavik.smartrc.util.Encryptor
import com.evtavik.smartrc.util.Utils2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

private const val TAG = "SCSService"

/**
 * Several paths appear twice. The suspend form returns the parsed body directly and throws on
 * failure, while the Call form leaves execution or enqueueing to the caller.
 */
interface SCSService {
    /**
     * A leading slash resolves the path from the host root. Paths without one, such as the v532
     * and v523 ones, resolve against the base URL's path.
     */
    @GET("/scs/v520/productunite")
    suspend fun getPurchasedProducts(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @QueryMap reqBodyMap: Map<String, String>
    ): RespPurchasedProducts

    @GET("scs/v532/playmyoksusu/mobilebtv")
    suspend fun getMyOksusuProductInfo(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @QueryMap reqBodyMap: Map<String, String>
    ): RespProductInfo

    @GET("/scs/v522/playcancelstb/mobilebtv")
    suspend fun getProductInfo4Closed(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @QueryMap reqBodyMap: Map<String, String>
    ): RespProductInfo

    @GET("/scs/v512/product/btvplus/mobilebtv")
    suspend fun getProductInfo(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @QueryMap reqBodyMap: Map<String, String>
    ): RespProductInfo

    @GET("/scs/v520/preplay/mobilebtv")
    suspend fun getPreviewInfo4UnPaired(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @QueryMap reqBodyMap: Map<String, String>
    ): RespPreviewInfo

    @GET("/scs/v520/preview/mobilebtv")
    suspend fun getPreviewInfo(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @QueryMap reqBodyMap: Map<String, String>
    ): RespPreviewInfo

    @POST("scs/v523/directviewgateway/mobilebtv")
    suspend fun getPurchaseState4Gateway(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @Body reqBody: RequestBody4PurchaseState4Gateway
    ): RespPurchaseState4Gateway

    @GET("/scs/v520/preplay/mobilebtv")
    fun requestPreviewInfo4UnPaired(
        @HeaderMap reqHeader: Map<String, String>,
        @QueryMap reqBody: Map<String, String>
    ): Call<RespPreviewInfo>

    @GET("/scs/v520/preview/mobilebtv")
    fun requestPreviewInfo(
        @HeaderMap reqHeader: Map<String, String>,
        @QueryMap reqBody: Map<String, String>
    ): Call<RespPreviewInfo>

    @GET("/scs/v512/product/btvplus/mobilebtv")
    fun requestProductInfo(
        @HeaderMap reqHeader: Map<String, String>,
        @QueryMap reqBody: Map<String, String>
    ): Call<RespProductInfo>

    @GET("/scs/v522/playcancelstb/mobilebtv")
    fun requestProductInfo4Closed(
        @HeaderMap reqHeader: Map<String, String>,
        @QueryMap reqBody: Map<String, String>
    ): Call<RespProductInfo>

    /**
     * The query map for this call comes from getCertificationQueryMap, and its password type goes
     * in passwd_type.
     */
    @GET("/scs/v5/password/confirm/mobilebtv")
    @Headers("Content-Type: application/json")
    fun requestCertification(
        @HeaderMap reqHeader: Map<String, String>,
        @QueryMap reqBody: Map<String, String>
    ): Call<RespCertification>

    @POST("scs/v523/directview/mobilebtv")
    fun requestPurchaseState(
        @HeaderMap reqHeader: Map<String, String>,
        @Body reqBody: RequestBody4PurchaseState
    ): Call<RespPurchaseState>

    @POST("scs/v523/directviewgateway/mobilebtv")
    fun requestPurchaseState4Gateway(
        @HeaderMap reqHeader: Map<String, String>,
        @Body reqBody: RequestBody4PurchaseState4Gateway
    ): Call<RespPurchaseState4Gateway>

    /**
     * 기기연동 해지 여부 체크
     */
    @POST("/scs/v522/mcancelstblink/mobilebtv")
    fun requestTerminatedStb(
        @HeaderMap reqHeader: Map<String, String>,
        @Body reqBody: RequestBody4TerminatedStbByDeviceId
    ): Call<RespTerminatedStb>

    /**
     * This is the same endpoint as the overload above, and Kotlin picks between the two by body
     * type. This body looks the link up by stb_id alone, always sending mode info and a fixed
     * mbtv_key.
     */
    @POST("/scs/v522/mcancelstblink/mobilebtv")
    fun requestTerminatedStb(
        @HeaderMap reqHeader: Map<String, String>,
        @Body reqBody: RequestBody4TerminatedStbByStbId
    ): Call<RespTerminatedStb>

    /**
     * Suspend twin of the device-id overload; it returns RespTerminatedStb directly and throws
     * where the Call form would report failure to the caller.
     */
    @POST("/scs/v522/mcancelstblink/mobilebtv")
    suspend fun getTerminatedStb(
        @HeaderMap reqHeaderMap: Map<String, String>,
        @Body reqBody: RequestBody4TerminatedStbByDeviceId
    ): RespTerminatedStb

    /**
     * 기기연동 정보 조회
     */
    @POST("/scs/v5/stbmapping")
    fun requestStbInfo(
        @HeaderMap reqHeader: Map<String, String>,
        @Body reqBody: RequestBodyStbInfo
    ): Call<RespStbInfoCheck>

    /**
     * Shared JSON envelope whose fields Gson writes alongside each subclass's own. Property
     * initializers run top to bottom, so hashId is derived from the initial stbId. Assigning stbId
     * later leaves hashId as it was unless hashId is reassigned too.
     */
    open class BaseRequestBody (@SerializedName("IF") val interfaceName: String) {
        @SerializedName("ver") val interfaceVersion: String = RestApi.API_VERSION
        @SerializedName("response_format") val responseFormat = "json"
        // MediaTarget.label is used whenever it is non-null; NPSManager.stbId applies only when
        // the label is null.
        @SerializedName("stb_id") var stbId: String? = MediaTarget.label?:NPSManager.stbId
        @SerializedName("hash_id") var hashId: String? = CryptoUtil.hashDeviceId(stbId)
    }

    /**
     * pps 상품 가입상태 및 가입권유
     */
    data class RequestBody4PurchaseState(
        @SerializedName("synopsis_type") var synopsisType: String? = TYPE_TITLE,
        @SerializedName("sris_id") var seriesId: String? = null,
    ) : BaseRequestBody("IF-SCS-PAYPERVIEW-UI5-001") {
        companion object {
            const val TYPE_TITLE = "1"   // 단건(movie, episode)
            // 시리즈 안의 episode들이 묶여서 하나의 product로 판매될 경우
            const val TYPE_EPISODE = "2"
            const val TYPE_SEASON = "3"
        }
        /**
         * Only synopsisType and seriesId are primary-constructor properties, so the generated
         * equals, hashCode, toString and copy ignore both product lists and includeOmniPack. The
         * lists start empty and are filled after construction.
         */
        @SerializedName("ppv_products") val ppvProducts: MutableList<Product> = ArrayList()
        @SerializedName("pps_products") val ppsProducts: MutableList<Product> = ArrayList()
        @SerializedName("omni_ppm_info_flag") var includeOmniPack: String = "N"
    }

    data class Product(
        @SerializedName("prd_prc_id") var productPriceId: String? = null,
        @SerializedName("epsd_id") var episodeId: String? = null,
        @SerializedName("yn_prd_nscreen") var nScreenYn: String? = null,
        @SerializedName("prd_typ_cd") var productType: String? = null,
        @SerializedName("purc_pref_rank") var purchasePriority: String? = null,
        @SerializedName("possn_yn") var possessionYn: String? = null,
    ) {
        /**
         * Copies the synopsis product field by field; productType takes the source's
         * productTypeAsIs value.
         */
        constructor(src: RespEuxpSynopsis.Product) : this() {
            productPriceId = src.productPriceId
            episodeId = src.episodeId
            nScreenYn = src.nScreenYn
            productType = src.productTypeAsIs
            purchasePriority = src.purchasePriority
            possessionYn = src.possessionYn
        }
    }

    /**
     * Body for the device-id lookup. The caller supplies stb_id and mode, and mbtv_key is read
     * from Global.deviceId2 when the object is built, so it may be null.
     */
    data class RequestBody4TerminatedStbByDeviceId(
        @SerializedName("stb_id") var stb_id: String,
        @SerializedName("mode") var mode: String,
    ) {
        /**
         * The JSON key here is lowercase if, unlike the IF key that BaseRequestBody writes.
         */
        @SerializedName("if") var IF: String = "IF-SCS-STB-UI522-004"
        @SerializedName("ver") var ver: String = RestApi.API_VERSION
        @SerializedName("ui_name") var ui_name: String = RestApi.UI_NAME
        @SerializedName("mbtv_key") var mbtvKey: String? = Global.deviceId2
        @SerializedName("method") var method: String? = "post"
    }

    data class RequestBody4TerminatedStbByStbId(
        @SerializedName("stb_id") var stb_id: String,
    ) {
        @SerializedName("if") var IF: String = "IF-SCS-STB-UI522-004"
        @SerializedName("ver") var ver: String = RestApi.API_VERSION
        @SerializedName("ui_name") var ui_name: String = RestApi.UI_NAME
        @SerializedName("method") var method: String? = "post"
        @SerializedName("mbtv_key") var mbtvKey: String? = "noMbtvKey"   // mbtv_key 는 더이상 사용하지 않음, stb_id 로 조회
        @SerializedName("mode") var mode: String = "info"
    }

    /**
     * Body for stbmapping; only stb_id varies, and the interface name, version and ui_name are
     * fixed at construction.
     */
    data class RequestBodyStbInfo(
        @SerializedName("stb_id") var stb_id: String,
    ) {
        @SerializedName("if") var IF: String = "IF-SCS-STBINFO-UI5-001"
        @SerializedName("ver") var ver: String = RestApi.API_VERSION
        @SerializedName("ui_name") var ui_name: String = RestApi.UI_NAME
    }

    /**
     * Inherits stb_id and hash_id from BaseRequestBody. getPurchaseState4Gateway adds a single
     * product price id to pidList and leaves yn_ppm at N.
     */
    data class RequestBody4PurchaseState4Gateway(
        @SerializedName("req_pidList") val pidList: MutableList<String> = ArrayList(),
        @SerializedName("yn_ppm") var ynPpm: String = "N"
    ) : BaseRequestBody("IF-SCS-PAYPERVIEW-UI5-002")


    /**
     * Uses the same interface name as getPurchasedProductsQueryMap, but its version is fixed to
     * 1.0 rather than RestApi.API_VERSION.
     */
    data class RequestBody4PurchasedProducts(
        @SerializedName("stb_id") var stb_id: String
    ) {
        @SerializedName("if") var interfaceName: String = "IF-SCS-PRODUCT-UI520-012"
        @SerializedName("ver") var version: String = "1.0"
        @SerializedName("ui_name") var uiName: String = RestApi.UI_NAME
        @SerializedName("method") var method: String? = "post"
    }

    companion object {
        private const val PRODUCTION_URL = "https://gateway.example:8443/"
        private const val STAGING_URL = "https://gateway-stg.example:8443/"

        /**
         * These select the branch in getProductInfo; any other value takes the same path as
         * STREAMING_INFO_BTV.
         */
        const val STREAMING_INFO_BTV = 1
        const val STREAMING_INFO_CLOSED_BTV = 2
        const val STREAMING_INFO_OKSUSU = 3
        const val PWTYPE_KID = "kid"
        const val PWTYPE_ADULT = "adult"
        const val PWTYPE_PURCHASE = "purchase"
        const val PWTYPE_SKID = "s_kid"
        const val PWTYPE_SADULT = "s_adult"
        const val PWTYPE_SPURCHASE = "s_purchase"
        private const val USE_SUBTITLE_YN = "Y"

        /**
         * Mutable process-wide override read by getBaseUrl each time it runs.
         */
        var vmsUrl: String? = null

        /**
         * Always a one-element list, holding the host that getHost extracts from getBaseUrl, so
         * setting vmsUrl changes it too.
         */
        fun getTrustedHosts(isStaging: Boolean): List<String> {
            return listOf(
                getHost(getBaseUrl(isStaging))
            )
        }

        /**
         * A non-null vmsUrl wins over both constants; isStaging only matters while vmsUrl is null.
         */
        fun getBaseUrl(isStaging: Boolean) : String = vmsUrl?:if(isStaging) STAGING_URL else PRODUCTION_URL

        /**
         * The passwd and passwd_type keys are added whenever their argument is non-null. The
         * defaults therefore send empty values, while an explicit null leaves the key out.
         * Example: ("pw", null) yields the seven base entries plus passwd only.
         */
        fun getCertificationQueryMap(password: String? = "", passwordType: String? = ""): Map<String, String> {
            val param = mutableMapOf(
                "if" to "IF-SCS-GWSVC-UI5-002",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "method" to "get",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac_exclude_check_yn" to "Y",
                "mac_address" to ""
            )
            password?.run {
                param["passwd"] = this
            }
            passwordType?.run {
                param["passwd_type"] = this
            }
            return param
        }

        /**
         * Branches on NPSManager.isPaired at call time. Paired requests use token headers, the
         * verifier stbId^^cid with an empty middle field, and interface UI520-013. Unpaired
         * requests use tokenless headers, a verifier from a fixed identifier and MAC pattern, and
         * interface UI520-015; only this branch turns isPreview into pre_flag Y or N.
         */
        suspend fun getPreviewInfo(episodeResolutionId: String, isPreview: Boolean = false): RespPreviewInfo?  {
            AppLog.debug("SCSService", "getPreviewInfo() $episodeResolutionId, $isPreview")
            return try {
                if (NPSManager.isPaired) {
                    val reqHeaderMap: Map<String, String> = getRequestHeaderMap()
                    val plainVerifier: String = "${NPSManager.stbId}^^$episodeResolutionId"
                    AppLog.debug("SCSService", "getPreviewInfo() plainVerifier: $plainVerifier")
                    // The second argument is the current time as ten digits from month to second,
                    // so the input to encryptAesHex changes every second.
                    val encrtptedVerifier = Encryptor
                        .encryptAesHex(plainVerifier, SimpleDateFormat("MMddHHmmss", Locale.KOREAN).format(Date()))
                    // A null result from encryptAesHex is sent as an empty verf_req_data.
                    val param = getPreviewInfoQueryMap(episodeResolutionId, encrtptedVerifier.orEmpty())
                    RestApi.scsService.getPreviewInfo(reqHeaderMap, param)
                } else {
                    val reqHeaderMap: Map<String, String> = getUnPairingRequestHeaderMap()
                    val plainVerifier: String = "{00000000-0000-0000-0000-000000000000}^ff:ff:ff:ff:ff:ff^$episodeResolutionId"
                    AppLog.debug("SCSService", "getPreviewInfo() plainVerifier: $plainVerifier")
                    val encrtptedVerifier = Encryptor
                        .encryptAesHex(plainVerifier, SimpleDateFormat("MMddHHmmss", Locale.KOREAN).format(Date()))
                    val param = getPreviewInfoQueryMap4Unpaired(episodeResolutionId, encrtptedVerifier.orEmpty(), if(isPreview) "Y" else "N")
                    RestApi.scsService.getPreviewInfo4UnPaired(reqHeaderMap, param)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Paired preview query. It identifies the box through stb_id and sends HDCP and security
         * levels under stb_ keys. The unpaired variant below uses device_ keys and carries no
         * stb_id, MAC, eag_protocol, userAgent or target_system entries.
         */
        fun getPreviewInfoQueryMap(cid: String, verifier: String): Map<String, String> {
            val param = mutableMapOf(
                "if" to "IF-SCS-PRODUCT-UI520-013",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "method" to "get",
                "stb_id" to NPSManager.stbId.orEmpty(),
                "mac_exclude_check_yn" to "Y",
                "mac_address" to "",
                "cid" to cid,
                "eag_protocol" to "HLS",
                "userAgent" to "NONE",
                "swVersion" to "4.7.1",
                "devicetype" to "android",
                "m_useragent" to Build.MODEL,
                "target_system" to "BTVPLUS",
                "verf_req_data" to verifier,
                "m_drm" to "widevine",
                "use_subtitle_yn" to USE_SUBTITLE_YN
            )
            // Values are read from Global.instance at build time; securityLevel is stringified
            // because every map value must be a String.
            with(Global.instance) {
                param["stb_hdcp"] = hdcpLevel
                param["stb_security_level"] = securityLevel.toString()
            }
            param["req_date"] = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(Date())
            return param
        }

        fun getPreviewInfoQueryMap4Unpaired(cid: String, verifier: String, preFlag: String): Map<String, String> {
            val param = mutableMapOf(
                "if" to "IF-SCS-PRODUCT-UI520-015",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "method" to "get",
                "cid" to cid,
                "swVersion" to "4.7.1",
                "devicetype" to "android",
                "m_useragent" to Build.MODEL,
                "pre_flag" to preFlag,  // Y or N
                "verf_req_data" to verifier,
                "m_drm" to "widevine",
                "use_subtitle_yn" to USE_SUBTITLE_YN
            )
            with(Global.instance) {
                param["device_hdcp"] = hdcpLevel
                param["device_security_level"] = securityLevel.toString()
            }
            param["req_date"] = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(Date())
            return param
        }

        /**
         * Each branch picks a target box id, encrypts targetStbId^cid through getEncryptedVerifier
         * and calls its own endpoint. The closed branch uses NPSManager.terminatedStbId with
         * Global.deviceId2 as mbtv_key, and the oksusu branch uses Global.oksusuStbId2, which is
         * sent as ostb_id. All other values use MediaTarget.label, else NPSManager.stbId.
         */
        suspend fun getProductInfo(episodeResolutionId: String, streamingInfoType: Int = STREAMING_INFO_BTV): RespProductInfo? {
            AppLog.debug("SCSService", "getProductInfo() $episodeResolutionId, $streamingInfoType")
            // Headers are built before the try, so an exception while building them propagates
            // instead of becoming null.
            val reqHeaderMap: Map<String, String> = getRequestHeaderMap2()
            return try {
                when(streamingInfoType) {
                    STREAMING_INFO_CLOSED_BTV -> {
                        // v5.22
                        // 기기 ID(string) + "^" + cid(episodeResolutionId) -> AES 암호화된 Hex String
                        val targetStbId = NPSManager.terminatedStbId.orEmpty()
                        val param = getProductInfoQueryMap(
                            episodeResolutionId,
                            getEncryptedVerifier(episodeResolutionId, targetStbId),
                            "IF-SCS-PRODUCT-UI522-018",
                            targetStbId,
                            Global.deviceId2
                        )
                        RestApi.scsService.getProductInfo4Closed(reqHeaderMap, param)
                    }
                    STREAMING_INFO_OKSUSU -> {
                        val targetStbId = Global.oksusuStbId2.orEmpty()   // 서버에 가입된 오쑤 기기 ID
                        val param = getProductInfoQueryMap(
                            episodeResolutionId,
                            getEncryptedVerifier(episodeResolutionId, targetStbId),
                            "IF-SCS-PRODUCT-UI532-019",
                            targetStbId)

                        RestApi.scsService.getMyOksusuProductInfo(reqHeaderMap, param)
                    }
                    else -> {
                        // The elvis takes the label when present; when both ids are null the box
                        // id becomes an empty string, and the verifier starts with a bare caret.
                        val targetStbId = MediaTarget.label?:NPSManager.stbId.orEmpty()
                        val param = getProductInfoQueryMap(
                            episodeResolutionId,
                            getEncryptedVerifier(episodeResolutionId, targetStbId),
                            "IF-SCS-PRODUCT-UI512-007",
                            targetStbId)
                        RestApi.scsService.getProductInfo(reqHeaderMap, param)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Joins with a single caret and passes targetStbId as a third argument to encryptAesHex,
         * unlike the inline verifiers elsewhere. Example: box id B and cid C give the plain text
         * B^C, and a null result comes back as an empty string.
         */
        private fun getEncryptedVerifier(episodeResolutionId: String, targetStbId: String) : String {
            val plainVerifier = "$targetStbId^$episodeResolutionId"
            val encryptedVerifier = Encryptor
                    .encryptAesHex(plainVerifier, SimpleDateFormat("MMddHHmmss", Locale.KOREAN).format(Date()), targetStbId)

            return encryptedVerifier.orEmpty()
        }

        /**
         * When no interface name is given, the if entry defaults to UI512-007. Only UI532-019
         * sends the box id as ostb_id; every other name sends it as stb_id. mbtv_key is added only
         * for a non-null key, and getProductInfo passes one only in the closed-box branch.
         */
        fun getProductInfoQueryMap(cid: String, verifier: String, interfaceName: String? = null, stbId: String? = null, mbtvKey: String? = null): Map<String, String> {
            // Values are declared nullable so the stbId and mbtvKey arguments can be stored
            // directly; the map is cast to Map<String, String> on return.
            val param = mutableMapOf<String, String?>(
                "if" to (interfaceName?:"IF-SCS-PRODUCT-UI512-007"),
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "method" to "get",
                "devicetype" to "android",
                "useragent" to Build.MODEL,
                "cid" to cid,
                "verf_req_data" to verifier,
                "mac_exclude_check_yn" to "Y",
                "mac_address" to "",
                "swVersion" to "4.7.1",
                "use_subtitle_yn" to USE_SUBTITLE_YN,
                "m_drm" to "widevine"
            )
            if(interfaceName == "IF-SCS-PRODUCT-UI532-019") {
                param["ostb_id"] = stbId
            } else {
                param["stb_id"] = stbId
            }
            mbtvKey?.run {
                param["mbtv_key"] = mbtvKey
            }
            with(Global.instance) {
                param["device_hdcp"] = hdcpLevel
                param["device_security_level"] = securityLevel.toString()
            }
            param["req_date"] = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.KOREAN).format(Date())
            @Suppress("UNCHECKED_CAST")
            return param as Map<String, String>
        }

        /**
         * The header and body are built outside the try, so only exceptions from the network call
         * become null; the body carries exactly one product price id.
         */
        suspend fun getPurchaseState4Gateway(productPriceId: String): RespPurchaseState4Gateway? {
            val reqHeaderMap = getRequestHeaderMap()
            val reqBody = RequestBody4PurchaseState4Gateway()
            reqBody.pidList.add(productPriceId)
            return try {
                RestApi.scsService.getPurchaseState4Gateway(reqHeaderMap, reqBody)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        suspend fun getPurchasedProducts(episodeId: String, seriesId: String, isSeries: Boolean): RespPurchasedProducts? {
            AppLog.debug("SCSService", "getPurchasedProducts() $episodeId, $seriesId, $isSeries")
            val reqHeaderMap = getRequestHeaderMap2()
            // v5.20
            // stb_id + mac_address + epsd_id + sris_id + ptype(10)
            val targetStbId = MediaTarget.label ?: NPSManager.stbId
            // A MAC from MediaTarget.subLabel takes priority and is reduced the same way as the
            // NPSManager fallback; the query map still sends an empty mac_address.
            val targetMac = MediaTarget.subLabel?.getMacWithoutFirstZero() ?: NPSManager.macWithoutFirstZero
            // The plain text is stb^mac^episode^series^10, with the trailing 10 matching the ptype
            // sent in the query. A null id renders here as the text null, because string templates
            // print null that way.
            val plainVerifier = "$targetStbId^$targetMac^$episodeId^$seriesId^10"
            AppLog.debug("SCSService", "getPurchasedProducts() plainVerifier: $plainVerifier")
            val encrtptedVerifier = Encryptor
                    .encryptAesHex(plainVerifier, SimpleDateFormat("MMddHHmmss", Locale.KOREAN).format(Date()))
            val param = getPurchasedProductsQueryMap(episodeId, seriesId, isSeries, encrtptedVerifier.orEmpty())
            // Headers, the verifier and the query map are all built before this try, so only
            // failures of the call itself turn into null.
            return try {
                RestApi.scsService.getPurchasedProducts(reqHeaderMap, param)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * synopsis_type is 02 for a series and 01 otherwise. stb_id follows the same
         * label-then-NPSManager order as the verifier, but falls back to an empty string.
         */
        fun getPurchasedProductsQueryMap(episodeId: String, seriesId: String, isSeries: Boolean, verifier: String): Map<String, String> {
            val param = mutableMapOf(
                "if" to "IF-SCS-PRODUCT-UI520-012",
                "ver" to RestApi.API_VERSION,
                "ui_name" to RestApi.UI_NAME,
                "method" to "get",
                "stb_id" to (MediaTarget.label?:NPSManager.stbId).orEmpty(),
                "mac_exclude_check_yn" to "Y",
                "mac_address" to "",
                "target_system" to "BTVPLUS",
                "ptype" to "10",
                "epsd_id" to episodeId,
                "sris_id" to seriesId,
                "synopsis_type" to (if(isSeries) "02" else "01"),
                "verf_req_data" to verifier
            )
            param["req_date"] = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(Date())
            return param
        }

        /**
         * The JvmName keeps this getter from clashing on the JVM with the getRequestHeaderMap
         * function, which has the same signature. Each read builds a fresh map with a new
         * timestamp.
         */
        @get:JvmName("requestHeaderMap")
        val requestHeaderMap: Map<String, String> get() = getRequestHeaderMap()
        /**
         * Auth_Val is RestApi.encodeBySHA256 of the AGW token directly followed by the
         * 18-character yyyyMMddHHmmss.SSS stamp. That stamp is the same string sent as TimeStamp,
         * because both come from a single format call. The token and client id are fetched anew on
         * every call.
         */
        fun getRequestHeaderMap(): Map<String, String> {
            val headerMap: MutableMap<String, String> = mutableMapOf(
                    "Content-Type" to "application/json;charset=utf-8",
                    "Accept"       to "application/json;charset=utf-8",
                    "Client_IP"    to Utils2.getLocalIpAddress(),
                    "Api_Key"      to RestApi.getApiKey()
            )
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.KOREAN)
            val timeStamp = dateFormat.format(Date())
            headerMap["TimeStamp"] = timeStamp
            val clientId = RestApi.getClientId()
            AppLog.debug("SCSService", "clientId: $clientId")
            headerMap["Client_ID"] = clientId
            val token = AGWTokenManager.getToken()
            headerMap["Token"] = token
            val auth = token + timeStamp
            val encodedAuth = RestApi.encodeBySHA256(auth)
            headerMap["Auth_Val"] = encodedAuth

            return headerMap
        }

        @get:JvmName("requestHeaderMap2")
        val requestHeaderMap2: Map<String, String> get() = getRequestHeaderMap2()
        /**
         * Chooses paired or unpaired headers from NPSManager.isPaired at the moment of the call.
         */
        fun getRequestHeaderMap2(): Map<String, String> {
            return if (NPSManager.isPaired) {
                getRequestHeaderMap()
            } else {
                getUnPairingRequestHeaderMap()
            }
        }

        /**
         * Same as getRequestHeaderMap but without the Token header. Auth_Val hashes the timestamp
         * string alone, and no AGW token is requested.
         */
        fun getUnPairingRequestHeaderMap(): Map<String, String> {
            val headerMap: MutableMap<String, String> = mutableMapOf(
                    "Content-Type" to "application/json;charset=utf-8",
                    "Accept"       to "application/json;charset=utf-8",
                    "Client_IP"    to Utils2.getLocalIpAddress(),
                    "Api_Key"      to RestApi.getApiKey()
            )
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.KOREAN)
            val timeStamp = dateFormat.format(Date())
            headerMap["TimeStamp"] = timeStamp
            val clientId = RestApi.getClientId()
            headerMap["Client_ID"] = clientId

            val auth = timeStamp
            AppLog.debug("SCSService", "auth: $auth")

            val encodedAuth = RestApi.encodeBySHA256(auth)
            AppLog.debug("SCSService", "encodedAuth: $encodedAuth")
            headerMap["Auth_Val"] = encodedAuth

            return headerMap
        }
    }

    /**
     * Returns null for null input; otherwise a new default Gson instance parses the string into
     * RespProductInfo, throwing on malformed JSON.
     */
    object Converter {
        fun getProductInfoFromJson(jsonStr: String?): RespProductInfo? {
            return jsonStr?.run {
                Gson().fromJson(this, RespProductInfo::class.java)
            }
        }
    }
}
