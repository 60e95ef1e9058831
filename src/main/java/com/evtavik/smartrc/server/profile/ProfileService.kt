/*
 * Declares the profile server's HTTP interface for Retrofit: reads go out as GET requests with
 * query maps, and operations go out as POST requests with JSON bodies. Before each call, a caller
 * builds headers with getRequestCommonHeaderMap(). It then takes a query map from the matching
 * getQueryMap4 helper, or fills one of the body classes, and executes the returned Call against
 * the root chosen by getBaseUrl. The query helpers read the stb id from NPSManager when they are
 * invoked. Body classes get stb_id and profile_id from a shared base, and each presets its own IF
 * code.
 */
package com.evtavik.smartrc.server.profile

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.AGWTokenManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.Utils2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Each method only describes a request; Retrofit's generated implementation returns a Call that
 * does nothing until it is executed or enqueued. Every method takes its headers as an explicit
 * map, so the auth headers built in the companion are never added automatically. Paths are
 * relative and resolve under the base URL's path.
 */
interface ProfileService {

    // ----------------------------------------------------------------------------------------
    // 프로파일 데이터
    // ----------------------------------------------------------------------------------------

    /**
     * 프로파일 정보 On/Off 상태요약 정보조회
     */
    @GET("read/profile-by-prof")
    fun requestProfileByProfileId(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap query: Map<String, String>,
    ): Call<RespProfileByProfileId?>

    /**
     * 페어링 프로파일 정보조회
     */
    @GET("read/profile-by-pair")
    fun requestProfileByPairId(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap query: Map<String, String>,
    ): Call<RespProfileByPairId>

    /**
     * 이미지 정보조회
     */
    @GET("read/profile-images")
    fun requestProfileImageList(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap query: Map<String, String>,
    ): Call<RespProfileImageList?>

    /**
     * 프로파일 타입 별 프로파일 정보조회
     */
    @GET("read/profiles-by-stb")
    fun requestProfileList(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap query: Map<String, String>,
    ): Call<RespProfileList?>

    /**
     * Stb에 등록된 Pairing 수 조회
     */
    @GET("read/count-pair-by-stb")
    fun requestPairingCount(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap query: Map<String, String>,
    ): Call<RespPairingCount>

    /**
     * 프로파일 매핑 PairingId 정보조회
     */
    @GET("read/pair-map-by-prof")
    fun requestPairingInfoByProfileId(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap query: Map<String, String>,
    ): Call<RespPairingInfoByProfileId>

    /**
     * 페어링 매핑 프로파일 설정
     */
    @POST("oper/set-map-by-pair")
    fun requestMappingProfileByPairingId(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: MappingProfileByPairingIdBody,
    ): Call<RespMappingProfileByPairingId>

    /**
     * 프로파일 약관 조회
     */
    @GET("read/terms-by-prof")
    fun getProfileTerms(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap query: Map<String, String>,
    ): Call<RespProfileITermsInfo>

    /**
     * 프로파일별 개인맞춤 정보조회
     */
    @GET("read/tastes-by-prof")
    fun requestPersonalContents(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap query: Map<String, String>,
    ): Call<RespPersonalContents?>

    /**
     * 프로파일 비밀번호 정보조회
     */
    @POST("read/profile-by-prof-pwd")
    fun requestProfileByPassword(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: ProfileByPasswordBody,
    ): Call<RespProfileByPassword?>

    /**
     * 프로파일 등록
     */
    @POST("oper/mk-profile")
    fun requestCreateProfile(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: CreateProfileBody,
    ): Call<RespCreateProfile>

    /**
     * 프로파일 활성화 설정
     */
    @POST("oper/set-actv")
    fun requestProfileActivate(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: ProfileActivateBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일 식별자 잠금기능 설정
     */
    @POST("oper/set-lock")
    fun requestProfileLockModeChange(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: ProfileLockModeChange,
    ): Call<DefaultResponse?>

    /**
     * 프로파일 식별자 잠금기능 초기화
     */
    @POST("oper/cls-lock")
    fun requestInitializeProfileLock(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: InitializeProfileLockBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일 비밀번호 변경
     */
    @POST("oper/set-pwd")
    fun requestProfileLockPasswordChange(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: ProfileLockPasswordChange,
    ): Call<DefaultResponse?>

    /**
     * 프로파일 이미지 및 이름 변경
     */
    @POST("oper/set-prof-info")
    fun requestChangeProfileNameImage(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: ChangeProfileNameImageBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일 시청연령 변경
     */
    @POST("oper/set-watcd")
    fun requestChangeProfileRestirctWatchAge(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: ChangeProfileRestirctWatchAgeBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일 구매여부 변경
     */
    @POST("oper/set-purch")
    fun requestChangeProfilePurchaseAuthYN(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: ChangeProfilePurchaseAuthYNBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일 삭제
     */
    @POST("oper/rm-profile")
    fun requestDeleteProfile(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: DeleteProfileBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일-페어링 매핑정보 삭제
     */
    @POST("oper/rm-map-by-pair")
    fun requestDeleteMappingByPairId(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: DeleteMappingByPairIdBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일별 개인맞춤 삭제
     */
    @POST("oper/rm-tastes-by-prof")
    fun requestDeletePersonalContents(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: DeletePersonalContentsBody,
    ): Call<DefaultResponse>

    /**
     * 개인맞춤 컨텐츠 관리 (추가|수정|삭제)
     */
    @POST("oper/set-tastes")
    fun requestRegistPersonalContents(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RegistPersonalContentsBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일 잠금장치 및 비밀번호 설정
     */
    @POST("oper/set-lock-pwd")
    fun requestChangeProfileLockAndPassword(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: ChangeProfileLockAndPasswordBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일 휴대폰 본인인증 해제
     */
    @POST("oper/rm-auth")
    fun requestDeleteProfileAuthInfo(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: DeleteProfileAuthInfoBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일 성인인증 결과 업데이트
     */
    @POST("oper/set-adult-auth")
    fun requestUpdateAdultAuthResult(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: UpdateAdultAuthResultBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일 본인인증 정보 업데이트
     */
    @POST("oper/set-self-adult-auth")
    fun requestUpdateAuthInfo(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: UpdateAuthInfoBody,
    ): Call<DefaultResponse>

    /**
     * SNS(TID) 매핑 설정
     */
    @POST("oper/set-sns-map-tid")
    fun requestMappingTID(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: MappingTIDBody,
    ): Call<DefaultResponse>

    /**
     * 해당 단말에서 프로파일에 대한 주 사용자 변경
     */
    @POST("oper/change-prof-owner")
    fun requestChangeProfileOwnerStb(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: ChangeProfileOwnerStbBody,
    ): Call<DefaultResponse>

    /**
     * SNS 매핑 삭제
     */
    @POST("oper/rm-sns-map-by-prof")
    fun requestDeleteSnsMapping(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: DeleteSnsMappingBody,
    ): Call<DefaultResponse>

    /**
     * 프로파일 푸시동의 및 비동의 및 이메일 수신동의 업데이트
     */
    @POST("oper/set-terms-option-by-prof")
    fun requestUpdatePushAndTerms(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: UpdatePushAndTermsBody,
    ): Call<DefaultResponse>

    // ===================================================
    // Static Method
    // ===================================================

    companion object {
        private const val TAG = "ProfileService"

        // Sent as the Trace header value. The Client_SWVer prefix is written separately as a
        // literal, so changing this constant does not change that header.
        private const val TRACE = "BtvPlus"

        // Both roots end with a slash. Retrofit needs this so that relative paths such as
        // "read/profile-by-prof" are appended to the path rather than replacing its last segment.
        private const val STAGING_URL = "https://agw-stg.service.example:8443/profile/v1/"
        private const val PRODUCTION_URL = "https://agw.service.example:8443/profile/v1/"

        // Shared, mutable override for the base URL. While it is non-null it wins over the staging
        // flag, and resetting it to null returns to the staging/production choice. A value stored
        // here needs the same trailing slash as the constants.
        var vmsUrl: String? = null
        // The Elvis operator takes the whole if-expression as its fallback. With vmsUrl null and
        // isStaging true the result is STAGING_URL, and with isStaging false it is PRODUCTION_URL.
        // With vmsUrl set, either flag returns vmsUrl.
        fun getBaseUrl(isStaging: Boolean): String {
            return vmsUrl ?: if (isStaging) STAGING_URL else PRODUCTION_URL
        }

        // Builds a new mutable map on every call, so callers may add or override entries without
        // affecting other requests. TimeStamp, Token and Auth_Val are computed at call time, so a
        // map kept and reused later carries the time and token from when it was built. Client_IP
        // and the version string are also fetched from Utils2 on each call.
        fun getRequestCommonHeaderMap(): MutableMap<String, String> {
            val headerMap = mutableMapOf(
                "content-type" to "application/json;charset=utf-8",
                "accept" to "application/json;charset=utf-8",
                "Client_ID" to RestApi.clientId,
                "Client_IP" to Utils2.getLocalIpAddress(),
                "Client_SWVer" to "BtvPlus/${Utils2.getAppVersionName()}", // APP version
                "Client_Model" to Build.MODEL, // Device model name
                "Api_Key" to RestApi.apiKey,
                "Trace" to TRACE,
            )

            // The pattern yields 18 characters: 14 digits of date and time, a dot, then 3 digits
            // of milliseconds. It uses the device's default time zone because no zone is set. A
            // local formatter avoids sharing a SimpleDateFormat, which is not thread-safe, across
            // threads.
            val sdf = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.KOREAN)
            val timeStamp = sdf.format(Date())
            headerMap["TimeStamp"] = timeStamp

            // The token is read once into a local, so the Token header and the Auth_Val input come
            // from the same value even if AGWTokenManager replaces its token between the two
            // lines.
            val token = AGWTokenManager.token
            headerMap["Token"] = token
            // The hash input is the token followed directly by the timestamp, with no separator.
            // The TimeStamp header must therefore be the exact string hashed here, and changing
            // the timestamp format or the order of concatenation changes Auth_Val.
            headerMap["Auth_Val"] = RestApi.encodeBySHA256(token + timeStamp)

            return headerMap
        }

        // optionKey decides which identifier is sent. "F" sends profile_id and leaves the SNS
        // fields empty; "S" sends sns_type_cd "T" with sns_id and leaves profile_id empty; any
        // other key sends all three empty with option_key as given. Example: optionKey "S" and
        // snsId "x1" give profile_id "", sns_type_cd "T", sns_id "x1". Null ids become "", and
        // stb_id, pair_id and on_simple are always empty here.
        fun getQueryMap4RequestProfileByProfileId(
            profileId: String?,
            snsId: String?,
            optionKey: String,
        ): MutableMap<String, String> {
            // option_key에 따른 param 변환
            // 일반적인 조회 - F
            // Bt보이스 id로 조회 - S
            return mutableMapOf(
                "IF" to "IF-PROF-003",
                "stb_id" to "",
                "profile_id" to if (optionKey == "F") (profileId ?: "") else "",
                "pair_id" to "",
                "sns_type_cd" to if (optionKey == "S") "T" else "",
                "sns_id" to if (optionKey == "S") (snsId ?: "") else "",
                "option_key" to optionKey,
                "on_simple" to "",
            )
        }

        // stb_id comes from NPSManager.stbId at call time, or "" when that is null. pair_id is
        // always sent empty.
        fun getQueryMap4RequestProfileByPairId(): MutableMap<String, String> {
            val extarnalStbId: String = NPSManager.stbId ?: ""
            return mutableMapOf(
                "IF" to "IF-PROF-011",
                "stb_id" to extarnalStbId,
                "pair_id" to "",
            )
        }

        // Uses the same stb_id rule as the pair query. reg_device_cd is fixed to "M", so this
        // helper never sends "T".
        fun getQueryMap4RequestProfileImageList(): MutableMap<String, String> {
            val stb_id: String = NPSManager.stbId ?: ""
            return mutableMapOf(
                "IF" to "IF-PROF-012",
                "stb_id" to stb_id,
                "reg_device_cd" to "M" // M : 모바일, T: 태블릿
            )
        }

        // An explicit stbId takes priority, then NPSManager.stbId, then "". Example: stbId null,
        // NPSManager.stbId null and onNpsPair true give stb_id "" and on_nps_pairs "Y". The
        // default onNpsPair sends "N", and option_filter and reg_device_cd are fixed.
        fun getQueryMap4RequestProfileList(stbId: String?, onNpsPair: Boolean = false): MutableMap<String, String> {
            val extarnalStbId: String = stbId ?: NPSManager.stbId ?: ""
            return mutableMapOf(
                "IF" to "IF-PROF-002",
                "stb_id" to extarnalStbId,
                "on_nps_pairs" to (if (onNpsPair) "Y" else "N"),
                "option_filter" to "P",
                "reg_device_cd" to "M" // M : 모바일, T: 태블릿
            )
        }

        // Sends only the IF code and stb_id, with the same fallback to "" when NPSManager has no
        // id.
        fun getQueryMap4RequestPairingCount(): MutableMap<String, String> {
            val extarnalStbId: String = NPSManager.stbId ?: ""
            return mutableMapOf(
                "IF" to "IF-PROF-007",
                "stb_id" to extarnalStbId
            )
        }

        // The query always sends an empty pair_id. profile_id carries the argument, empty by
        // default, alongside stb_id and the fixed option_key.
        fun getQueryMap4RequestPairingInfoByProfileId(profileId: String = ""): MutableMap<String, String> {
            // stb_id is resolved when the map is built, so a map built earlier keeps the id it saw
            // at that time.
            val extarnalStbId: String = NPSManager.stbId ?: ""
            return mutableMapOf(
                "IF" to "IF-PROF-005",
                "stb_id" to extarnalStbId,
                "profile_id" to profileId,
                "pair_id" to "",
                // option_key(C:config, F:full)
                // C - 기본정보(Profile ID와 매핑된 정보)만 불러오기
                // 하위 서비스 및 페어링 정보까지 불러오기 위해서 F 값을 사용
                "option_key" to "F"
            )
        }

        // A null profileId is sent as an empty profile_id rather than omitting the key.
        fun getQueryMap4RequestPersonalContents(profileId: String?): MutableMap<String, String> {
            val extarnalStbId: String = NPSManager.stbId ?: ""
            return mutableMapOf(
                "IF" to "IF-PROF-009",
                "stb_id" to extarnalStbId,
                "profile_id" to (profileId ?: "")
            )
        }

        // Unlike the other helpers, this one sends no stb_id, so the terms lookup is keyed only by
        // profile_id.
        fun getQueryMap4GetProfileTerms(profileId: String?): MutableMap<String, String> {
            return mutableMapOf(
                "IF" to "IF-PROF-014",
                "profile_id" to (profileId ?: "")
            )
        }
    }

    /**
     * Base for every request body below. stb_id and profile_id are not constructor parameters of
     * the subclasses, so callers assign them after construction. Gson's default settings leave
     * null fields out of the JSON, so an unset id is omitted rather than sent as null. Gson also
     * serializes these inherited fields alongside each subclass's own.
     */
    open class DefaulRequestBody(
        @SerializedName("stb_id")
        var stbId: String? = null,
        @SerializedName("profile_id")
        var profileId: String? = null
    )

    /**
     * IF and reg_device_cd have defaults, so callers normally pass only the profile fields.
     * Passing null for IF explicitly drops the key from the JSON under Gson's default null
     * handling.
     */
    class CreateProfileBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-100",
        @SerializedName("lock_cell_num")
        var lockCellNum: String? = null,
        @SerializedName("lock_password")
        var lockPassword: String? = null,
        @SerializedName("lock_use_yn")
        var lockUseYn: String? = null,
        @SerializedName("profile_img_type")
        var profileImgType: String? = null,
        @SerializedName("profile_name")
        var profileName: String? = null,
        @SerializedName("terms")
        var terms: Terms? = null,
        @SerializedName("wat_lvl_cd")
        var watLvlCd: String? = null,
        @SerializedName("reg_device_cd")
        var regDeviceCd: String? = "M",

        ) : DefaulRequestBody() {

        /**
         * Both consent dates default to the moment the Terms object is created, formatted as 14
         * digits with no milliseconds, unlike the TimeStamp header. A Terms built well before
         * sending carries its creation time. This type is distinct from the Terms classes nested
         * in other bodies, so instances cannot be passed between them.
         */
        class Terms(
            @SerializedName("makt_rcv_cst_yn")
            var maktRcvCstYn: String? = null,
            @SerializedName("noti_rcv_cst_yn")
            var notiRcvCstYn: String? = null,
            @SerializedName("noti_rcv_cst_dt")
            var notiRcvCstDt: String? = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN).format(Date()),
            @SerializedName("makt_rcv_cst_dt")
            var maktRcvCstDt: String? = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN).format(Date())
        )
    }

    class ChangeProfileNameImageBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-105",
        @SerializedName("profile_img_type")
        var profileImgType: String? = null,
        @SerializedName("profile_name")
        var profileName: String? = null

    ) : DefaulRequestBody()

    class ChangeProfileRestirctWatchAgeBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-106",
        @SerializedName("wat_lvl_cd")
        var watLvlCd: String? = null

    ) : DefaulRequestBody()

    class ChangeProfilePurchaseAuthYNBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-107",
        @SerializedName("purc_auth_yn")
        var purcAuthYn: String? = null

    ) : DefaulRequestBody()

    /**
     * Both extra fields are optional. When left null, Gson omits them, and the JSON carries only
     * IF and whichever ids were set.
     */
    class DeleteProfileBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-108",
        @SerializedName("lock_password")
        var lockPassword: String? = null,
        @SerializedName("on_simple")
        var onSimple: String? = null

    ) : DefaulRequestBody()

    /**
     * Posted to a read endpoint, so lock_password travels in the JSON body rather than in the
     * query string.
     */
    class ProfileByPasswordBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-008",
        @SerializedName("lock_password")
        var lockPassword: String? = null

    ) : DefaulRequestBody()

    /**
     * Carries only the IF code; the profile to activate is identified solely by the inherited
     * stb_id and profile_id.
     */
    class ProfileActivateBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-101"

    ) : DefaulRequestBody()

    /**
     * lock_use_yn is a plain string, and this class does not check its value.
     */
    class ProfileLockModeChange(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-102",
        @SerializedName("lock_use_yn")
        var lockUseYn: String? = null

    ) : DefaulRequestBody()

    /**
     * The Kotlin property is phoneNum, but it serializes under lock_cell_num. That is the same key
     * CreateProfileBody and ChangeProfileLockAndPasswordBody use for lockCellNum.
     */
    class InitializeProfileLockBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-103",
        @SerializedName("lock_cell_num")
        var phoneNum: String? = null

    ) : DefaulRequestBody()

    class ProfileLockPasswordChange(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-104",
        @SerializedName("lock_password")
        var lockPassword: String? = null

    ) : DefaulRequestBody()


    /**
     * Holds only the IF code plus the inherited ids, so the target stb and profile come entirely
     * from stb_id and profile_id.
     */
    class ChangeProfileOwnerStbBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-123"
    ) : DefaulRequestBody()

    class DeleteSnsMappingBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-124"
    ) : DefaulRequestBody()

    /**
     * Its Terms is a separate nested class with the same fields and date defaults as
     * CreateProfileBody.Terms.
     */
    class UpdatePushAndTermsBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-125",
        @SerializedName("terms")
        var terms: Terms? = null
    ) : DefaulRequestBody() {

        // Dates are formatted when this object is built, so each construction stamps the current
        // time on both consent dates, even if only one flag changes.
        class Terms(
            @SerializedName("makt_rcv_cst_yn")
            var maktRcvCstYn: String? = null,
            @SerializedName("noti_rcv_cst_yn")
            var notiRcvCstYn: String? = null,
            @SerializedName("noti_rcv_cst_dt")
            var notiRcvCstDt: String? = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN).format(Date()),
            @SerializedName("makt_rcv_cst_dt")
            var maktRcvCstDt: String? = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN).format(Date())
        )
    }

    /**
     * snsTidPrivacy serializes as a nested JSON object under sns_tid_privacy, and the key is
     * omitted when it is null.
     */
    class MappingTIDBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-122",
        @SerializedName("sns_tid_privacy")
        var snsTidPrivacy: SnsTidPrivacy? = null,
    ) : DefaulRequestBody() {

        /**
         * Every field is an optional string with no formatting applied here, so values are sent
         * exactly as assigned.
         */
        class SnsTidPrivacy(
            @SerializedName("birth")
            var birth: String? = null,
            @SerializedName("ci")
            var ci: String? = null,
            @SerializedName("mdn")
            var mdn: String? = null,
            @SerializedName("name")
            var name: String? = null,
            @SerializedName("sex")
            var sex: String? = null,
            @SerializedName("sub")
            var sub: String? = null
        )
    }

    /**
     * Fields are sent as given; no formatting is applied here to the birth date or the cell
     * number.
     */
    class UpdateAuthInfoBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-121",
        @SerializedName("self_auth_birth_ymd")
        var selfAuthBirthYMD: String? = null,
        @SerializedName("self_auth_cell_num")
        var selfAuthCellNum: String? = null,
        @SerializedName("self_auth_ci")
        var selfAuthCi: String? = null,
        @SerializedName("self_auth_gender_cd")
        var selfAuthGenderCd: String? = null,
        @SerializedName("self_auth_name")
        var selfAuthName: String? = null

    ) : DefaulRequestBody()

    /**
     * Carries only the self_auth_ci value, in addition to IF and the inherited ids.
     */
    class UpdateAdultAuthResultBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-120",
        @SerializedName("self_auth_ci")
        var selfAuthCi: String? = null

    ) : DefaulRequestBody()

    class DeleteProfileAuthInfoBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-119"

    ) : DefaulRequestBody()

    /**
     * Sets the lock number and password in one request, under the same keys the separate lock and
     * password bodies use.
     */
    class ChangeProfileLockAndPasswordBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-118",
        @SerializedName("lock_cell_num")
        var lockCellNum: String? = null,
        @SerializedName("lock_password")
        var lockPassword: String? = null

    ) : DefaulRequestBody()

    /**
     * taste_contents is a single string, and any structure inside it is left to the caller.
     */
    class RegistPersonalContentsBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-117",
        @SerializedName("taste_contents")
        var tasteContents: String? = null

    ) : DefaulRequestBody()

    class DeletePersonalContentsBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-116"

    ) : DefaulRequestBody()

    /**
     * pair_id, device_id and option_key are all optional and are omitted from the JSON when null.
     */
    class DeleteMappingByPairIdBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-113",
        @SerializedName("device_id")
        var deviceId: String? = null,
        @SerializedName("option_key")
        var optionKey: String? = null,
        @SerializedName("pair_id")
        var pairId: String? = null

    ) : DefaulRequestBody()

    /**
     * The device_id and device_info defaults are evaluated at construction. device_id falls back
     * to "" when Global.getDeviceId2() returns null, and device_info is the same Build.MODEL value
     * sent in the Client_Model header.
     */
    class MappingProfileByPairingIdBody(
        @SerializedName("IF")
        var _if: String? = "IF-PROF-111",
        @SerializedName("pair_id")
        var pairId: String? = null,
        @SerializedName("profile_img_type")
        var profileImgType: String? = null,
        @SerializedName("profile_name")
        var profileName: String? = null,
        @SerializedName("terms")
        var terms: Terms? = null,
        @SerializedName("device_id")
        var deviceId: String? = Global.getDeviceId2() ?: "",
        @SerializedName("device_info")
        var deviceInfo: String? = Build.MODEL, // Device model name

        ) : DefaulRequestBody() {

        // Has the same fields and construction-time date defaults as the other two Terms classes.
        class Terms(
            @SerializedName("makt_rcv_cst_yn")
            var maktRcvCstYn: String? = null,
            @SerializedName("noti_rcv_cst_yn")
            var notiRcvCstYn: String? = null,
            @SerializedName("noti_rcv_cst_dt")
            var notiRcvCstDt: String? = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN).format(Date()),
            @SerializedName("makt_rcv_cst_dt")
            var maktRcvCstDt: String? = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN).format(Date())
        )
    }
}
